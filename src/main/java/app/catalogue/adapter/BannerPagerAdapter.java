/*
 * Supplies a ViewPager with one page per entry of a mixed list: each Challenge becomes a
 * ChallengeBannerFragment, and every other entry is cast to Banner and shown as a
 * CatalogBannerItemFragment. Banner pages report taps to this adapter, which passes the title or
 * list request on to the CatalogBannerListener given at construction.
 */
package app.catalogue.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import velvitro.reader.catalogue.view.widgets.CatalogBannerItemFragment;
import velvitro.reader.catalogue.view.widgets.CatalogBannerListener;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.ChallengeBannerFragment;
import velvitro.reader.main.model.network.config.Banner;

public class BannerPagerAdapter extends FragmentStatePagerAdapter implements CatalogBannerItemFragment.BannerNavigationListener {

    /**
     * Held by reference, so getCount and getItem see the caller's current list; every entry must
     * be a Challenge or a Banner, since getItem casts anything else to Banner.
     */
    private final List<Object> items;
    private final CatalogBannerListener listener;

    public BannerPagerAdapter(FragmentManager fm, CatalogBannerListener listener, List<Object> items) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void openTitle(String uuid) {
        listener.openTitle(uuid);
    }

    @Override
    public void openList(String title) {
        listener.openList(title);
    }

    @Override
    public Fragment getItem(int position) {
        if (items.get(position) instanceof Challenge) {
            return ChallengeBannerFragment.newInstance((Challenge) items.get(position));
        } else {
            CatalogBannerItemFragment fragment = CatalogBannerItemFragment.newInstance((Banner) items.get(position));
            // Only banner pages are wired to this adapter for navigation.
            fragment.setNavigationListener(this);
            return fragment;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: no position kept, pages are rebuilt on every data change
        return -2;
    }
}
