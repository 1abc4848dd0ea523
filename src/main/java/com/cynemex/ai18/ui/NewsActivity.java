/*
 * Shows a list of sample prompts held in a list on MyApplication, lets the user pick one, and
 * handles a refresh round-trip over the event bus. The refresh button shows a loading dialog and
 * posts EVENTREFRESH25. When an EVENTREFRESH26 event arrives on the main thread, loginEvent hides
 * the dialog, rebinds the adapter to that same shared list and posts EVENTREFRESH24. Picking an
 * item passes a c_2.a() check and the result of loginOrVip(), then posts the prompt text with
 * EVENTREFRESH15 and closes the screen.
 */
package com.cynemex.ai18.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18.MyApplication;
import com.cynemex.ai18.databinding.ActivityNewsBinding;
import com.cynemex.ai18.dialog.DialogVipHint;
import com.cynemex.ai18.entity.EventRefresh;
import com.cynemex.ai18.entity.IDialogCallBack;
import com.cynemex.ai18.ui.adapter.NewsAdapter;
import com.cynemex.ai18.util.b_2;

import java.text.ParseException;
import java.util.ArrayList;

import m1.c_2;
import m1.r_2;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.a_2;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {
    public NewsAdapter newsAdapter;

    @Override
    public void init() {
        viewBinding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until an EVENTREFRESH26 event reaches loginEvent below,
                // which hides it.
                showLoadDialog(true, "加载中...");
                a_2.c().l(new EventRefresh(EventRefresh.EVENTREFRESH25));
            }
        });

        newsAdapter = new NewsAdapter(this, new ArrayList<>());
        viewBinding.d.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.d.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new NewsAdapter.b_2() {
            @Override
            public void a(String content) {
                // Item clicks are ignored entirely unless c_2.a() returns true.
                if (c_2.a()) {
                    // A result of 2 offers the VIP dialog, whose ok opens PayActivity, and 0
                    // returns silently; any other value falls through and sends the prompt.
                    int v = loginOrVip();
                    if (v == 2) {
                        DialogVipHint dialogVipHint = DialogVipHint.C();
                        dialogVipHint.D(new IDialogCallBack() {
                            @Override
                            public void ok(String msg) {
                                startActivity(PayActivity.getIntent(NewsActivity.this));
                            }
                        });
                        dialogVipHint.show(getSupportFragmentManager(), "DialogVipHint");
                        return;
                    } else if (v == 0) {
                        return;
                    }
                    // The prompt is posted before finish() so a subscriber receives the chosen
                    // text as this screen closes.
                    a_2.c().l(new EventRefresh(content, EventRefresh.EVENTREFRESH15));
                    finish();
                }
            }
        });

        // The list lives on the application object, so it is seeded only the first time it is
        // found empty and then survives later openings of this screen; the ten entries repeat some
        // prompts.
        if (MyApplication.b().c.size() <= 0) {
            MyApplication.b().c.add("如何才能写文章方面能快速提高？");
            MyApplication.b().c.add("写一篇关于AI发展前景的议论文");
            MyApplication.b().c.add("帮我写一份关于房屋租聘的合同范本;");
            MyApplication.b().c.add("请解释说明量子纠缠是什么概念？");
            MyApplication.b().c.add("为什么地球那么重，却掉不下去");
            MyApplication.b().c.add("如何才能写文章方面能快速提高？");
            MyApplication.b().c.add("写一篇关于AI发展前景的议论文");
            MyApplication.b().c.add("帮我写一份关于房屋租聘的合同范本");
            MyApplication.b().c.add("请解释说明量子纠缠是什么概念？");
            MyApplication.b().c.add("为什么地球那么重，却掉不下去");
        }
        // The adapter is fed the shared list itself, and a refresh rebinds to that same list.
        newsAdapter.d(MyApplication.b().c);

        // 返回
        viewBinding.b.setOnClickListener(v -> finish());

        // 显示当前日期
        try {
            // The current time goes through b_2.c and then b_2.a with the pattern yyyy.MM.dd; on a
            // ParseException the trace is printed and the date view keeps its layout text.
            String dateF = b_2.c(System.currentTimeMillis());
            String showDate = b_2.a(dateF, "yyyy.MM.dd");
            viewBinding.e.setText(showDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        adControl.v(viewBinding.a, this);
    }

    @org.greenrobot.eventbus.c_2(threadMode = ThreadMode.MAIN)
    public void loginEvent(EventRefresh event) {
        // Null events are dropped; of the remaining events, only EVENTREFRESH26 is acted on.
        if (event == null) {
            return;
        }
        if (event.path == EventRefresh.EVENTREFRESH26) {
            try {
                hideLoadDialog();
                r_2.b(this, "刷新成功");
                newsAdapter.d(MyApplication.b().c);
                // EVENTREFRESH24 is posted only after the adapter has been rebound; an exception
                // anywhere in this block is printed and swallowed.
                a_2.c().l(new EventRefresh(EventRefresh.EVENTREFRESH24));
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_news;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
