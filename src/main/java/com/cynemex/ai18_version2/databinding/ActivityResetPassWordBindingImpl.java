/*
 * Binds the password reset layout to its views and declares no data variables. The static table
 * puts seven ids in slots 2 to 8 of a nine-slot array; slot 0 is the root and slot 1 is a linear
 * layout kept here as adLayout. The second constructor passes the slots to the superclass, wraps
 * slot 2 in a nested button binding, and then follows the shared dirty-flag cycle.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityResetPassWordBindingImpl extends ActivityResetPassWordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The include id takes slot 2, so the view mapBindings stores there is the one that bind
        // wraps below.
        sViewsWithIds.put(R.id.include, 2);
        sViewsWithIds.put(R.id.imgReturn, 3);
        sViewsWithIds.put(R.id.imgClickRight, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.pass, 6);
        sViewsWithIds.put(R.id.pass2, 7);
        sViewsWithIds.put(R.id.adLinearLayout, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout adLayout;

    public ActivityResetPassWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8; adLinearLayout at 8 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityResetPassWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (bindings[2] != null) ? IncludeBtnBinding.bind((android.view.View) bindings[2]) : null
            , (com.xw.repo.XEditText) bindings[5]
            , (com.xw.repo.XEditText) bindings[6]
            , (com.xw.repo.XEditText) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.adLayout = (android.widget.LinearLayout) bindings[1];
        // Slots 0 and 1 are filled from the layout's binding tags, and each tag is cleared after
        // use.
        this.adLayout.setTag(null);
        setRootTag(root);
        // Narrows the initializer's all-ones flag to 1 and requests the first rebind.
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
