// Stand-in for the com.mylhyl.circledialog dialog library (not served here) under the renamed names
// LoginActivity calls: a_2 is CircleDialog and b_2 its Builder; h = setWidth, d = setCancelable,
// c = setCanceledOnTouchOutside, f = setProgressText, e = setProgressStyle, i = show.
package k0;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

public class a_2 {
    public static class b_2 extends CircleDialog.Builder {
        public b_2 h(float width) {
            setWidth(width);
            return this;
        }

        public b_2 d(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public b_2 c(boolean cancel) {
            setCanceledOnTouchOutside(cancel);
            return this;
        }

        public b_2 f(String text) {
            setProgressText(text);
            return this;
        }

        public b_2 e(int style) {
            setProgressStyle(style);
            return this;
        }

        public BaseCircleDialog i(FragmentManager manager) {
            return show(manager);
        }
    }
}
