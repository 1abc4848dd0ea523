package com.cynemex.ai18_version2.ui;

import android.os.Bundle;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityFormulaBinding;

/**
 * 常用公式: how to phrase a question to the AI (the text is in the layout).
 */
public class FormulaActivity extends BaseActivity<ActivityFormulaBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_formula;
    }

    @Override
    public void init() {
        setCustomTitle("常用公式");
    }
}
