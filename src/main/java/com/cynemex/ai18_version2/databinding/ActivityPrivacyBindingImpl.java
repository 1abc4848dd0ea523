/*
 * Binds the privacy screen's layout to typed view references and declares no data variables. The
 * static table puts four view ids in slots 1 to 4 of the array that mapBindings fills, and slot 0
 * holds the root. The second constructor passes those slots to the superclass in its parameter
 * order. The only binding state is one dirty flag: construction sets it, requestRebind schedules a
 * pass, and executeBindings clears it.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the five-slot array, so the count 5 passed to mapBindings
        // must stay above the largest index, 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgClickFinish, 1);
        sViewsWithIds.put(R.id.mTitle, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.addLine, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: addLine sits in slot 4 but
        // is the first view argument, and imgClickFinish in slot 1 is the second.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.cynemex.ai18_version2.view.LollipopFixedWebView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read from the root layout, so that tag is not left on the
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point, because
        // initializers run right after super returns; this call narrows it to 1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock on this makes the write visible to whichever thread later runs
                // executeBindings or hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
