/*
 * One page of the image preview. getInstance stores an image URL in the fragment's arguments.
 * onCreateView inflates a layout with an image and a close view, then initView loads that URL into
 * the image with Glide. Tapping the close view finishes the hosting activity.
 */
package com.ralrivel.xueku1v1.modules.preview.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralrivel.xueku1v1.R;

public class PreViewImageFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView runs, so the listener and the image load find their
        // fields set.
        View view = inflater.inflate(R.layout.fragment_preview_image, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.view_close)
    View mCloseView;
    @BindView(R.id.iv_image)
    ImageView mImageIv;

    String imageUrl;

    private void initView() {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fragment that is detached has no activity, and the tap is then ignored.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Without arguments, the close view still works but no image is loaded.
        if (getArguments() == null) {
            return;
        }
        // A missing key gives an empty string, which the next check skips, so Glide is never asked
        // to load it.
        imageUrl = getArguments().getString("imageUrl", "");
        if (getContext() != null && !TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(mImageIv);
        }
    }

    /**
     * The URL goes into the arguments Bundle, not a field, and initView reads it back from there
     * under the same key.
     */
    public static PreViewImageFragment getInstance(String imageUrl) {
        PreViewImageFragment fragment = new PreViewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }
}
