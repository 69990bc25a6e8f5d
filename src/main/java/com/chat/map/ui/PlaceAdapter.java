package com.chat.map.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.map.R;
import com.chat.map.databinding.ItemLocationPlaceLayoutBinding;
import com.chat.map.net.PlaceItem;

/**
 * 地点列表：名称、地址，选中的一项打勾。
 */
public class PlaceAdapter extends BaseQuickAdapter<PlaceItem, BaseViewHolder> {
    /** The ticked row. */
    int selected;

    public PlaceAdapter() {
        super(R.layout.item_location_place_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlaceItem item) {
        ItemLocationPlaceLayoutBinding binding = ItemLocationPlaceLayoutBinding.bind(holder.itemView);
        binding.placeTitleTv.setText(item.name);
        binding.placeAddressTv.setText(item.address);
        binding.placeCheckIv.setVisibility(holder.getLayoutPosition() == selected ? View.VISIBLE : View.INVISIBLE);
    }

    void select(int position) {
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }
}
