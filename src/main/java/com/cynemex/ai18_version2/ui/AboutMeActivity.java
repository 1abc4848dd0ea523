/*
 * Fills the about screen with the logo and app name from ImageResourceHelper and the version from
 * the package manager. BaseActivity calls init after binding the layout, so viewBinding is ready
 * here.
 */
package com.cynemex.ai18_version2.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityAboutMeBinding;
import helper.ImageResourceHelper;

/**
 * 关于我们: the app's logo, name and version.
 */
public class AboutMeActivity extends BaseActivity<ActivityAboutMeBinding> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_me;
    }

    @Override
    public void init() {
        setCustomTitle("关于我们");
        viewBinding.imgLogo.setImageResource(ImageResourceHelper.getImageResId(this));
        viewBinding.tvAppName.setText(ImageResourceHelper.getAppName(this));
        try {
            // Without a versionName in the manifest the layout's text stays.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                // e.g. versionName 1.2 shows as 版本 1.2.
                viewBinding.tvVersion.setText("版本 " + versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, only the stack trace is printed and the version text keeps its
            // layout value.
            e.printStackTrace();
        }
    }
}
