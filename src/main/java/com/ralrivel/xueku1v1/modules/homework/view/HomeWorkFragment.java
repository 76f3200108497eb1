/*
 * Shows homework grouped by status in three swipeable pages with a tab strip above them. mTopTitle
 * drives both the tab titles and the child fragments, so tab i always matches page i. Tapping a
 * tab moves the pager. The pager forwards its scroll and selection callbacks to the indicator,
 * which keeps the strip in step with swipes. initTopTab sets up the navigator and then builds the
 * pager.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.base.BaseFragment;
import com.ralrivel.xueku1v1.modules.homework.adapter.HomeWorkPagerAdapter;
import com.ralrivel.xueku1v1.modules.homework.dict.HomeWorkStatusEnum;
import com.ralrivel.xueku1v1.modules.homework.presenter.HomeWorkPresenter;
import com.ralrivel.xueku1v1.modules.homework.presenter.IHomeWorkPresenter;
import com.ralrivel.xueku1v1.widget.ScalePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomeWorkFragment extends BaseFragment<IHomeWorkView, IHomeWorkPresenter> implements IHomeWorkView {

    /**
     * Factory taking no arguments; the fragment needs nothing passed in.
     */
    public static HomeWorkFragment getInstance() {
        return new HomeWorkFragment();
    }

    @BindView(R.id.mc_indicator)
    MagicIndicator mTopTab;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    /**
     * The array order sets both the tab order and the page order, so adding a status adds a tab
     * and a page together.
     */
    private HomeWorkStatusEnum[] mTopTitle = new HomeWorkStatusEnum[]{
            HomeWorkStatusEnum.New,
            HomeWorkStatusEnum.Submit,
            HomeWorkStatusEnum.Correct
    };
    /**
     * Filled in initViewPager with one child fragment per entry of mTopTitle.
     */
    List<Fragment> mFragmentList;

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_work, null);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        initTopTab();
    }

    private void initTopTab() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Tab count comes from the same array as the page list, which keeps the two the
                // same length.
                return mTopTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ScalePagerTitleView titleView = new ScalePagerTitleView(context);

                titleView.setNormalColor(mContext.getResources().getColor(R.color.color_666666));
                titleView.setSelectedColor(mContext.getResources().getColor(R.color.base_color));
                // The size is read in pixels and applied as PX so the sp resource is not scaled a
                // second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp16));
                titleView.setText(mTopTitle[index].getLabel());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured as final, so each tab jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });


                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line uses the fixed 15 dp width below rather than the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(mContext.getResources().getColor(R.color.base_color));
                return indicator;
            }
        });
        mTopTab.setNavigator(commonNavigator);
        initViewPager();
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        for (HomeWorkStatusEnum status : mTopTitle) {
            // Each child gets the status value for its page.
            mFragmentList.add(HomeWorkChildFragment.getInstance(status.getValue()));
        }

        // The child fragment manager and this fragment's lifecycle tie the pages to this fragment
        // rather than to the activity.
        HomeWorkPagerAdapter pagerAdapter = new HomeWorkPagerAdapter(getChildFragmentManager(), getLifecycle(), mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Without these forwards, the indicator would not follow swipes; only tab taps would move
        // it.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                mTopTab.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTopTab.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                mTopTab.onPageScrollStateChanged(state);
            }
        });
    }

    @NonNull
    @Override
    protected IHomeWorkView createView() {
        return this;
    }

    @NonNull
    @Override
    protected IHomeWorkPresenter createPresenter() {
        return new HomeWorkPresenter(mContext, this);
    }
}
