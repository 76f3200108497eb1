/*
 * Renders specialty choices as rounded labels whose look follows each item's isSelect flag. A
 * selected item gets the base colour on a tinted background, and any other item gets dark text on
 * light grey. The adapter only reads the flag, and nothing here changes it.
 */
package com.ralrivel.xueku1v1.modules.study.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.study.entity.StudySpecialtyEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudySpecialtyAdapter extends BaseQuickAdapter<StudySpecialtyEntity, BaseViewHolder> {

    public StudySpecialtyAdapter(@Nullable List<StudySpecialtyEntity> data) {
        super(R.layout.item_status_specialty_select, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, StudySpecialtyEntity item) {
        if (!TextUtils.isEmpty(item.getSpecialtyName())) {
            helper.setText(R.id.tv_title, item.getSpecialtyName());
        }
        // Both branches set the colour and the background, so a recycled label never keeps the
        // previous row's highlight.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.base_color));
            helper.setBackgroundResource(R.id.tv_title, R.drawable.shape_round_feeded_45);
        }else{
            helper.setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_333333));
            helper.setBackgroundResource(R.id.tv_title, R.drawable.shape_round_f3f3f3_45);
        }

    }
}
