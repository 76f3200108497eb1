/*
 * Full-screen image preview. It reads a list of image URLs and a starting index from the launching
 * Intent, builds one preview fragment per URL, and pages through them with a ViewPager2 and a
 * circle indicator. onCreate sets the layout and a black status bar, and initView reads the extras
 * and wires the pager and indicator fields. The activity serves as its own MVP view, and finish
 * swaps in a fade transition.
 */
package com.ralrivel.xueku1v1.modules.preview.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.preview.adapter.PreViewImagePagerAdapter;
import com.ralrivel.xueku1v1.modules.preview.presenter.IPreViewImagePresenter;
import com.ralrivel.xueku1v1.modules.preview.presenter.PreViewImagePresenter;
import com.ralrivel.xueku1v1.widget.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class PreViewImageActivity extends BaseActivity<IPreViewImageView, IPreViewImagePresenter> implements IPreViewImageView {

    /**
     * Intent extra keys: IMAGE_LIST carries an ArrayList of image URL strings, and SELECT_POSITION
     * carries the index of the page shown first.
     */
    public static final String IMAGE_LIST = "imageList";
    public static final String SELECT_POSITION = "selectPosition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        // 设置状态栏为黑色
        setStatusBarColor(Color.BLACK, true);

    }

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.circle_indicator)
    CircleIndicator mCircleIndicator;

    ArrayList<String> mImageList;
    int mSelectPosition;
    List<Fragment> mFragmentList;
    PreViewImagePagerAdapter mAdapter;

    @Override
    protected void initView(View view) {
        mImageList = getIntent().getStringArrayListExtra(IMAGE_LIST);
        // A missing position falls back to the first page; the value is passed to setCurrentItem
        // unchanged.
        mSelectPosition = getIntent().getIntExtra(SELECT_POSITION, 0);
        // A missing list becomes empty, so the loop and the adapter still run, leaving a pager
        // with zero pages.
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }

        // Builds one fragment per URL in the same order, so each page index matches its index in
        // the image list; duplicate URLs give separate pages.
        mFragmentList = new ArrayList<>();
        for (String imageUrl : mImageList) {
            mFragmentList.add(PreViewImageFragment.getInstance(imageUrl));
        }

        // The adapter gets this activity's fragment manager and lifecycle, so the pages follow the
        // activity's state.
        mAdapter = new PreViewImagePagerAdapter(getSupportFragmentManager(), getLifecycle(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        // The indicator is linked to the pager only after the adapter holding the pages is set.
        mCircleIndicator.setViewPager(mViewPager);

        // Passing false skips the scroll animation, so the pager opens directly on the chosen
        // page; a position of 2 with three URLs shows the third image first.
        mViewPager.setCurrentItem(mSelectPosition, false);

    }

    @Override
    protected IPreViewImagePresenter createPresenter() {
        // The activity acts as its own view, both here and in createView.
        return new PreViewImagePresenter(this, this);
    }

    @Override
    protected IPreViewImageView createView() {
        return this;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.activity_alpha_in_anim, R.anim.activity_alpha_out_anim);
    }
}
