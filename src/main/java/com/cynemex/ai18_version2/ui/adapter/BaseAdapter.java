package com.cynemex.ai18_version2.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnSelectStateListener;

/**
 * 封装通用Adapter的基类
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 设置数据选中状态监听器
     * @param listener 用于处理数据选中状态变化的监听器
     */
    public void setOnSelectStateListener(OnSelectStateListener<T> listener) {
        // 默认为空实现
    }
}
