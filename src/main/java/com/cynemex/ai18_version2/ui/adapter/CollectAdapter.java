/*
 * Adapter for saved creation entries. Each row shows the item's introduction, its title and a
 * drawable looked up by image name, and tapping the row forwards the item to the listener. It
 * inflates the same history-record layout as HistoryRecordAdapter and differs in showing the
 * introduction instead of the message content.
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

public class CollectAdapter extends BaseRecyclerAdapter<CreationListInfo> {
    public CollectAdapter(Context context, List<CreationListInfo> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CreationListInfo menuItem = getItems().get(position);
        TextView tvContext = holder.getRoot().findViewById(R.id.tvContext);
        tvContext.setText(menuItem.getIntroduction());
        TextView title = holder.getRoot().findViewById(R.id.title);
        title.setText(menuItem.getTitle());
        ImageView imgHeader = holder.getRoot().findViewById(R.id.imgHeader);
        // getIdentifier turns the stored image name into a drawable id at runtime; a name with no
        // matching drawable gives 0.
        int drawableResId = getContext().getResources().getIdentifier(menuItem.getImage(), "drawable", getContext().getPackageName());
        imgHeader.setImageResource(drawableResId);
        View rootSearchHistory = holder.getRoot().findViewById(R.id.rootSearchHistory);
        // A new listener is set on every bind, replacing the one from whatever position this
        // recycled holder showed before.
        rootSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The item is fetched again by the captured position when the tap happens, so
                    // it comes from the list as it is at click time.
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
     * Optional: while it is null, row taps do nothing.
     */
    public CollectClickListener clickListener;

    public interface CollectClickListener {
        void onItemClick(CreationListInfo item);
    }

    public void setOnItemClickListener(CollectClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
