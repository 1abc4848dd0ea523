/*
 * Two-tab help screen in which the selected tab's header is highlighted and only its content panel
 * is shown. Tab 1 pairs header d with panel b, and tab 2 pairs header e with panel c. Clicking a
 * header calls setTab with its number. The screen opens on tab 1.
 */
package com.cynemex.ai18.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18.databinding.ActivityPassWordHelpBinding;

public class PasswordHelpActivity extends BaseActivity<ActivityPassWordHelpBinding> {

    /**
     * Holds the last value passed to setTab, starting at 1; nothing in this class reads it back.
     */
    public int mTag = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pass_word_help;
    }

    /**
     * For tab 1, header d turns white on the selected background and panel b is shown, while e and
     * c are dimmed and hidden. Any value other than 1 or 2 deselects both headers and hides both
     * panels.
     */
    private void setTab(int tab) {
        mTag = tab;

        viewBinding.d.setTextColor(tab == 1 ? Color.parseColor("#ffffff") : Color.parseColor("#A0A0FF"));
        viewBinding.e.setTextColor(tab == 2 ? Color.parseColor("#ffffff") : Color.parseColor("#A0A0FF"));

        viewBinding.d.setBackgroundResource(tab == 1 ? R.mipmap.help_order_bg_s : R.mipmap.help_order_bg_n);
        viewBinding.e.setBackgroundResource(tab == 2 ? R.mipmap.help_order_bg_s : R.mipmap.help_order_bg_n);

        viewBinding.b.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        viewBinding.c.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {
        viewBinding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(2);
            }
        });

        viewBinding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(1);
            }
        });

        // Applying tab 1 here keeps the views in step with mTag's initial value.
        setTab(1);
    }
}
