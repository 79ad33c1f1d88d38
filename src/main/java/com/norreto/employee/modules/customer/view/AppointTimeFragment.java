/*
 * Shows a bottom dialog in which staff pick a day and a 15-minute start slot for a booking and
 * hands the chosen "yyyy-MM-dd HH:mm" string to a CallBackTime listener. Arguments are read in
 * onCreate. initView builds five day tabs from today and requests the busy periods for the day.
 * Each response replaces mDatasList, and calculateTimeLine then turns the store's opening hours
 * for selectDay into slots, each marked by canOrder against those busy periods. Picking a tab or a
 * date in the picker moves selectDay, clears the selection and reloads.
 */
package com.norreto.employee.modules.customer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalneto.commonlib.utils.DateUtil;
import com.jalneto.commonlib.utils.DensityUtils;
import com.jalneto.commonlib.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.Range;
import com.mitebex.logical.ModelService;
import com.norreto.employee.R;
import com.norreto.employee.base.BaseDialogFragment;
import com.norreto.employee.bean.Contans;
import com.norreto.employee.modules.customer.adapter.CustomerTimeAdapter;
import com.norreto.employee.modules.customer.bean.DateTimeBean;
import com.norreto.employee.modules.customer.bean.StoreBean;
import com.norreto.employee.netservice.exception.ApiException;
import com.norreto.employee.netservice.subscriber.DefaultHttpSubscriber;
import com.norreto.employee.view.CustomDialog;
import com.norreto.employee.view.EnhanceTabLayout;
import com.norreto.employee.view.ItemNoDataView;
import com.norreto.employee.view.datepicker.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AppointTimeFragment extends BaseDialogFragment {
    private static final String TAG = AppointTimeFragment.class.getSimpleName();
    /**
     * Busy periods for the selected day as millisecond min/max pairs; each server response
     * replaces it and calculateTimeLine appends the gap before the opening time.
     */
    List<DateTimeBean> mDatasList = new ArrayList<>();

    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.rv_time)
    RecyclerView rvTimeSchedule;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    private ItemNoDataView adapterEmptyView;
    /**
     * Same array object as Contans.mCustomerTimeTitle, so getTabData overwrites the shared titles
     * in place; it needs at least five elements.
     */
    private String[] sTitle = Contans.mCustomerTimeTitle;
    private CallBackTime callBackTime;
    /**
     * Upper limit of the date picker; onCreate turns 0 into now plus 20 years.
     */
    private long endTime;
    private String type;
    private String hm;
    private String coachId;

    public void setCallBackTime(CallBackTime callBackTime) {
        this.callBackTime = callBackTime;
    }

    private List<String> tabTime = new ArrayList<>();
    /**
     * Holds at most one entry, keyed by the hash of the chosen slot's DateTime string; an empty
     * array means nothing is chosen and the confirm button stays disabled.
     */
    private SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    private CustomerTimeAdapter customerTimeAdapter;
    private String memberId;
    private int duration;
    private StoreBean storeDetail;
    private DateTime selectDay;
    private String searchDate;
    private boolean isAppoint;

    public AppointTimeFragment() {
    }

    /**
     * Sets fields directly without arguments, so onCreate leaves them as given; type stays null,
     * so this path never asks for confirmation.
     */
    @SuppressLint("ValidFragment")
    public AppointTimeFragment(String coachId, String memberId, long endTime, StoreBean storeBean,
                               int duration) {
        this.coachId = coachId;
        this.memberId = memberId;
        this.endTime = endTime;
        this.storeDetail = storeBean;
        this.duration = duration;

    }

    @SuppressLint("ValidFragment")
    public AppointTimeFragment(String coachId, String memberId, long endTime) {
        this(coachId, memberId, endTime, null, 0);
    }

    /**
     * Preferred entry point: everything goes into the arguments bundle, which onCreate reads back,
     * so the values survive a fragment re-creation.
     */
    public static AppointTimeFragment getInstance(String coachId, String memberId, long endTime,
                                                  StoreBean storeBean, int duration, String type) {
        AppointTimeFragment appointTimeFragment = new AppointTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        bundle.putString("coachId", coachId);
        bundle.putLong("endTime", endTime);
        bundle.putSerializable("storeDetail", storeBean);
        bundle.putInt("duration", duration);
        bundle.putString("type", type);
        appointTimeFragment.setArguments(bundle);
        return appointTimeFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            coachId = bundle.getString("coachId");
            memberId = bundle.getString("memberId");
            // 0 means no limit was given and is replaced by now plus 20 years.
            endTime = bundle.getLong("endTime") != 0 ? bundle.getLong(
                    "endTime") : new DateTime(
                    System.currentTimeMillis()).plusYears(20).getMillis();
            Log.e(TAG, "onCreate: " + new DateTime(
                    System.currentTimeMillis()).plusYears(20).getMillis());
            storeDetail = (StoreBean) bundle.getSerializable("storeDetail");
            duration = bundle.getInt("duration");
            type = bundle.getString("type");
            // Only the exact string "appoint" turns on the confirmation step and the submit label.
            isAppoint = !TextUtils.isEmpty(type) && type.equals("appoint");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_select_time;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        searchDate = DateUtil.getFormatNowDate("yyyy-MM-dd");
        tabTime = getTabData(searchDate);
        // The first tab is today, so selectDay starts as now.
        selectDay = DateTime.now();
        btnOk.setText(getResources().getString(isAppoint ? R.string.customer_btn_submit_appoint :
                R.string.time_picker_ok));
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                sparseBooleanArray.clear();
                // Tab dates are "yyyy-MM-dd" strings; parsing gives midnight of that day, and only
                // the date and weekday of selectDay are used later.
                selectDay = DateTime.parse(tabTime.get(tab.getPosition()));
                getUnEnableTime(tabTime.get(tab.getPosition()));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Titles must already be filled in by getTabData above.
        mEnhanceTabLayout.setmTabList(sTitle);

        // Four slot buttons per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvTimeSchedule.setLayoutManager(layoutManager);
        customerTimeAdapter = new CustomerTimeAdapter(new ArrayList<>(), "");
        rvTimeSchedule.setAdapter(customerTimeAdapter);
        customerTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: position-->" + position);
                sparseBooleanArray.clear();
                // Replaces any earlier choice, so only one slot is ever marked.
                sparseBooleanArray.put(calculateTimeLine().get(position).getDateTime().toString().hashCode(), true);
                customerTimeAdapter.setSparseBooleanArray(sparseBooleanArray);
                hm = calculateTimeLine().get(position).getDateTime().toString("HH:mm");
                // Reads back the entry just stored, which enables the button once a slot is
                // tapped.
                btnOk.setEnabled(sparseBooleanArray.get(calculateTimeLine().get(position).getDateTime().toString().hashCode()));
            }
        });

        getUnEnableTime(searchDate);
    }

    /**
     * Builds the placeholder only while the adapter has none, then reuses it with the new icon and
     * text.
     */
    private void setEmptyView(int resId, String text) {
        if (customerTimeAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(resId, text, 1, true);
        customerTimeAdapter.setEmptyView(adapterEmptyView);
        customerTimeAdapter.notifyDataSetChanged();
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(getActivity());
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * An empty timeline, when there is no store data or no range for that weekday, shows the
     * no-opening-time placeholder instead of a blank grid.
     */
    private void refreshTimeLine() {

        if (calculateTimeLine() == null || calculateTimeLine().size() == 0) {
            customerTimeAdapter.setNewData(calculateTimeLine());
            setEmptyView(R.mipmap.ic_no_data, getResources().getString(R.string.tv_no_opening_time));
        } else {
            customerTimeAdapter.setNewData(calculateTimeLine());
        }
    }

    /**
     * Slots run from the opening hour rounded down to the full hour up to the closing hour at
     * minute 59, every 15 minutes. Example: 09:30–18:00 gives 09:00 to 18:45, 40 slots, and
     * 09:00–09:29:59.999 is added to mDatasList as busy so those early slots are refused.
     */
    public List<CustomerTimeAdapter.DateItem> calculateTimeLine() {
        List<CustomerTimeAdapter.DateItem> items = new ArrayList<>();
        Log.e(TAG, "calculateTimeLine: " + selectDay.getDayOfWeek());
        if (storeDetail != null && storeDetail.getWeekDayRange(selectDay.getDayOfWeek()) != null) {

            StoreBean.TimeRange timeRange = storeDetail.getWeekDayRange(selectDay.getDayOfWeek());
            StoreBean.TimeRange nextTimeRange = storeDetail.getWeekDayRange(new DateTime(selectDay).plusDays(1).getDayOfWeek());
            DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
            LocalTime beginTime = LocalTime.parse(timeRange.getBeginTime(), formatter);
            LocalTime endTime = LocalTime.parse(timeRange.getEndTime(), formatter);
            // Truncates the begin time to the start of its hour.
            DateTime beginDateTime = new DateTime(selectDay).withTime(beginTime.minuteOfHour().withMinimumValue());
            // Sets the closing minute to 59, so the last slot can start in the closing hour.
            DateTime endDateTime = new DateTime(selectDay).withTime(endTime.minuteOfHour().withMaximumValue());
            DateTime startTime =
                    new DateTime(beginDateTime).withTime(beginTime);
            DateTime closeTime =
                    new DateTime(endDateTime).withTime(endTime);
            DateTimeBean open = new DateTimeBean();
            // The gap exists only when opening is not on the full hour.
            if (beginDateTime.isBefore(startTime)) {
                open.setMinTime(beginDateTime.getMillis());
                open.setMaxTime(startTime.getMillis() - 1);
                mDatasList.add(open);
            }

            // one slot every 15 minutes across the opening hours
            do {
                // Each slot gets its own copy so later steps do not share one instance.
                DateTime clone = new DateTime(beginDateTime);
                items.add(new CustomerTimeAdapter.DateItem(clone, canOrder(clone)));
                beginDateTime =
                        beginDateTime.plusMinutes(15);
            } while (beginDateTime.isBefore(endDateTime));
        }
        return items;
    }

    /**
     * Returns false as soon as any busy period touches the wanted span; with no busy periods every
     * slot is free.
     */
    public boolean canOrder(DateTime target) {
        Range<DateTime> range = null;
        Log.e(TAG, "canOrder: " + mDatasList.toString());
        for (DateTimeBean d : mDatasList) {
            // Range.open throws when both ends are equal, so a zero-length period becomes a single
            // point; an entry with min above max would make Range.open throw.
            if (d.getMinTime() != d.getMaxTime()) {
                range =
                        Range.open(new DateTime(d.getMinTime()), new DateTime(d.getMaxTime()));
            } else {
                range = Range.singleton(new DateTime(d.getMaxTime()));
            }
            Range<DateTime> targetRange = null;
            Log.e(TAG, "canOrder:duration--> " + duration);
            // The wanted span is the slot start plus duration minutes, both ends included; with no
            // duration it is only the start instant.
            if (duration != 0) {

                targetRange = Range.closed(target,
                        new DateTime(target).plusMinutes(duration));
            } else {
                targetRange = Range.singleton(new DateTime(target));
            }
            // Guava's isConnected is also true when ranges just touch, so with busy open(10:00,
            // 11:00) and a 30-minute duration the 09:30 slot [09:30, 10:00] is refused.
            boolean overlap = range.isConnected(targetRange);
            Log.e(TAG, String.format("canOrder: range:%s,target:%s,overlap:%s", range, targetRange, overlap));
            if (overlap) return false;
        }
        return true;
    }

    /**
     * 请求数据
     */
    private void getUnEnableTime(String date) {
        // Callers clear the selection first, so the button is disabled while a new day loads.
        btnOk.setEnabled(sparseBooleanArray != null && sparseBooleanArray.size() > 0);
        showNetDialog(getResources().getString(R.string.tv_loading_data), 0);
        ModelService.getModelService().getCourseModel().getOpeningTime(coachId, memberId, date, new DefaultHttpSubscriber<List<DateTimeBean>>() {
            @Override
            public void onComplete(List<DateTimeBean> data, ApiException apiException) {
                super.onComplete(data, apiException);
                dismissNetDialog();
                // On error no slot is offered, because those still shown belong to another day
                // and selectDay has moved on. A null list leaves the busy list and timeline
                // unchanged.
                if (apiException != null) {
                    ToastUtil.setToast(getResources().getString(R.string.tv_com_error_tip));
                    customerTimeAdapter.setNewData(new ArrayList<>());
                    return;
                }
                if (data != null) {
                    // The response list becomes the list that calculateTimeLine appends to.
                    mDatasList = data;
                    Log.e(TAG, "onComplete: " + mDatasList.toString());
                    refreshTimeLine();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach: ");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置宽度
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getActivity()),
                (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6f));
    }

    @OnClick({R.id.iv_date, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_date:
                initTimerPicker();
                break;
            case R.id.btn_ok:
                if (isAppoint) {
                    showConfirmDialog();
                } else {
                    // callBackTime must be set via setCallBackTime before confirming, or this call
                    // throws NullPointerException.
                    callBackTime.getAppointTime(selectDay.toString("yyyy-MM-dd") + " " + hm);
                    dismiss();
                }
                break;
        }
    }

    private void showConfirmDialog() {
        // Only the no-argument confirm delivers the time; the other two callbacks do nothing.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity(), 1,2);
        builder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm(String num) {
            }

            @Override
            public void confirm() {
                callBackTime.getAppointTime(selectDay.toString("yyyy-MM-dd") + " " + hm);
                dismiss();
            }

            @Override
            public void cancel() {
            }
        });
        builder.setContent("您正在预约课程，确定要继续吗？");
        builder.setTitle("预约课程","关闭","确定");
        builder.create().show();
    }

    /**
     * 自定义日期选择器
     */
    private void initTimerPicker() {
        long beginTime = System.currentTimeMillis();
        Log.e(TAG, "initTimerPicker: start-->" + beginTime + ",end--->" + endTime);
        // Keeps the picker's range valid once the limit has already passed.
        if (beginTime > endTime) {
            this.endTime = new DateTime(
                    System.currentTimeMillis()).plusYears(20).getMillis();
        }
        CustomDatePicker customDatePicker = new CustomDatePicker(getActivity(), new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                searchDate = DateUtil.getShowDatetime(timestamp, "yyyy-MM-dd");
                sparseBooleanArray.clear();
                // The picked day becomes the first of five new tabs.
                selectDay = new DateTime(timestamp);

                tabTime = getTabData(searchDate);
                mEnhanceTabLayout.setmTabList(sTitle);
                getUnEnableTime(searchDate);

            }
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        customDatePicker.setCancelable(true);
        // 不显示时和分
        customDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        customDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        customDatePicker.setCanShowAnim(false);
        customDatePicker.show(DateUtil.getNowDate());
    }

    private List<String> getTabData(String nowDate) {
        List<String> tabList = new ArrayList<>();
        // Tab i is nowDate plus i days, and its title is that day's weekday name.
        for (int i = 0; i < 5; i++) {
            //计算标题内容
            sTitle[i] = DateUtil.getWeekDay(nowDate, "yyyy-MM-dd", i);
            //获取日期列表
            String time = DateUtil.getAddDay(nowDate, "yyyy-MM-dd", i);
            tabList.add(time);
        }
        return tabList;
    }

    /**
     * Receives the chosen start as "yyyy-MM-dd HH:mm".
     */
    public interface CallBackTime {
        void getAppointTime(String time);
    }
}
