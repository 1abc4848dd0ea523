/*
 * Gives the search details screen typed access to its views: an XEditText, a RecyclerView, a
 * NestedScrollView and a set of image, text and layout views. The subclass passes twenty-two
 * views, and twenty of them are kept in public final fields assigned once by the constructor.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xw.repo.XEditText;

/**
 * Base binding for the search details screen. linTopRoot and mTitle are accepted but not stored.
 */
public abstract class ActivitySearchDetailsBinding extends ViewDataBinding {
    @NonNull public final ImageView deleteimgs, imgClickFinish, imgClickFinish222, imgClickSearch, imgNotVisible6;
    @NonNull public final LinearLayout linAnswer, linClickChat, linHistory;
    @NonNull public final XEditText name;
    @NonNull public final LinearLayout notDateLin;
    @NonNull public final RecyclerView relHistory;
    /**
     * rootLayout is a field of this base class. A subclass field with the same name would hide it
     * rather than replace it, so reads through the base type would still see this one.
     */
    @NonNull public final RelativeLayout rootLayout, relTop, relTop222;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView tvClickZd, tvContext;
    /**
     * viewVisible1, viewVisible4 and viewVisible5 share a name stem but have three types: View,
     * ImageView and TextView. Code that toggles them together can rely only on View members.
     */
    @NonNull public final View viewVisible1;
    @NonNull public final ImageView viewVisible4;
    @NonNull public final TextView viewVisible5;
    /**
     * The list is alphabetical except that rootLayout sits before relTop. The subclass call must
     * keep exactly this order.
     */
    public ActivitySearchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView deleteimgs, ImageView imgClickFinish, ImageView imgClickFinish222, ImageView imgClickSearch,
        ImageView imgNotVisible6, LinearLayout linAnswer, LinearLayout linClickChat, LinearLayout linHistory,
        LinearLayout linTopRoot, TextView mTitle, XEditText name, LinearLayout notDateLin, RecyclerView relHistory,
        RelativeLayout rootLayout, RelativeLayout relTop, RelativeLayout relTop222, NestedScrollView scrollView,
        TextView tvClickZd, TextView tvContext, View viewVisible1, ImageView viewVisible4, TextView viewVisible5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteimgs = deleteimgs; this.imgClickFinish = imgClickFinish; this.imgClickFinish222 = imgClickFinish222;
        this.imgClickSearch = imgClickSearch; this.imgNotVisible6 = imgNotVisible6; this.linAnswer = linAnswer;
        this.linClickChat = linClickChat; this.linHistory = linHistory; this.name = name; this.notDateLin = notDateLin;
        this.relHistory = relHistory; this.rootLayout = rootLayout; this.relTop = relTop; this.relTop222 = relTop222;
        this.scrollView = scrollView; this.tvClickZd = tvClickZd; this.tvContext = tvContext;
        this.viewVisible1 = viewVisible1; this.viewVisible4 = viewVisible4; this.viewVisible5 = viewVisible5;
    }
}
