/*
 * Binds an SMS-code registration layout to typed views and declares no data variables. mapBindings
 * fills a sixteen-slot array. The static table places thirteen ids in slots 3 to 15, while slots 0
 * to 2 hold the root layout, a bottom layout and an included button layout's root. The second
 * constructor casts thirteen slots into the superclass parameters, keeps the root and bottom
 * layouts itself, and binds the include when it is present. The only binding state is one dirty
 * flag, set by invalidateAll and cleared by executeBindings.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityRegisterSmsBindingImpl extends ActivityRegisterSmsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconimg, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.etSmsCode, 5);
        sViewsWithIds.put(R.id.tvSmsCode, 6);
        sViewsWithIds.put(R.id.pass, 7);
        sViewsWithIds.put(R.id.pass2, 8);
        sViewsWithIds.put(R.id.linHttp333, 9);
        sViewsWithIds.put(R.id.switchCb, 10);
        // Entries need not follow slot order: tvAgr takes 12 and tvChecks 11, and mapBindings uses
        // only the slot values.
        sViewsWithIds.put(R.id.tvAgr, 12);
        sViewsWithIds.put(R.id.tvChecks, 11);
        sViewsWithIds.put(R.id.tvPri, 13);
        sViewsWithIds.put(R.id.linClickRegister, 14);
        sViewsWithIds.put(R.id.imgReturn, 15);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    public ActivityRegisterSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers slots 0 to 15; imgReturn, at 15, is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first view argument is etSmsCode from slot 5 and the last is tvSmsCode from slot 6.
        // A new view has to be inserted at the same position in this list and in the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (com.xw.repo.XEditText) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (com.xw.repo.XEditText) bindings[4]
            , (com.xw.repo.XEditText) bindings[7]
            , (com.xw.repo.XEditText) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        // Slots 0 and 1 come from the layout's binding tags rather than the id table, and each tag
        // is cleared once mapBindings has used it.
        this.bottomLayout.setTag(null);
        // mapBindings leaves slot 2 null when it finds no view there, so bind is skipped in that
        // case.
        if (bindings[2] != null) {
            IncludeBtnBinding.bind((android.view.View) bindings[2]);
        }
        setRootTag(root);
        // Runs after the field initializer's all-ones value is in place and sets the flag to 1
        // before requesting the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
