/*
 * Serves a fixed list of fragments as pager pages, one page per list entry, with titles taken from
 * a separate array.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Must be assigned before the pager asks for page titles, with at least as many entries as
     * there are fragments; the constructor leaves it null.
     */
    public String[] titles;

    public List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int pageNo) {
        return fragments.get(pageNo);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
