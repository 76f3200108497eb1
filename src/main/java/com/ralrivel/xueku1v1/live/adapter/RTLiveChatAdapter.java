/*
 * Binds each chat entry to a row and shows it as rich text in one text view.
 */
package com.ralrivel.xueku1v1.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.live.R;
import com.gensee.view.MyTextViewEx;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RTLiveChatAdapter extends BaseQuickAdapter<ChatVO, BaseViewHolder> {

    public RTLiveChatAdapter(@Nullable List<ChatVO> data) {
        super(R.layout.item_rt_live_chat, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ChatVO item) {
        // A missing name drops the prefix and its colon, and a missing message leaves just the
        // prefix. For name Tom and message hi the row reads "Tom：hi".
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(item.getName())) {
            message.append(item.getName());
            message.append("：");
        }

        if (!TextUtils.isEmpty(item.getMessage())) {
            message.append(item.getMessage());
        }

        MyTextViewEx chatMessage = baseViewHolder.getView(R.id.tv_chat_message);
        // Text is set even when empty, so a recycled row never keeps an earlier message.
        if (!TextUtils.isEmpty(message.toString())) {
            chatMessage.setRichText(message.toString());
        } else {
            chatMessage.setRichText("");
        }
    }
}
