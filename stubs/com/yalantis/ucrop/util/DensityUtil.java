// Stand-in for the ucrop module's com.yalantis.ucrop.util.DensityUtil (PictureSelector's ucrop is
// not served here): only the dp-to-px conversion the screens call.
package com.yalantis.ucrop.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
