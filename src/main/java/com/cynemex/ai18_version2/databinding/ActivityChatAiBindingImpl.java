/*
 * Binds the chat screen. It finds ten views by id, casts each to its widget type and passes them
 * to the base class in that class's parameter order. It also keeps a dirty-flag word that tells
 * the binding framework whether a rebind is pending. The layout has no variables, so a rebind only
 * resets that word.
 */
package com.cynemex.ai18_version2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shunlinxiangrj.bfbxiez.R;

public class ActivityChatAiBindingImpl extends ActivityChatAiBinding {
    @Nullable public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable public static final SparseIntArray viewIds;
    static { viewIds = new SparseIntArray(); viewIds.put(R.id.imgClickFinish,1); viewIds.put(R.id.title,2); viewIds.put(R.id.imgSex,3); viewIds.put(R.id.secondTitle,4); viewIds.put(R.id.mTitle,5); viewIds.put(R.id.imgClickRight,6); viewIds.put(R.id.swipeRefresh,7); viewIds.put(R.id.recyclerView,8); viewIds.put(R.id.editText,9); viewIds.put(R.id.ivSend,10); }
    /**
     * dirtyFlags starts at -1 with every bit set, but the constructor's invalidateAll sets it to 1
     * before any pass runs.
     */
    @NonNull public final LinearLayout rootLayout; public long dirtyFlags = -1L;
    /**
     * 11 slots: ten ids plus the root.
     */
    public ActivityChatAiBindingImpl(@Nullable DataBindingComponent b, @NonNull View root) { this(b, root, mapBindings(b, root, 11, includes, viewIds)); }
    public ActivityChatAiBindingImpl(DataBindingComponent b, View root, Object[] bindings) {
        // Example: editText sits in slot 9 but is the first view argument, imgClickFinish from
        // slot 1 is second, and ivSend from slot 10 is fifth. A wrong slot here fails at runtime
        // with ClassCastException or binds the wrong widget.
        super(b, root, 0, (EditText)bindings[9], (ImageView)bindings[1], (TextView)bindings[6], (ImageView)bindings[3], (TextView)bindings[10], (TextView)bindings[5], (RecyclerView)bindings[8], (TextView)bindings[4], (SwipeRefreshLayout)bindings[7], (TextView)bindings[2]);
        // The root must be a LinearLayout or this cast throws; setRootTag lets the binding be
        // found again from the root view.
        this.rootLayout = (LinearLayout)bindings[0]; this.rootLayout.setTag(null); setRootTag(root); invalidateAll();
    }
    @Override public void invalidateAll() { synchronized(this){dirtyFlags=1L;} requestRebind(); }
    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use for writing.
     */
    @Override public boolean hasPendingBindings() { synchronized(this){return dirtyFlags!=0L;} }
    @Override public boolean setVariable(int id, @Nullable Object o){return true;}
    @Override public boolean onFieldChange(int id, Object o, int f){return false;}
    /**
     * Clears the flags and applies nothing, because no expressions exist.
     */
    @Override public void executeBindings(){synchronized(this){dirtyFlags=0L;}}
}
