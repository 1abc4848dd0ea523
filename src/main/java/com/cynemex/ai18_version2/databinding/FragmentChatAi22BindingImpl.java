/*
 * Fills the chat layout's base binding from an inflated tree. The static table gives each of the
 * 18 ids a slot from 1 to 18. mapBindings then collects the views into a 19-slot array with the
 * root at slot 0. The second constructor reorders those slots into the base class's alphabetical
 * parameter order. No variables are held, so a rebind only clears the dirty flag.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shunlinxiangrj.bfbxiez.R;

public class FragmentChatAi22BindingImpl extends FragmentChatAi22Binding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.tvTime,1); viewIds.put(R.id.historyLayoutClick2,2); viewIds.put(R.id.tvHistoryContent,3); viewIds.put(R.id.historyLayout,4); viewIds.put(R.id.linShowAIFirst,5); viewIds.put(R.id.clickMore,6); viewIds.put(R.id.tvClick1,7); viewIds.put(R.id.tvClick2,8); viewIds.put(R.id.tvClick3,9); viewIds.put(R.id.tvClick4,10); viewIds.put(R.id.tvClick5,11); viewIds.put(R.id.aiLayout,12); viewIds.put(R.id.tvAiContent,13); viewIds.put(R.id.answerCompleteLayout,14); viewIds.put(R.id.imgCopyVisibleAi,15); viewIds.put(R.id.meLayout,16); viewIds.put(R.id.tvMeContent,17); viewIds.put(R.id.aiWaitingLayout,18); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    public FragmentChatAi22BindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 19, includes, viewIds)); }
    public FragmentChatAi22BindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // The slots follow the id table, not the parameter order. For example, aiLayout is the
        // first parameter but comes from slot 12, and tvTime is the last but comes from slot 1. A
        // wrong index here passes the wrong view, and it can still run whenever the two types
        // agree.
        super(b, root, 0, (LinearLayout)bindings[12], (LinearLayout)bindings[18], (LinearLayout)bindings[14], (LinearLayout)bindings[6], (LinearLayout)bindings[4], (LinearLayout)bindings[2], (TextView)bindings[15], (LinearLayout)bindings[5], (LinearLayout)bindings[16], (TextView)bindings[13], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[11], (TextView)bindings[3], (TextView)bindings[17], (TextView)bindings[1]);
        // The root must be a LinearLayout. The closing invalidateAll sets the flag to 1 and
        // requests the first rebind.
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
