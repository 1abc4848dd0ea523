package com.cynemex.ai18_version2.util;

import android.text.TextUtils;

import com.cynemex.ai18_version2.entity.ModelInfo;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Helpers for favourites: marks collected chat models, and splits/joins the "<#>"-joined lists
 * kept in preferences.
 */
public class ModelCollectUtils {

    /**
     * collectBeans holds the modelType of each collected model.
     */
    public static void applyCollectState(ModelInfo info, List<String> collectBeans) {
        info.setIsCollect(collectBeans.contains(info.getModelType()) ? 1 : 0);
    }

    public static String[] split(String str, String separator) {
        return str.split(Pattern.quote(separator));
    }

    public static String join(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }
}
