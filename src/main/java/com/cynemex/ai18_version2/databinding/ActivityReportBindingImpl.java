/*
 * Builds the report screen binding from its layout and declares no data variables. The static
 * table assigns eight ids to slots 1 to 8 of a nine-slot array, and slot 0 is the root layout. The
 * second constructor reorders those slots into the superclass's parameter list and keeps the root
 * as its own field. A dirty flag, set at construction and cleared by executeBindings, is the only
 * binding state.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relTop, 1);
        sViewsWithIds.put(R.id.imgClickFinish, 2);
        sViewsWithIds.put(R.id.tvTitles, 3);
        sViewsWithIds.put(R.id.etRemark, 4);
        sViewsWithIds.put(R.id.tvN, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.tvCommitNet, 7);
        // Slot 8 is the highest, which is why mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.adLinearLayout, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position. adLinearLayout from slot 8 goes first,
        // imgClickFinish from slot 2 becomes closeImage, and tvN from slot 5 becomes countText.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 over the initializer's all-ones value and schedules the first pass.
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
        // The layout has no variables, so any id is accepted, the value is ignored and true is
        // returned.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock is all a pass does here; no view receives a
            // value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
