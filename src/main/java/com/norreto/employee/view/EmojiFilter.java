/*
 * Removes emoji from text as it is typed or pasted, when installed as an InputFilter on a text
 * field. One precompiled pattern of emoji characters and short sequences serves two checks. A
 * search over the incoming text decides whether any work is needed, and exact matches on one or
 * two chars decide which parts to drop. Text without a match is returned unchanged; otherwise the
 * kept pieces are copied into a new builder, which is returned in place of the inserted text.
 */
package com.norreto.employee.view;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiFilter implements InputFilter {

    /*
     *如果要'可爱'的表情字符也要过滤，请自己添加相应的范围值。。。。
     *参见Unicode标准和Emoji Unicode（http://unicode.org/emoji/charts/full-emoji-list.html）中的文档
     **/
    public static final Pattern EMOJI_PATTERN;

    static {
        String emojiRegex = "(?:[\ud83c\udf00-\ud83d\uddff]|[\ud83e\udd00-\ud83e\uddff]|[\ud83d\ude00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]|[\u2600-\u26ff]\ufe0f?|[\u2700-\u27bf]\ufe0f?|\u24c2\ufe0f?|[\ud83c\udde6-\ud83c\uddff]{1,2}|[\ud83c\udd70\ud83c\udd71\ud83c\udd7e\ud83c\udd7f\ud83c\udd8e\ud83c\udd91-\ud83c\udd9a]\ufe0f?|[#*0-9]\ufe0f?\u20e3|[\u2194-\u2199\u21a9-\u21aa]\ufe0f?|[\u2b05-\u2b07\u2b1b\u2b1c\u2b50\u2b55]\ufe0f?|[\u2934\u2935]\ufe0f?|[\u3030\u303d]\ufe0f?|[\u3297\u3299]\ufe0f?|[\ud83c\ude01\ud83c\ude02\ud83c\ude1a\ud83c\ude2f\ud83c\ude32-\ud83c\ude3a\ud83c\ude50\ud83c\ude51]\ufe0f?|[\u203c\u2049]\ufe0f?|[\u25aa\u25ab\u25b6\u25c0\u25fb-\u25fe]\ufe0f?|[\u00a9\u00ae]\ufe0f?|[\u2122\u2139]\ufe0f?|\ud83c\udc04\ufe0f?|\ud83c\udccf\ufe0f?|[\u231a\u231b\u2328\u23cf\u23e9-\u23f3\u23f8-\u23fa]\ufe0f?)";

        // Compiled once in the static block and shared by every instance.
        EMOJI_PATTERN = Pattern.compile(emojiRegex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    }

    /**
     * Scans src from start to end and keeps index at the first char not yet copied. Each emoji
     * found flushes the run before it and is skipped. Example: chars a, X, Y, b where X and Y form
     * a pair the pattern matches, with start 0 and end 4. At 1 the lone X fails, but the pair at
     * 1..3 matches, so a is appended, index becomes 3 and the scan resumes at 3. b is copied after
     * the loop, giving ab.
     */
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        // needFilter searches all of src rather than only start..end, so a match anywhere in it
        // triggers the copying path.
        if (needFilter(src)) {
            SpannableStringBuilder noEmojiSpannableString = new SpannableStringBuilder();
            int index = start;
            for (; start < end; start++) {
                String oneChar = String.valueOf(src.charAt(start));
                if (isEmoji(oneChar)) {
                    if (start != index) noEmojiSpannableString.append(src.subSequence(index, start));
                    index = start + 1;
                    // A single char is tested first. Only if it fails is it paired with the next
                    // char, which covers emoji stored as surrogate pairs.
                    continue;
                } else if (start + 2 <= end) {
                    // two chars (e.g. a surrogate pair) forming one emoji
                    CharSequence twoChars = src.subSequence(start, start + 2);
                    if (isEmoji(twoChars)) {
                        if (start != index) noEmojiSpannableString.append(src.subSequence(index, start));
                        index = start + 2;
                        // Skips the second char of the pair. Together with the loop's own
                        // increment, the scan resumes just after the pair.
                        start++;
                    }
                }
            }
            // Copies the run left after the last emoji. When the text ends with an emoji, index
            // equals end and nothing is added.
            if (index < end) {
                noEmojiSpannableString.append(src.subSequence(index, end));
            }
            return noEmojiSpannableString;
        } else return src;
    }

    private boolean needFilter(CharSequence source) {
        Matcher emojiMatcher = EMOJI_PATTERN.matcher(source);
        return emojiMatcher.find();
    }

    /**
     * matches needs the whole input to fit the pattern, unlike find in needFilter, which accepts a
     * match anywhere.
     */
    private boolean isEmoji(CharSequence source) {
        Matcher emojiMatcher = EMOJI_PATTERN.matcher(source);
        return emojiMatcher.matches();
    }
}
