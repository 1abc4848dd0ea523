/*
 * Ranked list of news titles. Each row shows a title and its 1-based rank, with the first three
 * ranks drawn as medal images instead of numbers. Tapping a row passes that row's title to the
 * listener when one is set.
 */
package com.cynemex.ai18_version2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shunlinxiangrj.bfbxiez.R;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<String> {
    public NewsAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final TextView tvNum = holder.getRoot().findViewById(R.id.tvNum);
        TextView tvTitle = holder.getRoot().findViewById(R.id.tvTitle);
        ImageView imgnum = holder.getRoot().findViewById(R.id.imgnum);
        tvTitle.setText(getItems().get(position));
        // position + 1 is evaluated before the string concatenation, so position 4 shows "5", not
        // "41".
        tvNum.setText(position + 1 + "");
        // Every branch sets the visibility of both views, so a recycled holder never keeps the
        // previous row's image-or-number state.
        if (position == 0) {
            //第一
            imgnum.setImageResource(R.mipmap.num_1);
            imgnum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
        } else if (position == 1) {
            //第二
            imgnum.setImageResource(R.mipmap.num_2);
            imgnum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
        } else if (position == 2) {
            //第三
            imgnum.setImageResource(R.mipmap.num_3);
            imgnum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
        } else {
            // From position 3 onward the rank number is shown in place of an image.
            imgnum.setVisibility(View.GONE);
            tvNum.setVisibility(View.VISIBLE);
        }
        View rootSearchHistory = holder.getRoot().findViewById(R.id.rootSearchHistory);
        rootSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The title is looked up again by the captured position at tap time, so it
                    // comes from the list as it is then.
                    clickListener.onItemClick(getItems().get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_news, parent, false);
        return new ViewHolder(view);
    }

    public NewsClickListener clickListener;

    public interface NewsClickListener {
        void onItemClick(String item);
    }

    public void setOnItemClickListener(NewsClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
