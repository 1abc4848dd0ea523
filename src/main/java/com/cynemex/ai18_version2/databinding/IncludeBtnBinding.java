/*
 * Wraps the include_btn view tree. bind looks up the one required text view and builds the binding
 * from it, and getRoot hands back the view that was passed to bind.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shunlinxiangrj.bfbxiez.R;

/**
 * View binding of include_btn, the shared button layout: its root and the button text.
 */
public final class IncludeBtnBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView textView;

    private IncludeBtnBinding(@NonNull View rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBtnBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and all its descendants. If several copies of the layout
        // sit under the view passed in, the first match found is used.
        TextView textView = rootView.findViewById(R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: textView");
        }
        return new IncludeBtnBinding(rootView, textView);
    }
}
