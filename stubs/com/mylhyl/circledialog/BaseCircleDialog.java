// Stand-in for the com.mylhyl.circledialog dialog library (not served here): the progress dialog that
// CircleDialog.Builder shows, a spinner (or bar) beside the progress text.
package com.mylhyl.circledialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Lays out only a spinner, or a horizontal bar when progressStyle is STYLE_HORIZONTAL, beside the
 * progress text with fixed 16dp padding; the library's dialog can also show titles, body text and
 * buttons, which this stub never builds.
 */
public class BaseCircleDialog extends AbsBaseCircleDialog {
    public static final int STYLE_HORIZONTAL = 0;
    String progressText = "";
    int progressStyle = 1;

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context, null, progressStyle == STYLE_HORIZONTAL
                ? android.R.attr.progressBarStyleHorizontal : android.R.attr.progressBarStyle));
        TextView text = new TextView(context);
        text.setText(progressText);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        return layout;
    }
}
