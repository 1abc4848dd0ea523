/*
 * Adapter for history entries that groups rows under day headers. Each row shows a title and
 * content, and its time label is shown only when the entry starts a new day compared with the row
 * above. Days are compared as "yyyy-MM-dd" strings of the row and its predecessor, so the list
 * must be ordered by time for the headers to group correctly. Tapping a row sends the bound entry
 * to clickListener, which must be set before any row is tapped.
 */
package com.cynemex.ai18_version2.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shunlinxiangrj.bfbxiez.R;
import com.cynemex.ai18_version2.entity.HistoryBean;
import com.cynemex.ai18_version2.util.DateUtil;

import java.util.List;

public class HistoryAdapter extends BaseRecyclerAdapter<HistoryBean> {
    public HistoryAdapter(Context context, List<HistoryBean> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final HistoryBean item = getItems().get(position);
        View rootSearchHistory = holder.getRoot().findViewById(R.id.rootSearchHistory);
        rootSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(item);
            }
        });
        TextView tvTitle = holder.getRoot().findViewById(R.id.tvTitle);
        tvTitle.setText(item.title);
        TextView tvTime = holder.getRoot().findViewById(R.id.tvTime);
        TextView tvContext = holder.getRoot().findViewById(R.id.tvContext);
        tvContext.setText(item.context);
        // Any failure in date conversion is caught and printed, and the time label keeps whatever
        // state it had from its previous bind.
        try {
            // item.time is reduced to a day string, so entries are compared by calendar day rather
            // than exact time.
            String itemDay = DateUtil.format(DateUtil.toDate(item.time), "yyyy-MM-dd");
            //是否是今天
            boolean isToday = DateUtil.isSameDay(DateUtil.format(DateUtil.toDate(System.currentTimeMillis()), "yyyy-MM-dd"), itemDay);
            // A today entry at position 0 reads "今天". A later today entry whose predecessor is
            // from another day shows its date string instead: for rows from yesterday then today,
            // the second row gets the plain date.
            if (isToday) {
                if (position == 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText("今天");
                } else {
                    //上一条的时间
                    String previousDay = DateUtil.format(DateUtil.toDate(getItems().get(position - 1).time), "yyyy-MM-dd");
                    boolean sameDayAsPrevious = DateUtil.isSameDay(itemDay, previousDay);
                    //是否是同一天
                    if (sameDayAsPrevious) {
                        // GONE rather than INVISIBLE removes the header's space, so rows from the
                        // same day sit together.
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(itemDay);
                        tvTime.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // For earlier days the first row always shows its date, and later rows show it
                // only when the day changes: days A, A, B show headers on rows 0 and 2.
                if (position == 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(itemDay);
                } else {
                    //上一条的时间
                    String previousDay = DateUtil.format(DateUtil.toDate(getItems().get(position - 1).time), "yyyy-MM-dd");
                    //是否是同一天
                    if (previousDay.equals(itemDay)) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(itemDay);
                        tvTime.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_stability, parent, false);
        return new ViewHolder(view);
    }

    public HistoryClickListener clickListener;

    public interface HistoryClickListener {
        void onItemClick(HistoryBean item);
    }

    public void setOnItemClickListener(HistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
