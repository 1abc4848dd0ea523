package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the "mine" page. Parameters follow the layout ids in ActivityMineMainBindingImpl's
 * order; fields carry the names MineNewActivity reads: back = imgClickFinish, login = relClickLogin,
 * notLoggedIn = tvnhwdl, loginHint = tvnhwd2, userName = username, userInfo = tvnhwd3,
 * memberStatus = imgalg3, openMember = tvClickPuy, collect = clickCollect,
 * searchHistory = relClickHistorys, formula = clickgs, priceFeedback = clickOption,
 * bugFeedback = clickJB, shareApp = click1, privacyPolicy = click2, aboutMe = click3,
 * userAgreement = click4, accountActions = linloginOutRoot, exitLogin = loginOut,
 * cancelAccount = cancel. The two row labels, two row icons and the avatar are not kept.
 */
public abstract class ActivityMineMainBinding extends ViewDataBinding {
    @NonNull public final LinearLayout cancelAccount, shareApp, privacyPolicy, aboutMe, userAgreement;
    @NonNull public final RelativeLayout collect;
    @NonNull public final LinearLayout bugFeedback, priceFeedback, formula;
    @NonNull public final ImageView back, memberStatus;
    @NonNull public final LinearLayout accountActions, exitLogin;
    @NonNull public final RelativeLayout searchHistory, login;
    @NonNull public final ImageView openMember;
    @NonNull public final TextView loginHint, userInfo, notLoggedIn, userName;
    public ActivityMineMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView alg1tvs, TextView alg1tvs2, LinearLayout cancel, LinearLayout click1,
        LinearLayout click2, LinearLayout click3, LinearLayout click4, RelativeLayout clickCollect,
        LinearLayout clickJB, LinearLayout clickOption, LinearLayout clickgs,
        ImageView imgClickFinish, ImageView imgalg1, ImageView imgalg2, ImageView imgalg3,
        ImageView imgsetHeaders, LinearLayout linloginOutRoot, LinearLayout loginOut,
        RelativeLayout relClickHistorys, RelativeLayout relClickLogin, ImageView tvClickPuy,
        TextView tvnhwd2, TextView tvnhwd3, TextView tvnhwdl, TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelAccount = cancel; this.shareApp = click1; this.privacyPolicy = click2;
        this.aboutMe = click3; this.userAgreement = click4; this.collect = clickCollect;
        this.bugFeedback = clickJB; this.priceFeedback = clickOption; this.formula = clickgs;
        this.back = imgClickFinish; this.memberStatus = imgalg3;
        this.accountActions = linloginOutRoot; this.exitLogin = loginOut;
        this.searchHistory = relClickHistorys; this.login = relClickLogin;
        this.openMember = tvClickPuy; this.loginHint = tvnhwd2; this.userInfo = tvnhwd3;
        this.notLoggedIn = tvnhwdl; this.userName = username;
    }
}
