/*
 * Base RecyclerView adapter that holds a context and an item list, with a single ViewHolder type
 * that keeps only the inflated root. Subclasses inflate their layout and bind each row by finding
 * child views in that root. A list passed to the constructor is kept as given, while setItems
 * stores a copy and refreshes the whole list.
 */
package com.cynemex.ai18_version2.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    public Context context;
    public List<T> items;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // The copy means later changes to the caller's list do not reach the adapter; a null
        // argument throws here in the ArrayList constructor.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor counts as an empty adapter.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public abstract ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull ViewHolder holder, int position);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 使用通用的root View来绑定xml视图
        public View root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
        }

        public View getRoot() {
            return root; // 直接返回root View
        }

    }

}
