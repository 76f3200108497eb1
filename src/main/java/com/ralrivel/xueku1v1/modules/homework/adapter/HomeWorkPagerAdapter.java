/*
 * Supplies ViewPager2 pages from a list of fragments given at construction. The page count is the
 * list size, or zero when the list is null.
 */
package com.ralrivel.xueku1v1.modules.homework.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * @Description fragment适配器
 */
public class HomeWorkPagerAdapter extends FragmentStateAdapter {

    List<Fragment> fragments;

    public HomeWorkPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragment) {
        super(fragmentManager, lifecycle);
        this.fragments = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        Fragment fragment;
        if (fragments != null) {
            // Returns the fragment already built at this position rather than creating a new one.
            fragment = fragments.get(position);
        } else {
            // Reached only with a null list. In that case getItemCount is 0, so ViewPager2 asks
            // for no pages.
            fragment = new Fragment();
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
