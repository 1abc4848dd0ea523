/*
 * Shows a membership purchase screen. It requests the product list for FeatureEnum.AI_TOOL,
 * receives the list through an EventBus subscriber, and fills up to three plan cards with each
 * product's feature text and a whole-number price. The user picks a card (mTagShopping) and a
 * payment method (mTag), and must tick the agreement box (mFlag) before net() passes the chosen
 * product to PayInterface.pay. A successful PayEvent starts a background thread that polls the
 * order status until it leaves PENDING, then posts a PayResultEvent that the main-thread
 * subscriber turns into a toast or a success dialog. The polling thread, getOrderStatus and
 * onDestroy share the shouldLoading flag, and onDestroy stops polling through it.
 */
package com.cynemex.ai18_version2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.shunlinxiangrj.bfbxiez.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynemex.ai18_version2.databinding.ActivityPayBinding;
import com.cynemex.ai18_version2.dialog.PublicDialogSingle;
import com.cynemex.ai18_version2.entity.IDialogCallBack;
import com.cynemex.ai18_version2.net.BaseDto;
import com.cynemex.ai18_version2.net.CacheUtils;
import com.cynemex.ai18_version2.net.DataResponse;
import com.cynemex.ai18_version2.net.HttpUtils;
import com.cynemex.ai18_version2.net.InterfaceManager.LoginNet;
import com.cynemex.ai18_version2.net.InterfaceManager.PayInterface;
import com.cynemex.ai18_version2.net.Linq;
import com.cynemex.ai18_version2.net.PayDao;
import com.cynemex.ai18_version2.net.common.CommonApiService;
import com.cynemex.ai18_version2.net.common.dto.OrderStatusDto;
import com.cynemex.ai18_version2.net.common.vo.LoginVO;
import com.cynemex.ai18_version2.net.common.vo.OrderVO;
import com.cynemex.ai18_version2.net.common.vo.ProductFeatureVO;
import com.cynemex.ai18_version2.net.common.vo.ProductVO;
import com.cynemex.ai18_version2.net.common.vo.UserFeatureVO;
import com.cynemex.ai18_version2.net.constants.FeatureEnum;
import com.cynemex.ai18_version2.net.constants.PayTypeEnum;
import com.cynemex.ai18_version2.net.event.AutoLoginEvent;
import com.cynemex.ai18_version2.net.event.PayEvent;
import com.cynemex.ai18_version2.net.event.PayResultEvent;
import com.cynemex.ai18_version2.net.util.SharePreferenceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity passes itself to api.handleIntent as the IWXAPIEventHandler, but its onReq and
 * onResp bodies are empty, so no payment result is handled through them.
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> implements IWXAPIEventHandler {
    /**
     * WeChat SDK handle built in initWechatPay and handed to PayDao before each payment. It stays
     * null until init() reaches set().
     */
    private IWXAPI api;
    public TextView mTv1, mTv2, mTv3;
    public TextView mTvNumber1, mTvNumber2, mTvNumber2Alg, mTvNumber3, mTvNumber1Alg, mTvNumber3Alg;
    public ImageView checkBox;
    public LinearLayout mLin1, mLin2, mLin3;
    public TextView tvClicksOkHttp;
    public RelativeLayout relRoots3;
    /**
     * Agreement checkbox state. While it is false, net() shows the relRoots3 prompt instead of
     * paying.
     */
    public boolean mFlag;
    /**
     * Set once in initCheckState from the login config. tag1Set and tag2Set read these flags to
     * decide whether to repaint the method options.
     */
    public boolean showWxPay;
    public boolean showAlipay;
    /**
     * Index of the selected plan card, from 0 to 2. net() uses it directly as an index into data,
     * and VipBus resets it to 0 whenever a new list arrives.
     */
    private int mTagShopping;
    /**
     * Payment method. In net(), 1 maps to WXPAY_APP and any other value maps to ALIPAY_APP. It
     * starts at 1, so that method stays chosen if neither option ends up visible.
     */
    private int mTag = 1;

    /**
     * Paints the three texts of the selected card opaque white and the other cards' texts
     * "#99ffffff", which is white with alpha 0x99, about 60 percent. For example, with
     * mTagShopping 1 only mTv2, mTvNumber2 and mTvNumber2Alg become opaque.
     */
    private void colorsSet() {
        mTvNumber3.setTextColor(mTagShopping == 2 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTvNumber3Alg.setTextColor(mTagShopping == 2 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTv3.setTextColor(mTagShopping == 2 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTvNumber2.setTextColor(mTagShopping == 1 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTvNumber2Alg.setTextColor(mTagShopping == 1 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTv2.setTextColor(mTagShopping == 1 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTvNumber1.setTextColor(mTagShopping == 0 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTvNumber1Alg.setTextColor(mTagShopping == 0 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
        mTv1.setTextColor(mTagShopping == 0 ? Color.parseColor("#ffffff") : Color.parseColor("#99ffffff"));
    }

    /**
     * The no-argument getIntent() called in initWechatPay is the Activity's own method, not this
     * static overload.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PayActivity.class);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    /**
     * Finds views and attaches click handlers, then calls set() last. set() starts the product
     * request, and VipBus writes into the card views, so those views must already be found when
     * the list arrives.
     */
    @Override
    public void init() {
        setCustomTitle("订阅会员");
        tvClicksOkHttp = findViewById(R.id.tvClickYes);
        relRoots3 = findViewById(R.id.relRoots3);
        // The back image first closes the agreement prompt if it is showing, and finishes the
        // activity only when the prompt is hidden.
        findViewById(R.id.imgClickFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relRoots3.getVisibility() == View.VISIBLE) {
                    relRoots3.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }
        });
        viewBinding.tvNets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                net();
            }
        });
        findViewById(R.id.imgCloses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relRoots3.setVisibility(View.GONE);
            }
        });
        // Accepting in the prompt ticks the agreement box and calls net() again in one step, so
        // the second pass gets past the mFlag check.
        tvClicksOkHttp.setText("同意并去支付");
        tvClicksOkHttp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relRoots3.setVisibility(View.GONE);
                mFlag = true;
                checkBox.setImageResource(R.mipmap.iconcheck_s);
                net();
            }
        });
        checkBox = findViewById(R.id.checkbox);
        // Both the tvClicks3 label and the checkbox image toggle the same flag, which keeps the
        // icon and mFlag in step.
        findViewById(R.id.tvClicks3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlag = !mFlag;
                checkBox.setImageResource(mFlag ? R.mipmap.iconcheck_s : R.mipmap.iconcheck_n);
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlag = !mFlag;
                checkBox.setImageResource(mFlag ? R.mipmap.iconcheck_s : R.mipmap.iconcheck_n);
            }
        });
        // Both links open HttpPrivacy3Activity with the same argument.
        findViewById(R.id.tvClickHyfwxy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpPrivacy3Activity.startIntent(PayActivity.this, 123123);
            }
        });
        findViewById(R.id.tvClicks222).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpPrivacy3Activity.startIntent(PayActivity.this, 123123);
            }
        });
        mTv1 = findViewById(R.id.title1);
        mTv2 = findViewById(R.id.title2);
        mTv3 = findViewById(R.id.title3);
        mTvNumber1 = findViewById(R.id.number1);
        mTvNumber2 = findViewById(R.id.number2);
        mTvNumber3 = findViewById(R.id.number3);
        mTvNumber1Alg = findViewById(R.id.number1left);
        mTvNumber2Alg = findViewById(R.id.number2left);
        mTvNumber3Alg = findViewById(R.id.number3left);
        mLin1 = findViewById(R.id.bg1);
        mLin2 = findViewById(R.id.bg2);
        mLin3 = findViewById(R.id.bg3);
        // Each card handler closes the prompt, records its own index, and gives itself the vip_s
        // background and the other two cards vip_n. It then recolours the texts through
        // colorsSet().
        mLin1.setOnClickListener(v -> {
            relRoots3.setVisibility(View.GONE);
            mTagShopping = 0;
            mLin1.setBackgroundResource(R.mipmap.vip_s);
            mLin2.setBackgroundResource(R.mipmap.vip_n);
            mLin3.setBackgroundResource(R.mipmap.vip_n);
            colorsSet();
        });
        mLin2.setOnClickListener(v -> {
            relRoots3.setVisibility(View.GONE);
            mTagShopping = 1;
            mLin1.setBackgroundResource(R.mipmap.vip_n);
            mLin2.setBackgroundResource(R.mipmap.vip_s);
            mLin3.setBackgroundResource(R.mipmap.vip_n);
            colorsSet();
        });
        mLin3.setOnClickListener(v -> {
            relRoots3.setVisibility(View.GONE);
            mTagShopping = 2;
            mLin1.setBackgroundResource(R.mipmap.vip_n);
            mLin2.setBackgroundResource(R.mipmap.vip_n);
            mLin3.setBackgroundResource(R.mipmap.vip_s);
            colorsSet();
        });
        set();
    }

    /**
     * Receives the product list on the main thread after a PayInterface.getProductList request. A
     * null or empty list opens the retry dialog. Only sizes 1, 2 and 3 fill cards; any other size
     * fills no card, yet data is still stored and the selection is still reset. Only the title
     * views and the *Alg price views receive text here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> data) {
        hideLoadDialog();
        if (data == null || data.isEmpty()) {
            showGetDataFail();
            return;
        }
        try {
            this.data = data;
            int size = data.size();
            if (size == 1) {
                mLin1.setVisibility(View.VISIBLE);
                String productFeatureStr = getProductFeatureStr(data.get(0));
                mTv1.setText(productFeatureStr);
                // DecimalFormat("#") prints no fraction digits and rounds half-even by default.
                // For example, 29.9 becomes "30" and 12.5 becomes "12".
                DecimalFormat df = new DecimalFormat("#");
                String format = df.format(data.get(0).getPrice());
                mTvNumber1Alg.setText(format + "");
            } else if (size == 2) {
                mLin1.setVisibility(View.VISIBLE);
                mLin2.setVisibility(View.VISIBLE);
                mTv1.setText(getProductFeatureStr(data.get(0)));
                DecimalFormat df = new DecimalFormat("#");
                String format = df.format(data.get(0).getPrice());
                mTvNumber1Alg.setText(format + "");

                mTv2.setText(getProductFeatureStr(data.get(1)));
                df = new DecimalFormat("#");
                format = df.format(data.get(1).getPrice());
                mTvNumber2Alg.setText(format + "");

            } else if (size == 3) {

                mLin1.setVisibility(View.VISIBLE);
                mLin2.setVisibility(View.VISIBLE);
                mLin3.setVisibility(View.VISIBLE);

                mTv1.setText(getProductFeatureStr(data.get(0)));
                DecimalFormat df = new DecimalFormat("#");
                String format = df.format(data.get(0).getPrice());
                mTvNumber1Alg.setText(format + "");

                mTv2.setText(getProductFeatureStr(data.get(1)));
                df = new DecimalFormat("#");
                format = df.format(data.get(1).getPrice());
                mTvNumber2Alg.setText(format + "");

                mTv3.setText(getProductFeatureStr(data.get(2)));
                df = new DecimalFormat("#");
                format = df.format(data.get(2).getPrice());
                mTvNumber3Alg.setText(format + "");
            }
            // A new list always resets the selection, and its highlight, to the first card.
            mTagShopping = 0;
            mLin1.setBackgroundResource(R.mipmap.vip_s);
            mLin2.setBackgroundResource(R.mipmap.vip_n);
            mLin3.setBackgroundResource(R.mipmap.vip_n);
            colorsSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a card title with one line per product feature, joined with "\n". An amount-limited
     * feature contributes getAmountDesc(), and a time-limited one contributes its length followed
     * by its unit description, with no separator. For example, length 3 with unit description X
     * gives "3X". A feature with neither limit becomes "终身". A feature with both limits has the
     * two parts concatenated.
     */
    private String getProductFeatureStr(ProductVO vo) {
        return Linq.of(vo.getProductFeatures()).map((ProductFeatureVO productFeature) -> {
            StringBuilder str = new StringBuilder();
            if (productFeature.isLimitAmount()) {
                str.append(productFeature.getAmountDesc());
            }
            if (productFeature.isLimitExpireTime()) {
                str.append(productFeature.getExpireLength() + productFeature.getExpireUnit().getDesc());
            }
            if (!productFeature.isLimitAmount() && !productFeature.isLimitExpireTime()) {
                return "终身";
            }
            return str.toString();
        }).join("\n");
    }

    /**
     * Retry dialog. Pressing ok calls getRootVipList again, which shows the loading dialog and
     * re-requests the list.
     */
    private void showGetDataFail() {
        PublicDialogSingle dialogSingle = PublicDialogSingle.newOutsideTouchInstance(21);
        dialogSingle.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String s) {
                getRootVipList(FeatureEnum.AI_TOOL);
            }
        });
        dialogSingle.show(getSupportFragmentManager(), "PublicDialogSingle");
    }

    private void getRootVipList(FeatureEnum featureEnum) {
        showLoadDialog(true);
        PayInterface.getProductList(featureEnum);
    }

    /**
     * Attaches the method listeners, creates the WeChat handle, sets method visibility and the
     * default method, and then requests the products. The VIP toast is only informational and does
     * not block another purchase.
     */
    private void set() {
        viewBinding.linWx.setOnClickListener(view -> tag1Set());
        viewBinding.linZfb.setOnClickListener(view -> tag2Set());
        initWechatPay();
        initCheckState();
        FeatureEnum featureEnum = FeatureEnum.AI_TOOL;
        getRootVipList(featureEnum);
        boolean canUse = CacheUtils.canUse(featureEnum);
        if (canUse) {
            Toast.makeText(this, "提示：当前已是VIP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The WeChat option shows only when the "wxappId" config is non-empty, and the other option
     * shows unless "disableAlipay" is true. The viewVisible2 divider appears only when both show.
     * If neither shows, no tag method runs, mTag keeps its value, and both options stay hidden.
     */
    private void initCheckState() {

        boolean disableWxPay = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        viewBinding.viewVisible2.setVisibility(View.GONE);
        viewBinding.linZfb.setVisibility(View.GONE);
        viewBinding.linWx.setVisibility(View.GONE);

        showAlipay = !disableAlipay;
        showWxPay = !disableWxPay;
        viewBinding.linWx.setVisibility(showWxPay ? View.VISIBLE : View.GONE);
        viewBinding.linZfb.setVisibility(showAlipay ? View.VISIBLE : View.GONE);
        if (showWxPay && showAlipay) {
            viewBinding.viewVisible2.setVisibility(View.VISIBLE);
            tag1Set();
        } else if (showWxPay) {
            viewBinding.viewVisible2.setVisibility(View.GONE);
            tag1Set();
        } else if (showAlipay) {
            tag2Set();
            viewBinding.viewVisible2.setVisibility(View.GONE);
        }
    }

    /**
     * Always sets mTag to 1, but repaints only when both options are visible. With one option
     * there is nothing to switch visually.
     */
    private void tag1Set() {
        mTag = 1;
        if (showWxPay && showAlipay) {
            viewBinding.tvColorZFB.setTextColor(Color.parseColor("#A0A0FF"));
            viewBinding.tvColorWx.setTextColor(Color.parseColor("#ffffff"));
            viewBinding.imgWx1.setBackgroundResource(R.mipmap.wxicons);
            viewBinding.imgZfb1.setBackgroundResource(R.mipmap.zfbicons_n);
            viewBinding.imgZfb.setImageResource(R.mipmap.checkboxpay_n);
            viewBinding.imgWx.setImageResource(R.mipmap.checkboxpay_s);
        }
    }

    /**
     * Sets mTag to 2 and repaints whenever this option is shown, including when it is the only
     * one.
     */
    private void tag2Set() {
        mTag = 2;
        if (showAlipay) {
            viewBinding.tvColorZFB.setTextColor(Color.parseColor("#ffffff"));
            viewBinding.tvColorWx.setTextColor(Color.parseColor("#A0A0FF"));

            viewBinding.imgZfb1.setBackgroundResource(R.mipmap.zfbicons);
            viewBinding.imgWx1.setBackgroundResource(R.mipmap.wxicons_n);
            viewBinding.imgZfb.setImageResource(R.mipmap.checkboxpay_s);
            viewBinding.imgWx.setImageResource(R.mipmap.checkboxpay_n);
        }

    }

    /**
     * Uses the same "wxappId" config that initCheckState checks. The handle is still created when
     * that value is empty, even though the WeChat option is then hidden.
     */
    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", "")); // 将app注册到微信中
    }

    /**
     * The checks run in a fixed order: connectivity first, then the agreement (showing the prompt
     * if it is unticked), then the method and product. PayDao receives this activity and the api
     * before paying, and onDestroy clears that activity reference again.
     */
    private void net() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!mFlag) {
            relRoots3.setVisibility(View.VISIBLE);
            return;
        }
        // For example, mTag 2, set by tag2Set, yields ALIPAY_APP; mTag 1 yields WXPAY_APP.
        PayTypeEnum pay = mTag == 1 ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP;
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO productVO = null;
        if (data != null && data.size() > 0) {
            // The chosen card index must exist in data. Cards are shown only for list positions
            // that VipBus filled.
            productVO = data.get(mTagShopping);
        }
        if (productVO != null) {
            PayInterface.pay(this, productVO, pay, "", "");
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }

    /**
     * On success, starts polling for the given order number. On failure, shows the event's
     * message; appending "" makes a null message print as "null" instead of passing null to the
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent.isSucceed()) {
            getOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(this, payEvent.getMsg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Written by the main thread and read by the polling thread. The AtomicBoolean makes a clear
     * from onDestroy or from a terminal status visible to the loop.
     */
    private final AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Shows the loading dialog and marks "EXTRA_FEATURE" true before polling. Only the PAID path
     * that successfully stores features sets it back to false.
     */
    private void getOrderStatus(final String orderNo) {
        showLoadDialog(true);
        shouldLoading.set(true);
        // 会员全局标识
        SharePreferenceUtils.put("EXTRA_FEATURE", true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
                // Keeps polling until a terminal status or onDestroy clears the flag. The flag is
                // checked only between requests, so a call already in flight completes first.
                while (shouldLoading.get()) {
                    DataResponse<OrderVO> orderVODataResponse = apiService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO data = orderVODataResponse.getData();
                    // A failed response, and any status the switch does not name, loops again at
                    // once without the three-second pause that PENDING gets.
                    if (orderVODataResponse.success()) {
                        switch (data.getPayStatus()) {
                            case PENDING:
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case REFUNDED:
                                // Each terminal case clears the flag before posting, so the loop
                                // ends after this pass.
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                            case PAID:
                                shouldLoading.set(false);
                                // After payment, fetches the user's features and saves them into
                                // the cached LoginVO before posting success, so the cache is
                                // already updated when the success dialog opens.
                                final DataResponse<List<UserFeatureVO>> userFeatureResp = apiService.userFeatures(new BaseDto());
                                if (userFeatureResp.success()) {
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(userFeatureResp.getData());
                                    // 缓存会员功能
                                    CacheUtils.setLoginData(loginData);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                    // 全局会员标识
                                    SharePreferenceUtils.put("EXTRA_FEATURE", false);
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread even though the polling thread posts it, so
     * touching the UI here is allowed. It hides the loading dialog shown by getOrderStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        hideLoadDialog();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, event.getResult() + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pressing ok refreshes the login data, sets RESULT_OK for a caller that started this screen
     * for a result, and closes the screen.
     */
    private void showPaySuccessDialog() {
        PublicDialogSingle dialogSingle = PublicDialogSingle.newInstance(20);
        dialogSingle.setCallback(new IDialogCallBack() {
            @Override
            public void ok(String s) {
                LoginNet.resetLoginDate(); // 刷新登录信息
                PayActivity.this.setResult(RESULT_OK); // 回调
                finish();
            }
        });
        dialogSingle.show(getSupportFragmentManager(), "PublicDialogSingle");
    }

    /**
     * Clears PayDao's reference to this activity and ends the polling loop on its next check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PayDao.getInstance().setActivity(null);
        shouldLoading.set(false);
    }

    /**
     * The last non-empty product list received in VipBus. net() indexes it with mTagShopping.
     */
    private ArrayList<ProductVO> data;

    /**
     * After a successful auto-login, requests the product list again without showing a loading
     * dialog. A failed or null event shows a toast and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent autoLoginEvent) {
        hideLoadDialog();
        if (autoLoginEvent != null && autoLoginEvent.isSuccess()) {
            FeatureEnum featureEnum = FeatureEnum.AI_TOOL;
            PayInterface.getProductList(featureEnum);
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
