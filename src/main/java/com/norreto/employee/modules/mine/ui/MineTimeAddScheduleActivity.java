/*
 * Lets the user create a time plan in one of two modes: "single", with one start and one end
 * date-time, or "range", with a date span, a daily time window and a set of weekdays. The
 * radio-group listener in initView switches selectModel, resets the shown defaults and rebuilds
 * the weekday selection. onClick records in itemTime which field is being edited before opening
 * showTimePicker, and the picker callback writes the chosen value both to a field and to that
 * item's right-hand text. submitSchedule reads those texts back, checks their order and the
 * weekday overlap, then calls createTimePlan. On success it posts an event and closes the page
 * after a delay.
 */
package com.norreto.employee.modules.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.JumpUtils;
import com.jalneto.commonlib.utils.eventbus.Event;
import com.jalneto.commonlib.utils.eventbus.EventBusUtil;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseActivity;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.bean.ConfigBean;
import com.norreto.employee.bean.ModelBeanUtils;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.HeaderToolBarView;
import com.norreto.employee.view.ItemBarView;
import com.norreto.employee.view.ItemMultBarView;
import com.norreto.employee.view.ItemRemarkView;
import com.norreto.employee.view.ItemTagView;
import com.norreto.employee.view.datepicker.CustomDatePicker;
import com.norreto.employee.view.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MineTimeAddScheduleActivity extends BaseActivity {
    private static final String TAG = MineTimeAddScheduleActivity.class.getSimpleName();
    @BindView(R.id.header_view)
    HeaderToolBarView headerView;
    @BindView(R.id.nsv_view)
    NestedScrollView nsvView;
    @BindView(R.id.item_time_schedule)
    ItemMultBarView itemTimeSchedule;
    @BindView(R.id.item_start_date)
    ItemBarView itemStartDate;
    @BindView(R.id.item_end_date)
    ItemBarView itemEndDate;
    @BindView(R.id.item_start_time)
    ItemBarView itemStartTime;
    @BindView(R.id.item_end_time)
    ItemBarView itemEndTime;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.item_remark)
    ItemRemarkView itemRemark;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.item_week)
    ItemTagView itemWeek;
    /**
     * The range* values are picker bounds and defaults, computed once in initView from the clock
     * at screen open; the remaining strings hold the values picked or read back at submit.
     */
    private String startDate, endDate, startTime, endTime, remark, rangeStart, rangeEnd, rangeMoreStart, rangeHmStart, rangeHmEnd, rangeAddOne,rangeHmAddOne;
    private String startHm, endHm;
    /**
     * Which picker is open: 1 start date, 2 end date, 3 start time, 4 end time; set in onClick
     * right before showTimePicker and read by its callback, so a result always lands in the field
     * tapped last.
     */
    private int itemTime;
    private String selectModel = "single";//默认单次
    /**
     * Kept equal to selectModel after every mode switch; it decides whether createTimePlan
     * receives the full date-times or the HH:mm pair.
     */
    private boolean isSingleModel;
    private ArrayList<ConfigBean.WeekBean> mWeeks;
    /**
     * Comma-separated ids of the selected weekdays, rebuilt by setWeeks and sent as-is with the
     * plan.
     */
    private String weeks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_add_time_schedule;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // rangeAddOne is one minute after rangeStart, so the default end is later than the default
        // start; for example 10:15 gives 10:16.
        rangeStart = DateUtil.getFormatNowDate("yyyy-MM-dd HH:mm");//开始最小范围
        rangeAddOne = DateUtil.getSomeMunitesLater(rangeStart, 1);//开始最小范围+1 分钟
        // Upper bound for both date pickers, three months ahead; rangeMoreStart is the same moment
        // cut to yyyy-MM-dd for range-mode dates.
        rangeEnd = DateUtil.getSomeMonthLater(3);//结束最大范围3个月
        rangeMoreStart = DateUtil.getStrDate(rangeStart, "yyyy-MM-dd");
        rangeHmStart = DateUtil.getTodayStartTime();
        rangeHmEnd = DateUtil.getTodayEndTime();
        rangeHmAddOne = DateUtil.getSomeMunitesLater(rangeHmStart, 1);//开始最小时间+1 分钟
        setTimeItemRight(itemStartDate, rangeStart);
        setTimeItemRight(itemEndDate, rangeAddOne);
        mWeeks = ModelBeanUtils.getInstance( ).getWeekDatas( );//默认所有星期
        // setWeeks overwrites weeks with every id, so the clearing below must stay after this
        // call.
        setWeeks();
        // The screen opens in single mode, which submits an empty weekday list.
        weeks = "";

        btnOk.setEnabled(true);
        isSingleModel = (selectModel.equals("single"));
        // Scrolls the nested scroll view so the mode selector is in view when the screen opens.
        nsvView.requestChildFocus(itemTimeSchedule, itemTimeSchedule);
        // On each mode change the weekday row is shown only for range mode, the remark title is
        // cleared, and the date items get new titles and defaults.
        itemTimeSchedule.getRgSingle().setOnCheckedChangeListener((group, checkedId) -> {
            llWeek.setVisibility(itemTimeSchedule.getRbSingleSecond().getId() == checkedId ? View.VISIBLE : View.GONE);
            itemRemark.setEtRemarkTitle("");
            if (itemTimeSchedule.getRbSingleFirst().getId() == checkedId) {
                weeks = "";
                selectModel = "single";
                setTimeItemRight(itemStartDate, rangeStart);
                setTimeItemRight(itemEndDate, rangeAddOne);
                itemStartDate.setLeftTitle(getResources().getString(R.string.mine_appoint_time_start));
                itemEndDate.setLeftTitle(getResources().getString(R.string.mine_appoint_time_end));
            } else if (itemTimeSchedule.getRbSingleSecond().getId() == checkedId) {
                selectModel = "range";
                mWeeks = ModelBeanUtils.getInstance( ).getWeekDatas( );//默认所有星期
                setWeeks();
                itemStartDate.setLeftTitle(getResources().getString(R.string.mine_appoint_time_start_date));
                itemEndDate.setLeftTitle(getResources().getString(R.string.mine_appoint_time_end_date));
                setTimeItemRight(itemStartDate, rangeMoreStart);
                setTimeItemRight(itemEndDate, rangeMoreStart);
                setTimeItemRight(itemStartTime, DateUtil.getStrFormat(rangeStart, "HH:mm"));
                setTimeItemRight(itemEndTime, DateUtil.getStrFormat(rangeAddOne, "HH:mm"));
            }
            isSingleModel = (selectModel.equals("single"));
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * submitSchedule reads values back from these right-hand texts, so whatever is written here is
     * what gets validated and sent.
     */
    private void setTimeItemRight(ItemBarView view, String time) {
        view.setRightTitle(time);

    }

    @Override
    @OnClick({R.id.btn_ok, R.id.item_start_date, R.id.item_end_date, R.id.item_start_time, R.id.item_end_time, R.id.item_week, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok://保存并提交
                // The remark is taken only at submit time, so edits made up to the tap are
                // included.
                remark = itemRemark.getEtContent();
                submitSchedule();
                break;
            case R.id.item_start_date://开始日期
                itemTime = 1;
                // Both date pickers share the now-to-three-months bounds; only the initially shown
                // value differs, with the end starting one minute later.
                showTimePicker(rangeStart, rangeEnd, rangeStart);
                break;
            case R.id.item_end_date://结束日期
                itemTime = 2;
                showTimePicker(rangeStart, rangeEnd, rangeAddOne);
                break;
            case R.id.item_start_time://开始时间
                itemTime = 3;
                // Time pickers are limited to today's start and end times, so only the hour and
                // minute matter; rangeStart and rangeAddOne are still passed as the value to show.
                showTimePicker(rangeHmStart, rangeHmEnd, rangeStart);
                break;
            case R.id.item_end_time://结束时间
                itemTime = 4;
                showTimePicker(rangeHmStart, rangeHmEnd, rangeAddOne);
                break;
            case R.id.item_week://选择星期
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList( "week",mWeeks);
                // The current selection goes to the week screen; its answer comes back through
                // onActivityResult.
                JumpUtils.JumpToForResult(this, MinePersonalWeekListActivity.class, Contans.WeekCode, bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * True when at least one weekday name that DateUtil.getWeeks returns for startDate to endDate
     * matches a selected WeekBean.week. It is false when mWeeks is empty or nothing overlaps; for
     * example, a span covering only one Monday with only Sunday selected fails.
     */
    private boolean getWeekIsRange(){
        List<String> weekList = DateUtil.getWeeks(startDate, endDate);
        for (String week : weekList) {
            Log.e(TAG, "getWeekIsRange: "+week );
            for (ConfigBean.WeekBean weekBean : mWeeks) {
                if (week.equals(weekBean.week)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 提交日程
     */
    private void submitSchedule() {
        // Order is checked only when both texts are present; a positive difference from
        // compareDate is treated as start after end, which aborts with a toast, while equal values
        // pass.
        if (selectModel.equals("single")) {
            startTime = itemStartDate.getRightText();
            endTime = itemEndDate.getRightText();
            if (!TextUtils.isEmpty(endTime)&&!TextUtils.isEmpty(startTime)){
                if (compareDate(startTime, endTime, "yyyy-MM-dd HH:mm") > 0) {
                    toast(getResources().getString(R.string.tv_mine_schedule_start_time_after_end));
                    return;
                }
            }
        }
        // Range mode checks the dates by day and the daily times by HH:mm separately, so a
        // 09:00–18:00 window passes over any valid span of days.
        if (selectModel.equals("range")) {
            startDate = itemStartDate.getRightText();
            endDate = itemEndDate.getRightText();
            startHm = itemStartTime.getRightText();
            endHm = itemEndTime.getRightText();
            if (!TextUtils.isEmpty(startDate)&&!TextUtils.isEmpty(endDate)) {
                if (compareDate(startDate, endDate, "yyyy-MM-dd") > 0) {
                    toast(getResources().getString(R.string.tv_mine_schedule_start_date_after_end));
                    return;
                }
            }
            if (!TextUtils.isEmpty(startHm)&&!TextUtils.isEmpty(endHm)) {
                if (compareDate(startHm, endHm, "HH:mm") > 0) {
                    toast(getResources().getString(R.string.tv_mine_schedule_start_time_after_end));
                    return;
                }
            }

        }
        // Runs only after the order checks pass, so it never sees a reversed span; a span with
        // none of the chosen weekdays gets a dialog instead of a request.
        if (selectModel.equals("range")&& !getWeekIsRange()) {
            onFailOrError(getResources().getString(R.string.tv_mine_schedule_add_fail), getResources().getString(R.string.tv_mine_schedule_date_out_range), getResources().getString(R.string.tv_auth_dialog_ok));
           return;
        }

        // The loading dialog is dismissed first thing in onComplete, on both the error and the
        // result path.
        showNetDialog(getResources().getString(R.string.tv_loading_data),0);
        // Single mode sends startTime and endTime; range mode sends startHm and endHm together
        // with the span and the weekday ids, while single mode sends weeks empty.
        ModelService.getModelService().getScheduleModel().createTimePlan(startDate, endDate, isSingleModel?startTime: startHm, isSingleModel?endTime: endHm, remark, selectModel, weeks, new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean bean, ApiException e) {
                super.onComplete(bean, e);
                dismissNetDialog();
                if(e != null){
                    // Error code CodeInt10406 gets its own dialog; any other error code gets the
                    // generic toast.
                    if (e.getErrorCode()==Contans.CodeInt10406){
                        onFailOrError(getResources().getString(R.string.tv_mine_schedule_add_fail),
                                getResources().getString(R.string.tv_mine_schedule_add_fail_10406),getResources().getString(R.string.tv_auth_dialog_ok));
                    }else {
                        toast(getResources().getString(R.string.tv_com_error_tip));
                    }
                    return;
                }

                // Boolean.TRUE.equals treats a null bean like false, so both give the generic
                // error toast.
                if(Boolean.TRUE.equals(bean)){
                    showSucessful(MineTimeAddScheduleActivity.this,getResources().getString(R.string.tv_mine_schedule_add_success));
                    sendEventNotify();
                    onFinishPageDelayed();
                }else {
                    toast(getResources().getString(R.string.tv_com_error_tip));
                }
            }
        });
    }

    public void sendEventNotify(){
        // Posts an event with code 5592405 and payload true through EventBusUtil, reaching every
        // subscriber that handles that code.
        EventBusUtil.sendEvent(new Event<>( 5592405,true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of Contans.RES_CODE carrying data replaces the selection; any other return
        // keeps mWeeks as it was.
        if(resultCode == Contans.RES_CODE&&data!=null){
            Log.e(TAG, "onActivityResult: "+  data.getStringArrayListExtra( "week").toString() );
            mWeeks = data.getParcelableArrayListExtra("week");
            setWeeks();
        }
    }

    /**
     * Rebuilds weeks from scratch and shows the weekday names as tags. Ids "1" and "3" give "1,3";
     * an empty list gives "" and no tags.
     */
    private void setWeeks() {
        weeks = "";
        List<String> weekStr = new ArrayList<>( );
        for (ConfigBean.WeekBean week : mWeeks) {
            weekStr.add(week.week);
            if (!TextUtils.isEmpty(weeks)) {//判断字符串是否为空或空字符串
                weeks = new StringBuffer(weeks).append(",").append(week.id).toString();
            }else {
                weeks =  week.id;
            }

        }
        itemWeek.setTagList(weekStr);
    }

    private long compareDate(String startDate, String endDate, String format) {
        return DateUtil.timeDifferent(startDate,endDate,format);
    }

    /**
     * miniTime and maxTime bound the picker and showTime is its first value; itemTime must already
     * be set, because both the callback and the precision switch below read it.
     */
    private void showTimePicker(String miniTime, String maxTime, String showTime) {
        Log.e(TAG, "showTimePicker: showTime--->"+showTime );
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long time) {
                // Single mode only handles items 1 and 2, storing the date with hour and minute;
                // range mode stores dates without time for 1 and 2 and HH:mm for 3 and 4.
                switch (selectModel) {
                    case "single":
                        if (itemTime == 1) {
                            startTime = DateFormatUtils.long2Str(time, true);     //精确到日，时，分
                        } else if (itemTime == 2) {
                            endTime = DateFormatUtils.long2Str(time, true);       //精确到日，时，分
                        }
                        setTimeItemRight(itemTime == 1 ? itemStartDate : itemEndDate, itemTime == 1 ? startTime : endTime);
                        break;
                    case "range":
                        if (itemTime == 1) {
                            startDate = DateFormatUtils.long2Str(time, false);     //年，月，日
                        } else if (itemTime == 2) {
                            endDate = DateFormatUtils.long2Str(time, false);       //年，月，日
                        } else if (itemTime == 3) {
                            startHm = DateFormatUtils.long2Str(time, "HH:mm");     //时 分
                        } else if (itemTime == 4) {
                            endHm = DateFormatUtils.long2Str(time, "HH:mm");       //时 分
                        }
                        Log.e(TAG, "initTimerPicker: startHm--->"+startHm+",endHm-->"+endHm );
                        switch (itemTime) {
                            case 1://开始日期 精确至日
                            case 2://结束日期 精确至日
                                setTimeItemRight(itemTime == 1 ? itemStartDate : itemEndDate, itemTime == 1 ? startDate : endDate);
                                break;
                            case 3://开始时间 精确至分
                            case 4://结束时间 精确至分
                                setTimeItemRight(itemTime == 3 ? itemStartTime : itemEndTime, itemTime == 3 ? startHm : endHm);
                                break;
                        }
                        break;
                }

            }
        }, miniTime, maxTime);
        picker.setCancelable(true);//按返回键是否取消
        // The first argument is true for date items only in single mode and for time items only in
        // range mode.
        switch (itemTime) {
            case 1://开始日期
            case 2://结束日期
                picker.setCanShowPreciseTime(selectModel.equals("single"), false);
                break;
            case 3://开始时间
            case 4://结束时间
                picker.setCanShowPreciseTime(!selectModel.equals("single"), true);
                break;
        }
        Log.e(TAG, "showTimePicker: --------->");
        picker.setScrollLoop(false);//不允许循环滚动
        picker.setCanShowAnim(false);//不显示动画
        picker.show(showTime);
    }


}
