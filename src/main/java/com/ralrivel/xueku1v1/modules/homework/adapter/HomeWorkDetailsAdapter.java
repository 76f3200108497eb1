/*
 * Binds HomeWorkDetailsEntity items to item_home_work_details rows. Each row loads its URL into
 * iv_image with Glide. A tap on item_tab is forwarded, with the row position and URL, to an
 * optional listener.
 */
package com.ralrivel.xueku1v1.modules.homework.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkDetailsEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 作业详情列表
 */
public class HomeWorkDetailsAdapter extends BaseQuickAdapter<HomeWorkDetailsEntity, BaseViewHolder> {

    public HomeWorkDetailsAdapter(@Nullable List<HomeWorkDetailsEntity> data) {
        super(R.layout.item_home_work_details, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeWorkDetailsEntity item) {
        // Items with an empty URL skip loading, and the recycled ImageView is cleared of the
        // previous item's image.
        if (!TextUtils.isEmpty(item.getUrl())) {
            Glide.with(getContext()).load(item.getUrl()).into((ImageView) holder.getView(R.id.iv_image));
        } else {
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.iv_image));
        }

        // A new click handler is set on every bind. It reads the listener when the click happens,
        // so a listener set after binding still gets the click. getAdapterPosition is also read at
        // click time and is -1 if the row is no longer bound to a position.
        holder.getView(R.id.item_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition(), item.getUrl());
                }
            }
        });
    }

    /**
     * Null until setOnItemImageClickListener is called. Taps are ignored while it is null.
     */
    private onItemImageClickListener listener;

    public void setOnItemImageClickListener(onItemImageClickListener listener) {
        this.listener = listener;
    }

    public interface onItemImageClickListener {
        void onClick(int position, String url);
    }

}
