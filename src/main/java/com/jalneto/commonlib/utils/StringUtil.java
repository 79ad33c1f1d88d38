/*
 * Text helpers: emptiness and mobile-number checks, zero padding, and styled texts built with
 * SpannableStringBuilder. The styled texts either give two parts their own sp size and colour or
 * colour each occurrence of a keyword. handleStyle resolves colour resources and hands off to
 * getDoubleStyle, which appends each part through appendStyled.
 */
package com.jalneto.commonlib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and styled texts.
 */
public class StringUtil {

    /**
     * Mainland China mobile number: 11 digits, starting 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isMobile(String mobile) {
        // null is rejected before matching. The pattern is anchored, so "13800000000" (11 digits)
        // passes, while a 12-digit string or one with a leading + fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Two-digit form of a number below 10, padded in front with pad: ("0", 3) gives "03".
     */
    public static String getFormatStr(String pad, int value) {
        // Only one pad is put in front, so the result is two characters wide only when pad has one
        // character. Negative values are below 10 and get padded too: ("0", -5) gives "0-5".
        return value < 10 ? pad + value : String.valueOf(value);
    }

    /**
     * Like getDoubleStyle, with colour resource ids.
     */
    public static CharSequence handleStyle(Context context, String first, String second, int firstSize, int secondSize,
                                           int firstColorId, int secondColorId) {
        return getDoubleStyle(context, first, second, firstSize, secondSize,
                context.getResources().getColor(firstColorId), context.getResources().getColor(secondColorId));
    }

    /**
     * first then second, each in its own size (sp) and colour value.
     */
    public static CharSequence getDoubleStyle(Context context, String first, String second, float firstSize, float secondSize,
                                              int firstColor, int secondColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendStyled(context, builder, first, firstSize, firstColor);
        appendStyled(context, builder, second, secondSize, secondColor);
        return builder;
    }

    private static void appendStyled(Context context, SpannableStringBuilder builder, String text, float size, int color) {
        if (TextUtils.isEmpty(text)) {
            // An empty or null part adds no text and no spans, so the other part still shows on
            // its own.
            return;
        }
        // start marks where this part begins, so the spans cover only the text just appended and
        // not earlier parts.
        int start = builder.length();
        builder.append(text);
        // Converts sp to px with the display's scaled density: 14sp at scaledDensity 3 gives 42px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        builder.setSpan(new AbsoluteSizeSpan(px), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * text with every occurrence of keyword in the colour value given; without a keyword, text as it
     * is.
     */
    public static CharSequence matcherSearchTitle(String text, String keyword, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString s = new SpannableString(text);
        // Quoting makes the keyword literal, so characters such as . or ( match themselves instead
        // of acting as regex syntax.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
