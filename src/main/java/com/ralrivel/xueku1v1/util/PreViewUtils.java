package com.ralrivel.xueku1v1.util;

import android.app.Activity;
import android.content.Intent;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.preview.view.PreViewImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开全屏图片预览
 */
public class PreViewUtils {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private List<String> imageList;
        private int position;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setImageList(List<String> imageList) {
            this.imageList = imageList;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, PreViewImageActivity.class);
            intent.putStringArrayListExtra(PreViewImageActivity.IMAGE_LIST, new ArrayList<>(imageList));
            intent.putExtra(PreViewImageActivity.SELECT_POSITION, position);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_alpha_in_anim, R.anim.activity_alpha_out_anim);
        }
    }
}
