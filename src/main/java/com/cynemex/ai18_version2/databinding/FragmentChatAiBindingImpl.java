/*
 * Builds the chat screen binding. The id table places six views in slots 1 to 6, and mapBindings
 * fills a 7-slot array with the root at slot 0. The constructor then hands the slots to the base
 * class. No variables are bound, so a rebind only clears the dirty flag.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shunlinxiangrj.bfbxiez.R;

public class FragmentChatAiBindingImpl extends FragmentChatAiBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.imgClickMine,1); viewIds.put(R.id.imgClickRight,2); viewIds.put(R.id.swipeRefresh,3); viewIds.put(R.id.recyclerView,4); viewIds.put(R.id.editText,5); viewIds.put(R.id.ivSend,6); }
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    public FragmentChatAiBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 7, includes, viewIds)); }
    public FragmentChatAiBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // The parameters follow the base class's alphabetical order, so the slots are picked out
        // of sequence: editText comes from slot 5 and swipeRefresh from slot 3, as the id table
        // assigns them.
        super(b, root, 0, (EditText)bindings[5], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[6], (RecyclerView)bindings[4], (SwipeRefreshLayout)bindings[3]);
        // Clearing the root's tag and calling setRootTag attaches this binding to the root view.
        // The final invalidateAll schedules the first rebind.
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
