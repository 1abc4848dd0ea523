/*
 * Turns an inflated login layout into a binding. Eleven view ids are mapped to slots 1 to 11, and
 * the view tree is collected into a twelve-slot array. The array constructor casts each slot to
 * the type the base constructor expects. A pending-rebind flag is set at construction and cleared
 * when the framework executes bindings, which assign nothing to the views.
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

import com.shunlinxiangrj.bfbxiez.R;
import com.xw.repo.XEditText;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.imgReturn,1); viewIds.put(R.id.imgLogo,2); viewIds.put(R.id.etUserName,3); viewIds.put(R.id.etPassword,4); viewIds.put(R.id.tvClickYes,5); viewIds.put(R.id.tvRegister,6); viewIds.put(R.id.tvForgetPassword,7); viewIds.put(R.id.imgCheck,8); viewIds.put(R.id.tvCheck,9); viewIds.put(R.id.tvUserAgreement,10); viewIds.put(R.id.tvPrivacyPolicy,11); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 12, includes, viewIds)); }
    public ActivityLoginBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. etPassword (slot 4) comes
        // before etUserName (slot 3), and tvClickYes in slot 5 is passed seventh. A view in a slot
        // that is not the cast type throws ClassCastException here.
        super(b, root, 0, (XEditText)bindings[4], (XEditText)bindings[3], (ImageView)bindings[8], (ImageView)bindings[2], (ImageView)bindings[1], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[7], (TextView)bindings[11], (TextView)bindings[6], (TextView)bindings[10]);
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    /**
     * Clearing the flag is all a rebind does here. After it, hasPendingBindings returns false
     * until invalidateAll sets the flag again.
     */
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
