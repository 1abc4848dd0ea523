package member;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Membership switch of this build: whether it sells membership, from the manifest meta-data
 * PAY_ENABLED (on when absent).
 */
public class MemberUtils {
    private static Context context;

    public static void init(Context context) {
        MemberUtils.context = context.getApplicationContext();
    }

    public static boolean isPayEnabled() {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null || metaData.getBoolean("PAY_ENABLED", true);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
