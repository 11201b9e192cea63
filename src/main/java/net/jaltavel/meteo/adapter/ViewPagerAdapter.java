package net.jaltavel.meteo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Feeds the view pager with its fragments; the page titles label the tab strip.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> pageTitles;
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<String> pageTitles, List<Fragment> fragments) {
        super(fragmentManager);
        this.pageTitles = pageTitles;
        this.fragments = fragments;
    }

    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }
}
