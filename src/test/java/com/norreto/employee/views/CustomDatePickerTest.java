/*
 * Drives CustomDatePicker through its dialog in a bare Robolectric activity. open builds and shows
 * a picker, turn moves a wheel the way a user's scroll would, and confirm presses the confirm
 * button and returns what the picker passed to its callback. open must run first in each test,
 * since turn and confirm use the picker field it sets.
 */
package com.norreto.employee.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

import com.norreto.employee.R;
import com.norreto.employee.view.datepicker.CustomDatePicker;
import com.norreto.employee.view.datepicker.DateFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date picker's wheels: the choice stays within the picker's range and is always a real date. */
@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {


    private String picked;
    private CustomDatePicker picker;

    private Dialog open(String begin, String end, String shown) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new CustomDatePicker(activity, timestamp -> picked = DateFormatUtils.long2Str(timestamp, true), begin, end);
        picker.setCanShowPreciseTime(true);
        picker.show(shown);
        return ShadowDialog.getLatestDialog();
    }

    private void turn(Dialog dialog, int wheelId, int value) {
        NumberPicker wheel = dialog.findViewById(wheelId);
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the change is passed
        // to the picker by hand, with the wheel's previous value.
        picker.onValueChange(wheel, old, value);
    }

    private String confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_picker_confirm).performClick();
        return picked;
    }

    @Test
    public void choiceIsHeldBetweenBeginAndEnd() {
        // The shown date 2019-01-01 lies before the begin, so the dialog is expected to start at
        // the begin and confirm 2020-03-15 10:30, with March (3) as the month wheel's lowest
        // value.
        Dialog dialog = open("2020-03-15 10:30", "2021-02-10 08:00", "2019-01-01");
        NumberPicker month = dialog.findViewById(R.id.dpv_month);
        assertEquals("months before the begin's cannot be chosen in its year", 3, month.getMinValue());
        assertEquals("2020-03-15 10:30", confirm(dialog));

        dialog = open("2020-03-15 10:30", "2021-02-10 08:00", "2020-06-01 09:00");
        // Moving the year to 2021, the end's year, caps the month wheel at February (2), and the
        // confirmed value lands on the end, 2021-02-10 08:00.
        turn(dialog, R.id.dpv_year, 2021);
        assertEquals(2, ((NumberPicker) dialog.findViewById(R.id.dpv_month)).getMaxValue());
        assertEquals("2021-02-10 08:00", confirm(dialog));
    }

    @Test
    public void changingMonthKeepsTheDayInsideIt() {
        Dialog dialog = open("2000-01-01 00:00", "2030-12-31 23:59", "2023-01-31 12:00");
        // January 31 moved to February of 2023, which is not a leap year, must come back as the
        // 28th, with the time untouched.
        turn(dialog, R.id.dpv_month, 2);
        assertEquals("2023-02-28 12:00", confirm(dialog));
    }
}
