/*
 * Binds the search details layout to twenty-two views and declares no data variables. mapBindings
 * fills a 22-slot array: the static table places twenty-one ids in slots 1 to 21, and slot 0 is
 * the root. The second constructor passes all 22 slots to the superclass, root included, and this
 * class declares no view fields of its own. It then clears the root's tag, registers the binding
 * on the root view and marks it dirty.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivitySearchDetailsBindingImpl extends ActivitySearchDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so the numbering here starts at 1.
        sViewsWithIds.put(R.id.viewVisible1, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.linTopRoot, 3);
        sViewsWithIds.put(R.id.relTop222, 4);
        sViewsWithIds.put(R.id.imgClickFinish222, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.imgClickSearch, 7);
        sViewsWithIds.put(R.id.viewVisible4, 8);
        sViewsWithIds.put(R.id.viewVisible5, 9);
        sViewsWithIds.put(R.id.linAnswer, 10);
        sViewsWithIds.put(R.id.tvContext, 11);
        sViewsWithIds.put(R.id.imgNotVisible6, 12);
        sViewsWithIds.put(R.id.linClickChat, 13);
        sViewsWithIds.put(R.id.linHistory, 14);
        sViewsWithIds.put(R.id.deleteimgs, 15);
        sViewsWithIds.put(R.id.relHistory, 16);
        sViewsWithIds.put(R.id.notDateLin, 17);
        sViewsWithIds.put(R.id.relTop, 18);
        sViewsWithIds.put(R.id.imgClickFinish, 19);
        sViewsWithIds.put(R.id.mTitle, 20);
        // tvClickZd at 21 is the highest slot, so the count passed below is 22.
        sViewsWithIds.put(R.id.tvClickZd, 21);
    }

    public ActivitySearchDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivitySearchDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot appears exactly once in this list, in parameter order. For example, deleteimgs
        // from slot 15 is the first argument and the root from slot 0 is the fourteenth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (com.xw.repo.XEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // rootLayout comes from the superclass, since this class declares no such field, and the
        // superclass constructor has already run by this point.
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // The field initializer set the flag to all ones after super returned; this call sets it
        // to 1 and schedules the first pass.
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
            // Any nonzero flag counts as pending; executeBindings is the only place that sets it
            // back to 0.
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
