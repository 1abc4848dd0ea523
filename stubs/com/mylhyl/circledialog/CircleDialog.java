// Stand-in for the com.mylhyl.circledialog dialog library (not served here): the builder of a progress
// dialog, as its callers chain it.
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;

/**
 * Builder offers only the setters its callers chain, storing text and style straight into one
 * BaseCircleDialog; the library's builder also has title, text and button setters that this stub
 * lacks.
 */
public class CircleDialog {
    public static class Builder {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setWidth(float width) {
            dialog.setWidth(width);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setProgressText(String text) {
            dialog.progressText = text;
            return this;
        }

        public Builder setProgressStyle(int style) {
            dialog.progressStyle = style;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            dialog.show(manager, "CircleDialog");
            return dialog;
        }
    }
}
