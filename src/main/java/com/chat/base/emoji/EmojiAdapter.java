package com.chat.base.emoji;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.utils.AndroidUtilities;

import java.util.List;

/**
 * Emoji cells of a grid of eight columns: each cell is 30dp and its share of the width left over
 * (extraWidth) across the row, in both directions.
 */
public class EmojiAdapter extends BaseQuickAdapter<EmojiEntry, BaseViewHolder> {
    private final int cellSize;

    public EmojiAdapter(List<EmojiEntry> data, int extraWidth) {
        // Layout id 0: the cell views are built in onCreateDefViewHolder instead.
        super(0, data);
        // extraWidth is in pixels and shared over 8 columns: 80px adds 10px to each cell. A
        // negative value counts as 0.
        cellSize = AndroidUtilities.dp(30) + Math.max(extraWidth, 0) / 8;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(24);
        // The cell fills its column's width; cellSize sets only the height.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize));
        return createBaseViewHolder(textView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EmojiEntry item) {
        ((TextView) holder.itemView).setText(item.getText());
    }
}
