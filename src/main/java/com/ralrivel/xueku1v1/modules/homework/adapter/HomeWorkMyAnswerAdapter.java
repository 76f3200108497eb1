/*
 * Shows a list of answer image URL strings. Each row loads its URL with Glide. Two actions are
 * reported through one listener: tapping item_tab passes the position and URL, and tapping
 * iv_delete passes only the position. The adapter does not remove items itself.
 */
package com.ralrivel.xueku1v1.modules.homework.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description 我的回答列表
 */
public class HomeWorkMyAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeWorkMyAnswerAdapter(@Nullable List<String> data) {
        super(R.layout.item_home_work_my_answer, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String url) {
        // Items with an empty URL skip loading, and the recycled ImageView is cleared of the
        // previous item's image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into((ImageView) holder.getView(R.id.iv_image));
        } else {
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.iv_image));
        }

        // The listener is looked up when tapped, so one set after binding still receives the tap.
        holder.getView(R.id.item_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder.getAdapterPosition(), url);
                }
            }
        });

        // The position is read at tap time, so after earlier removals it is the current index. The
        // listener must remove the item from the data and notify the adapter.
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    private onItemImageClickListener listener;

    public void setOnItemImageClickListener(onItemImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * A single interface carries both actions, so an implementer must supply both onClick and
     * onDelete.
     */
    public interface onItemImageClickListener {
        void onClick(int position, String url);
        void onDelete(int position);
    }

}
