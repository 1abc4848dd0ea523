/*
 * Share screen: shows a QR code for the configured download URL and shares the app when the button
 * is tapped. The QR image is 220dp square with rounded corners and is loaded through Glide; when
 * the "app_download_url" config is missing, the app name is encoded instead. shareApp reads the
 * same key with an empty default and picks the share without a URL or with one.
 */
package com.cynemex.ai18_version2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import utils.DensityUtils;

import com.bumptech.glide.Glide;
import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityShareAppBinding;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.util.QrCodeUtils;
import com.cynemex.ai18_version2.util.RoundCornerTransform;
import com.cynemex.ai18_version2.util.ShareUtils;
import helper.ImageResourceHelper;

public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> {
    @Override
    public boolean useAdControl() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    public void init() {
        viewBinding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //二维码图片
        Glide.with(this).load(QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", ImageResourceHelper.getAppName(this)), DensityUtils.dp2px(this, 220.0F), DensityUtils.dp2px(this, 220.0F), null)
        ).transform(new RoundCornerTransform(this, 12)).into(viewBinding.qrCodeImage);
        viewBinding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        adControl.showBannerAd(viewBinding.adLinearLayout, this);
    }

    /**
     * 分享App
     */
    private void shareApp() {
        // Here the default is empty rather than the app name, so a missing URL can be detected and
        // the URL-less share is used.
        if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("app_download_url", ""))) {
            ShareUtils.shareWithoutUrl(this);
            return;
        }
        ShareUtils.shareWithUrl(this);
    }
}
