/*
 * Supplies a ViewPager2 with pages taken from a list of fragments built by the caller, one page
 * per list entry, in list order.
 */
package com.ralrivel.xueku1v1.modules.preview.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PreViewImagePagerAdapter extends FragmentStateAdapter {
    List<Fragment> fragments;

    public PreViewImagePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the caller's fragment at that position. With a null list an empty Fragment comes
        // back, though getItemCount then reports zero pages.
        return fragments != null ? fragments.get(position) : new Fragment();
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }


}
