/*
 * Supplies ViewPager pages from a list of fragments and a parallel array of titles, where both are
 * read by position. The page count comes from the titles array.
 */
package com.galvovex.game.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public MessagePagerAdapter(@NonNull FragmentManager fm, int behavior, String[] titles, List<Fragment> fragments) {
        super(fm, behavior);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count is taken from titles, so fragments needs at least this many entries, or
        // getItem throws.
        return titles.length;
    }

    // Titles may carry a suffix after "-"; only the part before it is shown
    @Override
    public CharSequence getPageTitle(int position) {
        // For example, "Likes-3" gives "Likes". A title with no "-" is returned unchanged.
        return titles[position].split("-")[0];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
