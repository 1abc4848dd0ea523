/*
 * Binds a registration screen's layout to typed views and declares no data variables. mapBindings
 * fills a fourteen-slot array. The static table gives eleven ids slots 3 to 13, while slots 0 to 2
 * hold the root layout, a bottom layout and the root of an included button layout. The second
 * constructor casts eleven slots into the superclass parameters, keeps the root and bottom layouts
 * as its own fields, and binds the include when it is present. A dirty flag, set during
 * construction and cleared by executeBindings, is the only binding state.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityRegisterDaohang19BindingImpl extends ActivityRegisterDaohang19Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconimg, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.pass, 5);
        sViewsWithIds.put(R.id.pass2, 6);
        sViewsWithIds.put(R.id.linHttp333, 7);
        sViewsWithIds.put(R.id.switchCb, 8);
        sViewsWithIds.put(R.id.tvChecks, 9);
        sViewsWithIds.put(R.id.tvAgr, 10);
        sViewsWithIds.put(R.id.tvPri, 11);
        sViewsWithIds.put(R.id.linClickRegister, 12);
        // imgReturn has the highest slot, 13, which is why the constructor below asks mapBindings
        // for 14 slots.
        sViewsWithIds.put(R.id.imgReturn, 13);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;

    public ActivityRegisterDaohang19BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityRegisterDaohang19BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots. For example, imgReturn from slot
        // 13 is the second view argument, right after iconimg from slot 3, and the three edit
        // texts from slots 4, 5 and 6 share one type, so a swap would still compile.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.xw.repo.XEditText) bindings[4]
            , (com.xw.repo.XEditText) bindings[5]
            , (com.xw.repo.XEditText) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Slots 0 and 1 have no entry in the id table; mapBindings fills them from the layout's
        // binding tags, and clearing each tag here drops that marker once it has been read.
        this.rootLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        // Slot 2 is null when mapBindings found no view for it, so bind runs only when a view is
        // present.
        if (bindings[2] != null) {
            IncludeBtnBinding.bind((android.view.View) bindings[2]);
        }
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 1 and schedules a pass, so
        // hasPendingBindings stays true until executeBindings runs.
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
        // No local fields are observed because the count passed to super is 0, so no field change
        // ever asks for a rebind.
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
