// Stand-in for the com.mylhyl.circledialog dialog library (not served here) under the renamed names
// LoginAndRegisActivity calls: CircleDialogs.Builder is CircleDialog.Builder; dimAmount = setWidth,
// cancelable = setCancelable, canceledOnTouchOutside = setCanceledOnTouchOutside,
// text = setProgressText, style = setProgressStyle.
package j0;

import com.mylhyl.circledialog.CircleDialog;

public class CircleDialogs {
    public static class Builder extends CircleDialog.Builder {
        public Builder dimAmount(float width) {
            setWidth(width);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder text(String text) {
            setProgressText(text);
            return this;
        }

        public Builder style(int style) {
            setProgressStyle(style);
            return this;
        }
    }
}
