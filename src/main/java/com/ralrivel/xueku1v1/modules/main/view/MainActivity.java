/*
 * Hosts the main screen: StudyFragment, HomeWorkFragment and MineFragment sit in a ViewPager2 with
 * swiping turned off, so page changes come from the MainTabView bar. initView builds the fragment
 * list and adapter, and links each tab change to the pager and the status bar color. The back key
 * goes through a two-press exit check timed by firstClick. The activity registers with
 * TimeControlManager in initView and unregisters in onDestroy, and it publishes itself in the
 * static mInstance while alive.
 */
package com.ralrivel.xueku1v1.modules.main.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ralrivel.common.utils.AppManager;
import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.common.TimeControlManager;
import com.ralrivel.xueku1v1.modules.base.BaseActivity;
import com.ralrivel.xueku1v1.modules.homework.view.HomeWorkFragment;
import com.ralrivel.xueku1v1.modules.main.adapter.MainPagerAdapter;
import com.ralrivel.xueku1v1.modules.main.presenter.IMainPresenter;
import com.ralrivel.xueku1v1.modules.main.presenter.MainPresenter;
import com.ralrivel.xueku1v1.modules.mine.view.MineFragment;
import com.ralrivel.xueku1v1.modules.study.view.StudyFragment;
import com.ralrivel.xueku1v1.util.ToastUtils;
import com.ralrivel.xueku1v1.widget.MainTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 */
public class MainActivity extends BaseActivity<IMainView, IMainPresenter> implements IMainView {

    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    @BindView(R.id.view_main_tab)
    MainTabView mMainTab;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is 0 until then,
     * so the first press always counts as a first press.
     */
    private long firstClick;

    List<Fragment> mFragmentList;

    @SuppressLint("StaticFieldLeak")
    public static MainActivity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published in a static field on creation and cleared in onDestroy, so it points at the
        // latest created instance while that one lives.
        mInstance = this;

        setContentView(R.layout.activity_main);
        setStatusBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initView(View view) {
        TimeControlManager.registerTimeControl(this);

        mMainTab.setOnTabChangeListener(new MainTabView.OnTabChangeListener() {
            @Override
            public void onTabChanged(int oldPosition, int newPosition) {
                // Position 2 is the third fragment added below, MineFragment. It gets the base
                // color status bar with the extra true flag, and every other tab gets white.
                if (newPosition == 2) {
                    setStatusBarColor(getResources().getColor(R.color.base_color), true);
                } else {
                    setStatusBarColor(getResources().getColor(R.color.white));
                }
                // Passing false jumps straight to the page without a scroll animation.
                mViewPager.setCurrentItem(newPosition, false);
            }
        });

        // 添加viewpager
        mFragmentList = new ArrayList<>();
        mFragmentList.add(StudyFragment.getInstance());
        mFragmentList.add(HomeWorkFragment.getInstance());
        mFragmentList.add(MineFragment.getInstance());

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle(), mFragmentList);
        mViewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through setCurrentItem calls such as the one in the
        // tab listener above.
        mViewPager.setUserInputEnabled(false);
        // The listener and adapter are in place before this selection, so if the tab view reports
        // it, the pager and status bar follow.
        mMainTab.setCurrentItem(0);
    }

    @Override
    protected IMainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    protected IMainView createView() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent to the exit check; all other keys are reported as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onAppExit();
            return true;
        } else {
            return false;
        }
    }

    private void onAppExit() {
        // The app exits only when two back presses fall within 2000 ms. A press at 10,000 ms
        // stores the time and shows the hint. A second press at 11,500 (gap 1,500) calls appExit,
        // while one at 12,500 (gap 2,500) shows the hint again and restarts the window.
        if (System.currentTimeMillis() - firstClick > 2000) {
            firstClick = System.currentTimeMillis();
            ToastUtils.show("再按一次退出");
        } else {
            AppManager.getInstance().appExit();
        }
    }

    @Override
    protected void onDestroy() {
        TimeControlManager.unregisterTimeControl(this);
        // The field is cleared only if it still points at this instance, so a newer activity that
        // has already replaced it stays published.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }
}
