/*
 * Displays one of three agreement pages in a WebView, chosen by the int "type" extra that
 * startIntent puts on the launching intent. Type 1 loads a bundled asset, type 2 loads a privacy
 * page from a server URL, and type 123123 loads a VIP agreement. The server URLs carry the app
 * name, company name and support QQ in their query. The same three values are exposed to page
 * JavaScript through JsInterface, under the name "DuanZiObject". An ad is shown in the container
 * on every resume.
 */
package com.cynemex.ai18_version2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.databinding.ActivityPrivacyBinding;
import com.cynemex.ai18_version2.view.LollipopFixedWebView;

import helper.ImageResourceHelper;

public class HttpPrivacy3Activity extends BaseActivity<ActivityPrivacyBinding> {

    /**
     * Defaults to 1, so a launch without the extra shows the user agreement.
     */
    private int type = 1;
    /**
     * The three %s placeholders are filled in order with the app name, the company name and the
     * support QQ.
     */
    private String vipAgreementUrlFormat = com.cynemex.ai18_version2.net.Servers.base("http://privacy-vip.example") + "/vip_agreement.html?n=%s&gs=%s&qq=%s";


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    public static void startIntent(Context mContext, int type) {
        Intent intent = new Intent(mContext, HttpPrivacy3Activity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
        }
        LollipopFixedWebView mWebView = findViewById(R.id.webView);
        String appName = ImageResourceHelper.getAppName(this);
        String company = ImageResourceHelper.getMetaDataString(this, "COMPANY_NAME");
        String kefuQQ = ImageResourceHelper.getMetaDataString(this, "KEFU_QQ");

        // Registered before any loadUrl call, so the page's scripts can call the getters as soon
        // as they run.
        mWebView.addJavascriptInterface(new JsInterface(this, appName, company,  kefuQQ), "DuanZiObject");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // These three interface names are removed explicitly so that only DuanZiObject remains
        // reachable from page scripts.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

        // A type other than 1, 2 or 123123 sets no title and loads nothing, leaving the WebView
        // blank.
        if (type == 1) {
            setCustomTitle("用户协议");
            mWebView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (type == 2) {
            setCustomTitle("隐私政策");
            mWebView.loadUrl(com.cynemex.ai18_version2.net.Servers.base("http://privacy.example") + "/aitool.html?n=" + ImageResourceHelper.getAppName(this) + "&gs=" + ImageResourceHelper.getMetaDataString(this, "COMPANY_NAME") + "&qq=" + ImageResourceHelper.getMetaDataString(this, "KEFU_QQ").replace("QQ", "").replace("@qq.com", ""));
        } else if (type == 123123) {
            setCustomTitle("会员服务协议");
            // Unlike the privacy branch, the support QQ is passed through unchanged.
            mWebView.loadUrl(String.format(vipAgreementUrlFormat, ImageResourceHelper.getAppName(this), ImageResourceHelper.getMetaDataString(this, "COMPANY_NAME"), ImageResourceHelper.getMetaDataString(this, "KEFU_QQ")));
        }
    }

    /**
     * Holds fixed copies of the three strings taken at construction; the Context argument is not
     * kept.
     */
    public static class JsInterface {

        public String appName;
        public String kefuQq;
        public String company;

        public JsInterface(Context context, String appName, String company, String kefuQQ) {
            this.appName = appName;
            this.kefuQq = kefuQQ;
            this.company = company;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompany() {
            return company;
        }

        @JavascriptInterface
        public String getKefuQQ() {
            return kefuQq;
        }
    }

    @Override
    public boolean useAdControl() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume, the ad is requested again each time the screen returns to
        // the foreground.
        adControl.showAd(viewBinding.container, this);
    }
}
