/*
 * Adapter for creation records. Each row shows the stored message content, its title and a
 * drawable resolved from the image name, and tapping forwards the item at that position to the
 * listener when one is set. It shares the history-record layout with CollectAdapter.
 */
package com.cynemex.ai18_version2.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.database.entity.CreationListInfo;

import java.util.List;

public class HistoryRecordAdapter extends BaseRecyclerAdapter<CreationListInfo> {
    public HistoryRecordAdapter(Context context, List<CreationListInfo> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CreationListInfo menuItem = getItems().get(position);
        TextView tvContext = holder.getRoot().findViewById(R.id.tvContext);
        // Every literal "null" substring is replaced with the placeholder, so "name:null" shows as
        // "name:（未填）"; any word that merely contains "null" is changed too.
        tvContext.setText(menuItem.getMessageContent().replace("null", "（未填）"));
        TextView title = holder.getRoot().findViewById(R.id.title);
        title.setText(menuItem.getTitle());
        ImageView imgHeader = holder.getRoot().findViewById(R.id.imgHeader);
        int drawableResId = getContext().getResources().getIdentifier(menuItem.getImage(), "drawable", getContext().getPackageName());
        // An image name with no matching drawable resolves to id 0 here.
        imgHeader.setImageResource(drawableResId);
        View rootSearchHistory = holder.getRoot().findViewById(R.id.rootSearchHistory);
        rootSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again by position at tap time rather than captured at bind.
                if (clickListener != null) {
                    clickListener.onItemClick(getItems().get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_history_record, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored meanwhile.
     */
    public HistoryRecordClickListener clickListener;

    public interface HistoryRecordClickListener {
        void onItemClick(CreationListInfo item);
    }

    public void setOnItemClickListener(HistoryRecordClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
