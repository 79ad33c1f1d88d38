// Stand-in for Trinea's Android common library (cn.trinea.android.common.util), because no registry
// serves it in a version that matches the code. Written from the app's calls.
package cn.trinea.android.common.util;

import java.util.Random;

/**
 * Random strings.
 */
public class RandomUtils {

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Random RANDOM = new Random();

    /**
     * A string of length random ASCII letters, upper and lower case; null for a length below 0.
     */
    public static String getRandomLetters(int length) {
        if (length < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }
}
