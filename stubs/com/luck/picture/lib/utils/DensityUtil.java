// Stand-in for PictureSelector's com.luck.picture.lib.utils.DensityUtil (the library is not served
// here): only the dp-to-px conversion the screens call.
package com.luck.picture.lib.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
