/*
 * Adapter for AiChatBean entries, with its own holder that finds the image, title and content
 * views once when the row is created. The public items list starts empty and callers fill it
 * directly; nothing here notifies the RecyclerView, so callers must call a notify method after
 * changing it. A tap passes the bound bean to the listener given at construction.
 */
package com.cynemex.ai18_version2.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.entity.AiChatBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.DataViewHolder> {
    /**
     * Starts non-null but is public and can be replaced; getItemCount treats null as empty.
     */
    public List<AiChatBean> items = new ArrayList<>();

    /**
     * Can be null, in which case taps are ignored.
     */
    public final DataItemClickListener listener;

    public DataListAdapter(DataItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull DataViewHolder holder, int position) {
        AiChatBean data = items.get(position);
        // img is a drawable resource name, as in the characters list; 0 (no such drawable) clears it.
        holder.imgSrc.setImageResource(holder.itemView.getResources()
                .getIdentifier(data.img, "drawable", holder.itemView.getContext().getPackageName()));
        holder.tvTitle.setText(data.name);
        holder.tvContext.setText(data.content);
        // Unlike the position-based adapters, the click uses the bean captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more_fun3, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // ViewHolder
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSrc;
        TextView tvTitle, tvContext;

        public DataViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imgSrc = itemView.findViewById(R.id.imgSrc);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContext = itemView.findViewById(R.id.tvContext);
        }
    }

    public interface DataItemClickListener {
        void onItemClick(AiChatBean item);
    }
}
