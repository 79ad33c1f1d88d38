/*
 * setEtRightTextIcon builds a RightDrawable from the text, an optional icon, and a paint based on
 * the box's own text size and hint colour. It then sets that drawable as the right compound
 * drawable. The drawable reports its width as text plus icon and its height as the taller of the
 * two, so the EditText reserves that room. setEtFilterLenth swaps the whole filter list for a
 * single length limit.
 */
package com.norreto.employee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Input box with an optional note at its right end (a counter such as "3/8", and/or an icon) and a
 * length limit.
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text, then the icon iconRes (-1 for none), at the right end of the box.
     */
    public void setEtRightTextIcon(String text, int iconRes) {
        // -1 means no icon; any other value is passed on as a drawable resource id.
        Drawable icon = iconRes == -1 ? null : ContextCompat.getDrawable(getContext(), iconRes);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The note uses 85% of the input text size; for example, 16px text gives a 13.6px note.
        paint.setTextSize(getTextSize() * 0.85f);
        paint.setColor(getCurrentHintTextColor());
        // Passing null for left, top and bottom also clears any drawables set there before, and
        // each call replaces the previous note.
        setCompoundDrawablesWithIntrinsicBounds(null, null, new RightDrawable(text, icon, paint), null);
    }

    public void setEtFilterLenth(int length) {
        // Replaces every filter set before, not only an earlier length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Draws a text and, after it, an icon, side by side and centred in height.
     */
    private static class RightDrawable extends Drawable {
        private final String text;
        private final Drawable icon;
        private final Paint paint;
        private final int textWidth;
        private final int height;

        RightDrawable(String text, Drawable icon, Paint paint) {
            this.text = text == null ? "" : text;
            this.icon = icon;
            this.paint = paint;
            // Rounded up so the icon, placed right after the text, never overlaps it; for example,
            // 40.2px of text gives 41.
            this.textWidth = (int) Math.ceil(paint.measureText(this.text));
            // Ascent is negative, so descent minus ascent is the full line height.
            int textHeight = (int) Math.ceil(paint.descent() - paint.ascent());
            this.height = icon == null ? textHeight : Math.max(textHeight, icon.getIntrinsicHeight());
        }

        @Override
        public int getIntrinsicWidth() {
            // Example: text 41px wide and a 24px icon give 65px, the width the EditText keeps at
            // its right end.
            return textWidth + (icon == null ? 0 : icon.getIntrinsicWidth());
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void draw(Canvas canvas) {
            int left = getBounds().left;
            int centerY = getBounds().centerY();
            // Subtracting half of descent plus ascent centres the glyphs on the bounds' middle.
            // For example, ascent -12 and descent 3 put the baseline 4.5px below the centre.
            canvas.drawText(text, left, centerY - (paint.descent() + paint.ascent()) / 2, paint);
            if (icon != null) {
                // The icon keeps its intrinsic size, is centred on the same line, and starts at
                // the text's right edge.
                int top = centerY - icon.getIntrinsicHeight() / 2;
                icon.setBounds(left + textWidth, top, left + textWidth + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
                icon.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter go only to the paint, so they change the text but not the
            // icon.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because only the glyphs and the icon are drawn, leaving the rest of the
            // bounds see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
