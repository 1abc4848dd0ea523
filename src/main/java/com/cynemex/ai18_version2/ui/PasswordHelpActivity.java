/*
 * Switches a help screen between two panels using a pair of tab labels. setTab is the one place
 * that maps the current tab number to each label's colour and background and to which panel is
 * visible. init wires the back button and both tabs to it, then opens on tab 1.
 */
package com.cynemex.ai18_version2.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityPassWordHelpBinding;

public class PasswordHelpActivity extends BaseActivity<ActivityPassWordHelpBinding> {

    /**
     * A value of 1 selects tvWx and linWx, and 2 selects tvZfb and linZFB. Any other value leaves
     * both tabs unselected and both panels hidden.
     */
    public int mTag = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pass_word_help;
    }

    /**
     * Every view is set from the tag on each call, so a switch works from any previous state. For
     * example, setTab(2) makes tvZfb white on help_order_bg_s, turns tvWx to #A0A0FF on
     * help_order_bg_n, and shows only linZFB.
     */
    private void setTab(int tag) {
        mTag = tag;
        viewBinding.tvWx.setTextColor(tag == 1 ? Color.parseColor("#ffffff") : Color.parseColor("#A0A0FF"));
        viewBinding.tvZfb.setTextColor(tag == 2 ? Color.parseColor("#ffffff") : Color.parseColor("#A0A0FF"));

        viewBinding.tvWx.setBackgroundResource(tag == 1 ? R.mipmap.help_order_bg_s : R.mipmap.help_order_bg_n);
        viewBinding.tvZfb.setBackgroundResource(tag == 2 ? R.mipmap.help_order_bg_s : R.mipmap.help_order_bg_n);

        viewBinding.linWx.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        viewBinding.linZFB.setVisibility(tag == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {
        viewBinding.imgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewBinding.tvZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(2);
            }
        });

        viewBinding.tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTab(1);
            }
        });

        // Runs after the listeners are attached so the screen opens with the first tab already
        // selected.
        setTab(1);
    }


}
