/*
 * Holds the chosen minute in mSelectedTime and the allowed span in mBeginTime and mEndTime, all
 * cut to whole minutes. A wheel change writes its one field into mSelectedTime in onValueChange.
 * Then clampAndRefresh pulls the choice back inside the span and rebuilds every wheel's range,
 * labels and value from it, so wheels near either end of the span offer only reachable values.
 * show sets the starting minute and opens the dialog; OK closes it and passes mSelectedTime to the
 * Callback.
 */
package com.norreto.employee.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.norreto.employee.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month, day and, when asked for, hour and minute (or only
 * hour and minute). The choice always stays between the begin and end times; OK hands it to the
 * Callback in milliseconds.
 */
public class CustomDatePicker implements NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback mCallback;
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    private final Calendar mSelectedTime = Calendar.getInstance();
    private final Dialog mPickerDialog;
    private final NumberPicker mDpvYear, mDpvMonth, mDpvDay, mDpvHour, mDpvMinute;
    private boolean mScrollLoop = true;

    /**
     * begin and end as "yyyy-MM-dd HH:mm".
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        // str2Long gives 0 for text that does not parse, so such a bound becomes the epoch's first
        // millisecond.
        this(context, callback, DateFormatUtils.str2Long(beginDateStr, true), DateFormatUtils.str2Long(endDateStr, true));
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        // Cutting the bounds to whole minutes, like the selection, keeps the before/after checks
        // from tripping over leftover seconds.
        mBeginTime.setTimeInMillis(minuteOf(beginTimestamp));
        mEndTime.setTimeInMillis(minuteOf(endTimestamp));

        mPickerDialog = new Dialog(context, R.style.dialog);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);
        Window window = mPickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each pattern is stored as the wheel's tag and later formatted with the wheel's numbers;
        // the month wheel counts 1 to 12 although Calendar months run 0 to 11.
        mDpvYear = initPicker(R.id.dpv_year, "%d年");
        mDpvMonth = initPicker(R.id.dpv_month, "%02d月");
        mDpvDay = initPicker(R.id.dpv_day, "%02d日");
        mDpvHour = initPicker(R.id.dpv_hour, "%02d时");
        mDpvMinute = initPicker(R.id.dpv_minute, "%02d分");
        setCanShowPreciseTime(true, false);

        mPickerDialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });
        mPickerDialog.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
                // The value passed always has zero seconds and milliseconds, since mSelectedTime
                // is only ever set through minuteOf, a copy of a cut bound, or single field
                // changes.
                mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
            }
        });
    }

    private NumberPicker initPicker(int id, String format) {
        NumberPicker picker = mPickerDialog.findViewById(id);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values are scrolled to rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // the label pattern of the wheel's values, used in setRange
        picker.setTag(format);
        picker.setOnValueChangedListener(this);
        return picker;
    }

    private static long minuteOf(long timestamp) {
        // For example, 90,061,000 ms leaves a remainder of 1,000 and becomes 90,060,000, the start
        // of its minute.
        return timestamp - timestamp % 60000;
    }

    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * Whether the hour and minute wheels show.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        setCanShowPreciseTime(canShowPreciseTime, false);
    }

    /**
     * canShowPreciseTime: hour and minute wheels show; onlyTime: the date wheels do not.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime, boolean onlyTime) {
        int dateVisibility = onlyTime ? View.GONE : View.VISIBLE;
        int timeVisibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mDpvYear.setVisibility(dateVisibility);
        mDpvMonth.setVisibility(dateVisibility);
        mDpvDay.setVisibility(dateVisibility);
        mDpvHour.setVisibility(timeVisibility);
        mDpvMinute.setVisibility(timeVisibility);
    }

    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mPickerDialog.getWindow().setWindowAnimations(canShowAnim ? R.style.menu_animation : 0);
    }

    /**
     * Opens on the date ("yyyy-MM-dd") or date and time ("yyyy-MM-dd HH:mm") given.
     */
    public void show(String dateStr) {
        // "yyyy-MM-dd" is exactly 10 characters, so only longer text is parsed with the time
        // pattern; a date alone opens at midnight.
        show(DateFormatUtils.str2Long(dateStr, dateStr.length() > 10));
    }

    public void show(long timestamp) {
        mSelectedTime.setTimeInMillis(minuteOf(timestamp));
        clampAndRefresh();
        mPickerDialog.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int day = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        if (picker == mDpvYear || picker == mDpvMonth) {
            // Day 1 first, so that e.g. the 31st does not run over into the next month.
            mSelectedTime.set(Calendar.DAY_OF_MONTH, 1);
            // The month wheel is 1-based, hence newVal - 1. Example: from the 31st of January,
            // choosing month 2 sets day 1, then February, then day min(31, 28) = 28 in a common
            // year.
            mSelectedTime.set(picker == mDpvYear ? Calendar.YEAR : Calendar.MONTH, picker == mDpvYear ? newVal : newVal - 1);
            mSelectedTime.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (picker == mDpvDay) {
            mSelectedTime.set(Calendar.DAY_OF_MONTH, newVal);
        } else if (picker == mDpvHour) {
            mSelectedTime.set(Calendar.HOUR_OF_DAY, newVal);
        } else {
            mSelectedTime.set(Calendar.MINUTE, newVal);
        }
        // A change can leave the choice outside the span, for instance moving the year wheel to
        // the begin year while the chosen month lies before the begin month; the clamp snaps it to
        // the bound.
        clampAndRefresh();
    }

    /**
     * Keeps the choice within [begin, end] and gives each wheel the range the choice allows.
     */
    private void clampAndRefresh() {
        if (mSelectedTime.before(mBeginTime)) {
            mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        } else if (mSelectedTime.after(mEndTime)) {
            mSelectedTime.setTimeInMillis(mEndTime.getTimeInMillis());
        }
        int year = mSelectedTime.get(Calendar.YEAR);
        int month = mSelectedTime.get(Calendar.MONTH);
        int day = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);

        // Each flag is true only when every larger field also matches that bound; beginDay, for
        // example, needs the same year, month and day as mBeginTime. A true flag makes the next
        // smaller wheel start or stop at the bound instead of at its natural limit.
        boolean beginYear = year == mBeginTime.get(Calendar.YEAR);
        boolean endYear = year == mEndTime.get(Calendar.YEAR);
        boolean beginMonth = beginYear && month == mBeginTime.get(Calendar.MONTH);
        boolean endMonth = endYear && month == mEndTime.get(Calendar.MONTH);
        boolean beginDay = beginMonth && day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEndTime.get(Calendar.DAY_OF_MONTH);
        boolean beginHour = beginDay && hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == mEndTime.get(Calendar.HOUR_OF_DAY);

        setRange(mDpvYear, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), year);
        setRange(mDpvMonth, beginYear ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEndTime.get(Calendar.MONTH) + 1 : 12, month + 1);
        // Outside the end month, the day wheel runs to the selected month's real length, for
        // example 30 for a 30-day month.
        setRange(mDpvDay, beginMonth ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEndTime.get(Calendar.DAY_OF_MONTH) : mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(mDpvHour, beginDay ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(mDpvMinute, beginHour ? mBeginTime.get(Calendar.MINUTE) : 0,
                endHour ? mEndTime.get(Calendar.MINUTE) : 59, mSelectedTime.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // One label per value from min to max: min 3 and max 12 give 10 labels, each formatted
        // with the wheel's tag pattern.
        String[] labels = new String[max - min + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format(Locale.CHINA, (String) picker.getTag(), min + i);
        }
        // Clearing the labels first keeps the old array from being read against the new range
        // while min and max move.
        picker.setDisplayedValues(null);
        // Min drops to 0 before the new max is set, so min never exceeds max in between. Going
        // from months 10 to 12 to months 1 to 3, max 3 is set while min is 0, and only then does
        // min become 1.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
        // Set after the range, because NumberPicker only lets a wheel wrap when its range is large
        // enough for the visible selector.
        picker.setWrapSelectorWheel(mScrollLoop);
    }
}
