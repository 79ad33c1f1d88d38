package com.jalneto.commonlib.utils;

import com.jalneto.commonlib.ContextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads files shipped in the app's assets.
 */
public class FileUtils {

    /**
     * The whole asset as text, or what was read before an error (empty if the asset is missing).
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    ContextUtils.getInstance().getContext().getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
