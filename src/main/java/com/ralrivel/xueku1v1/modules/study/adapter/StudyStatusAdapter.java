/*
 * Renders study-status choices as rounded labels, taking the text from the entity's
 * getSpecialtyName. The look follows isSelect: base colour on a tinted background when selected,
 * dark text on light grey otherwise. The selection itself is only read here.
 */
package com.ralrivel.xueku1v1.modules.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.study.entity.StudyStatusEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudyStatusAdapter extends BaseQuickAdapter<StudyStatusEntity, BaseViewHolder> {

    public StudyStatusAdapter(@Nullable List<StudyStatusEntity> data) {
        super(R.layout.item_study_status_select, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudyStatusEntity item) {
        if (!TextUtils.isEmpty(item.getSpecialtyName())) {
            helper.setText(R.id.tv_title, item.getSpecialtyName());
        }
        // Both branches write the colour and the background, so reused views always reflect the
        // current item's flag.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.base_color));
            helper.setBackgroundResource(R.id.tv_title, R.drawable.shape_round_feeded_45);
        }else{
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_333333));
            helper.setBackgroundResource(R.id.tv_title, R.drawable.shape_round_f3f3f3_45);
        }

    }
}
