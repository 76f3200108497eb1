/*
 * Supplies ViewPager2 with pages taken from a list of fragments given by the caller. Page i is the
 * list's element i, and the page count is the list's size.
 */
package com.ralrivel.xueku1v1.modules.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 主界面 ViewPager Adapter
 *
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    List<Fragment> fragments;

    public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A null list gives a count of 0, so the blank fragment is only a fallback. A position
        // past the list's end throws from List.get.
        if (fragments != null) {
            return fragments.get(position);
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }

}
