/*
 * Reads the UserConfig.json asset through FileUtils, parses it into a ConfigBean with
 * FastJsonUtils and returns its week or resource list. Each getter re-reads and re-parses the file
 * on every call, and nothing is cached. The single instance is created lazily, with a synchronized
 * second null check.
 */
package com.norreto.employee.bean;

import com.jalneto.commonlib.utils.FastJsonUtils;
import com.jalneto.commonlib.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelBeanUtils {

    private static ModelBeanUtils modelBeanUtils;

    private ModelBeanUtils() {

    }

    public static ModelBeanUtils getInstance() {
        if (modelBeanUtils == null) {
            synchronized (ModelBeanUtils.class) {
                if (modelBeanUtils == null) {
                    modelBeanUtils = new ModelBeanUtils();
                }
            }
        }
        return modelBeanUtils;
    }

    public ArrayList<ConfigBean.WeekBean> getWeekDatas() {
        ConfigBean configBean = FastJsonUtils.toBean(getAssetData(), ConfigBean.class);
        return configBean.getWeek();
    }

    public List<ConfigBean.OriginBean> getResources() {
        ConfigBean configBean = FastJsonUtils.toBean(getAssetData(), ConfigBean.class);
        return configBean.getResource();
    }

    public static String getAssetData() {
        return FileUtils.getJson("UserConfig.json");
    }

}
