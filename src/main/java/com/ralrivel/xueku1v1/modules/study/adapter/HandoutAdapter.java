/*
 * Binds each handout entry to a row that shows its name. A tap on the row opens WebViewActivity
 * with the handout's link under "url" and a display title under "title", both read from the item
 * bound to that row.
 */
package com.ralrivel.xueku1v1.modules.study.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.study.entity.HandoutEntity;
import com.ralrivel.xueku1v1.modules.web.view.WebViewActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HandoutAdapter extends BaseQuickAdapter<HandoutEntity, BaseViewHolder> {

    public HandoutAdapter(@Nullable List<HandoutEntity> data) {
        super(R.layout.item_handout, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HandoutEntity item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, item.getName());
        }
        // The listener is set again on every bind and closes over this item, so a recycled row
        // always opens the handout it currently shows.
        helper.getView(R.id.item_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The url extra is only added when it is non-empty, so otherwise the started
                // screen finds no url key at all.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    intent.putExtra("url", item.getUrl());
                }
                // The title is the name, then a dot and the format: name 讲义 with format pdf gives
                // 讲义.pdf, an empty name with format pdf gives .pdf, and both empty give an empty
                // title.
                StringBuilder titleBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(item.getName())) {
                    titleBuilder.append(item.getName());
                }
                if (!TextUtils.isEmpty(item.getFormat())) {
                    titleBuilder.append(".").append(item.getFormat());
                }
                intent.putExtra("title", titleBuilder.toString());
                getContext().startActivity(intent);
            }
        });
    }
}
