package net.jaltavel.meteo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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

    /**
     * After the activity is recreated the pager shows the fragments the manager restored, not the
     * new ones from getItem; the list is pointed at those, so updates reach the shown pages.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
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
