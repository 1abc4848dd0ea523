/*
 * Keeps the four views of the share page in public final fields that the subclass fills in one
 * constructor call. The ad holder is the first parameter, followed by the close image, the QR code
 * image and the share button, and the subclass must pass them in that order.
 */
package com.cynemex.ai18_version2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the share page: close image, QR code, share button and the banner ad holder.
 */
public abstract class ActivityShareAppBinding extends ViewDataBinding {
    @NonNull public final LinearLayout adLinearLayout;
    @NonNull public final ImageView closeImage, qrCodeImage;
    @NonNull public final TextView shareButton;
    public ActivityShareAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout adLinearLayout, ImageView closeImage, ImageView qrCodeImage, TextView shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLinearLayout = adLinearLayout; this.closeImage = closeImage;
        this.qrCodeImage = qrCodeImage; this.shareButton = shareButton;
    }
}
