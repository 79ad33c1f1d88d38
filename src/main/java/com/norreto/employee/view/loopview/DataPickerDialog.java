/*
 * A Builder gathers the texts, the starting position and an optional listener. Each call to create
 * builds a new bottom-aligned, full-width dialog, fills its single wheel with the texts and wires
 * both buttons. The wheel's value is the index into the Builder's list, which the OK handler reads
 * again at click time.
 */
package com.norreto.employee.view.loopview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.norreto.employee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one wheel of texts. OK hands the chosen text and its position to the listener
 * ("" and 0 when there is nothing to choose); cancel calls onCancel. Both close the dialog.
 */
public class DataPickerDialog extends Dialog {

    public DataPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String data, int position);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts empty, so a dialog created without setData shows an empty wheel, and OK reports
         * "" and 0.
         */
        private List<String> data = new ArrayList<>();
        private int selection;
        private OnDataSelectedListener onDataSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            // The list reference itself is kept, so create and the OK handler both read this same
            // list.
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener onDataSelectedListener) {
            this.onDataSelectedListener = onDataSelectedListener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context, R.style.dialog);
            dialog.setContentView(R.layout.dialog_data_picker);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.menu_animation);

            final NumberPicker picker = dialog.findViewById(R.id.np_data);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            if (!data.isEmpty()) {
                picker.setMinValue(0);
                picker.setMaxValue(data.size() - 1);
                // Labels are set after min and max, so the array of data.size() entries matches
                // the range 0 to size - 1.
                picker.setDisplayedValues(data.toArray(new String[0]));
                // Only a selection past the end is clamped: with 3 texts, a selection of 7 becomes
                // 2.
                picker.setValue(Math.min(selection, data.size() - 1));
            }
            dialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons close the dialog before calling the listener, and neither needs
                    // a listener in order to close it.
                    dialog.dismiss();
                    if (onDataSelectedListener != null) {
                        onDataSelectedListener.onCancel();
                    }
                }
            });
            dialog.findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onDataSelectedListener != null) {
                        // Guarded because an empty list never set the wheel's range, so its value
                        // cannot index the list.
                        int position = data.isEmpty() ? 0 : picker.getValue();
                        onDataSelectedListener.onDataSelected(data.isEmpty() ? "" : data.get(position), position);
                    }
                }
            });
            return dialog;
        }
    }
}
