// Stand-in for the ad SDK behind BaseActivity.adControl (not part of this build): no ad is shown,
// so the ad container is hidden and takes no room.
package ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdControl {

    public void showAd(ViewGroup container, Activity activity) {
        container.setVisibility(View.GONE);
    }

    public void showBannerAd(ViewGroup container, Activity activity) {
        container.setVisibility(View.GONE);
    }
}
