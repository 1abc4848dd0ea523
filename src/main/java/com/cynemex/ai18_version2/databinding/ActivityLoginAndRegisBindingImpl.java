/*
 * Creates the login/register binding from an inflated layout whose root is a LinearLayout. A
 * static id table gives each of nineteen views a slot, and mapBindings fills an array of twenty.
 * The array constructor casts the slots and hands them to the base constructor in its parameter
 * order. The remaining methods keep a single dirty flag so the data binding framework knows
 * whether a rebind is pending; none of them binds a value.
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

public class ActivityLoginAndRegisBindingImpl extends ActivityLoginAndRegisBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.imgReturn,1); viewIds.put(R.id.linTab,2); viewIds.put(R.id.tvLoginTab,3); viewIds.put(R.id.tvRegisterTab,4); viewIds.put(R.id.tvUserNameLabel,5); viewIds.put(R.id.etUserName,6); viewIds.put(R.id.linSmsCode,7); viewIds.put(R.id.etSmsCode,8); viewIds.put(R.id.tvSmsCode,9); viewIds.put(R.id.viewSmsLine,10); viewIds.put(R.id.etPassword,11); viewIds.put(R.id.linPassword2,12); viewIds.put(R.id.etPassword2,13); viewIds.put(R.id.tvSubmit,14); viewIds.put(R.id.tvForgetPassword,15); viewIds.put(R.id.imgCheck,16); viewIds.put(R.id.tvCheck,17); viewIds.put(R.id.tvUserAgreement,18); viewIds.put(R.id.tvPrivacyPolicy,19); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    /**
     * Size 20 is the nineteen table slots plus slot 0 for the root, and every slot number in the
     * table must be below it.
     */
    public ActivityLoginAndRegisBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 20, includes, viewIds)); }
    public ActivityLoginAndRegisBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        super(b, root, 0, (XEditText)bindings[8], (TextView)bindings[15], (LinearLayout)bindings[12], (XEditText)bindings[6], (XEditText)bindings[11], (XEditText)bindings[13], (LinearLayout)bindings[2], (ImageView)bindings[16], (TextView)bindings[18], (ImageView)bindings[1], (TextView)bindings[17], (TextView)bindings[14], (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[19], (TextView)bindings[4], (TextView)bindings[9], (LinearLayout)bindings[7], (View)bindings[10]);
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
