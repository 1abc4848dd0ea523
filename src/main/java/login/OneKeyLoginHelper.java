package login;

import android.app.Activity;
import android.content.Intent;

import com.cynemex.ai18_version2.ui.LoginActivity;

/**
 * One-key (carrier number) sign-in. The carrier's sign-in SDK is not part of this build, so one-key
 * sign-in is not available and startLogin opens the password sign-in screen.
 */
public class OneKeyLoginHelper {

    public void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
