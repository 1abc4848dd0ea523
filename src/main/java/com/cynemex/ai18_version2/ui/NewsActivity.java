/*
 * Shows a list of suggested prompts held in the application-wide hotList, and turns a tapped
 * prompt into an EventBus event. Tapping a row first checks the cached user name. Without one, a
 * login prompt dialog is shown. With one, the prompt is posted as an EVENTREFRESH15 event and the
 * screen closes. The refresh button opens a loading dialog and posts EVENTREFRESH25. loginEvent
 * finishes that round trip when EVENTREFRESH26 arrives, by reloading hotList into the same
 * adapter.
 */
package com.cynemex.ai18_version2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.MyApplication;
import com.cynemex.ai18_version2.databinding.ActivityNewsBinding;
import com.cynemex.ai18_version2.dialog.PublicDialog;
import com.cynemex.ai18_version2.entity.EventRefresh;
import com.cynemex.ai18_version2.entity.IDialogCallBack;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.ui.adapter.NewsAdapter;
import com.cynemex.ai18_version2.util.ChatBeanStore;
import com.cynemex.ai18_version2.util.DateUtil;
import com.cynemex.ai18_version2.util.KotlinUtils;
import com.cynemex.ai18_version2.util.ToastUtils2;
import login.OneKeyLoginHelper;

import java.text.ParseException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    /**
     * Set up once in init and reused by loginEvent to replace the rows after a refresh.
     */
    public NewsAdapter newsAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_news;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useAdControl() {
        return true;
    }

    @Override
    public void init() {

        // Nothing in this listener closes the loading dialog; only loginEvent hides it, after an
        // EVENTREFRESH26 arrives.
        viewBinding.imgClickRights.setOnClickListener(view -> {
            showLoadDialog(true, "加载中...");
            EventBus.getDefault().post(new EventRefresh(EventRefresh.EVENTREFRESH25));
        });


        // Starts with no rows; they are supplied by setItems further down.
        newsAdapter = new NewsAdapter(this, new ArrayList<>());

        viewBinding.relViews.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.relViews.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new NewsAdapter.NewsClickListener() {
            @Override
            public void onItemClick(String tag) {

                // TextUtils.isEmpty is true for both null and "", so either counts as not logged
                // in and leads to the login dialog.
                if (TextUtils.isEmpty(CacheUtils.getUserPassword().getUserName())) {
                    PublicDialog dialog = PublicDialog.newInstance(7);
                    dialog.setCallback(new IDialogCallBack() {

                        @Override
                        public void ok(String str) {
                            if (ChatBeanStore.isOneKeyLoginEnabled()) {
                                // The helper is created on first use and reused afterwards. If
                                // ChatBeanStore.isOneKeyLoginEnabled() returns false, LoginActivity is
                                // opened instead.
                                if (oneKeyLoginUtils == null) {
                                    oneKeyLoginUtils = new OneKeyLoginHelper();
                                }
                                oneKeyLoginUtils.startLogin(NewsActivity.this);

                            }else {
                                startActivity(new Intent(NewsActivity.this, LoginActivity.class));
                            }


                        }
                    });
                    dialog.show(getSupportFragmentManager(), "PublicDialog");
                } else {
                    // The tag is posted and the activity finished only once KotlinUtils.getTag
                    // calls back. The posted value is the tapped row's tag, not the callback's
                    // eTag argument.
                    KotlinUtils.getTag(NewsActivity.this, eTag -> {
                        EventBus.getDefault().post(new EventRefresh(tag, EventRefresh.EVENTREFRESH15));
                        finish();
                    });
                }

            }
        });

        // Seeds the shared list only when it is empty, so content already in hotList from
        // elsewhere or from an earlier visit is kept as is.
        if (MyApplication.getInstance().hotList.size() <= 0) {
            MyApplication.getInstance().hotList.add("如何才能写文章方面能快速提高？");
            MyApplication.getInstance().hotList.add("写一篇关于AI发展前景的议论文");
            MyApplication.getInstance().hotList.add("帮我写一份关于房屋租聘的合同范本;");
            MyApplication.getInstance().hotList.add("请解释说明量子纠缠是什么概念？");
            MyApplication.getInstance().hotList.add("为什么地球那么重，却掉不下去");
            MyApplication.getInstance().hotList.add("如何才能写文章方面能快速提高？");
            MyApplication.getInstance().hotList.add("写一篇关于AI发展前景的议论文");
            MyApplication.getInstance().hotList.add("帮我写一份关于房屋租聘的合同范本");
            MyApplication.getInstance().hotList.add("请解释说明量子纠缠是什么概念？");
            MyApplication.getInstance().hotList.add("为什么地球那么重，却掉不下去");
        }


        // loginEvent calls this again after a refresh, so both paths show whatever hotList holds
        // at that moment.
        newsAdapter.setItems(MyApplication.getInstance().hotList);

        viewBinding.imgClickFinish.setOnClickListener(v -> finish());

        try {
            // The pattern gives a four-digit year, two-digit month and two-digit day separated by
            // dots. If a ParseException is thrown, tvTime keeps the text it already had.
            String format = DateUtil.format(DateUtil.toDate(System.currentTimeMillis()), "yyyy.MM.dd");
            viewBinding.tvTime.setText(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        adControl.showAd(viewBinding.adLinearLayout, NewsActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(EventRefresh event) {
        // Only EVENTREFRESH26 is handled here. It closes the loading dialog opened by the refresh
        // button, reloads the list from the shared hotList, then posts EVENTREFRESH24. It runs
        // on the main thread because it touches views.
        if (event != null && event.path == EventRefresh.EVENTREFRESH26) {
            // Any exception here is printed and swallowed so it cannot escape the main-thread
            // handler, but the steps after the failing one are skipped.
            try {
                hideLoadDialog();
                ToastUtils2.showToast(this, "刷新成功");
                newsAdapter.setItems(MyApplication.getInstance().hotList);
                EventBus.getDefault().post(new EventRefresh(EventRefresh.EVENTREFRESH24));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
