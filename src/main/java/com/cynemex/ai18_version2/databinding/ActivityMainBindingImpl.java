/*
 * Binds a layout whose root LinearLayout sits at slot 0 and whose thirteen identified views fill
 * slots 1 to 13. The static table gives each view ID its slot, mapBindings fills a fourteen-slot
 * array from the inflated tree, and the constructor casts those slots into the superclass
 * constructor's parameters in the order it declares. No variables or observable fields are bound,
 * so the rebinding cycle only sets and clears the dirty flag.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Each ID maps to that view's index in the array mapBindings returns. Slot 0 is reserved
        // for the root, so the highest index, 13, sets the array size of 14 passed below.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.viewPager2, 1);
        viewIds.put(R.id.lin1, 2);
        viewIds.put(R.id.img1, 3);
        viewIds.put(R.id.tv1, 4);
        viewIds.put(R.id.lin2, 5);
        viewIds.put(R.id.img2, 6);
        viewIds.put(R.id.tv2, 7);
        viewIds.put(R.id.lin3, 8);
        viewIds.put(R.id.img3, 9);
        viewIds.put(R.id.tv3, 10);
        viewIds.put(R.id.lin4, 11);
        viewIds.put(R.id.img4, 12);
        viewIds.put(R.id.tv4, 13);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll lowers the value to 1; any non-zero
     * value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // If a view with a listed ID is not found, its slot stays null and the matching cast below
        // passes null on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIds));
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[3], (ImageView) bindings[6],
                (ImageView) bindings[9], (ImageView) bindings[12],
                (LinearLayout) bindings[2], (LinearLayout) bindings[5],
                (LinearLayout) bindings[8], (LinearLayout) bindings[11],
                (TextView) bindings[4], (TextView) bindings[7],
                (TextView) bindings[10], (TextView) bindings[13],
                (ViewPager2) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root
        // view, so the binding can later be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so all three read and
        // write the flag consistently.
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0L; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
}
