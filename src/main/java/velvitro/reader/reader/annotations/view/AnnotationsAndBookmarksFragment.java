/*
 * Hosts a two-tab pager whose tab 0 lists bookmarks and tab 1 lists notes, each an
 * AnnotationsViewFragment built with the matching filter. The pager adapter is created in
 * onCreateView and attached in onViewCreated. It keeps both child fragments in fields of the outer
 * class, so the outer fragment can clear, recolor and refresh them. A Theme passed to
 * setColorScheme is stored and, once views are bound, applied to the tabs, the action bar, the
 * first menu icon and both children. Showing the fragment again after it was hidden reapplies the
 * title and colors and reloads both lists.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.navigationBar.view.settings.Theme;

/**
 * Fragment for annotations and bookmarks
 */

public class AnnotationsAndBookmarksFragment extends BaseFragment {

    /**
     * Indexed by pager position, so its order must match getItem: position 0 is bookmarks and
     * position 1 is notes.
     */
    private final int[] tabTitleIds = {R.string.EREADER_BOOKMARKS, R.string.EREADER_NOTES};

    /**
     * Created in onCreateView and attached in onViewCreated; onHiddenChanged dereferences it, so
     * it relies on the view having been created.
     */
    private AnnotationsAndBookmarksFragment.AnnotationsPagerAdapter pagerAdapter;
	
	@BindView(R.id.tab_layout)
	protected TabLayout tabLayout;
	@BindView(R.id.view_pager)
	protected ViewPager viewPager;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindString(R.string.EREADER_MENU_TITLE_NOTES_AND_BOOKMARKS)
    String strTitle;

    /**
     * Set in onAttach by casting the host context.
     */
    ReaderViewCallbacks readerHost;

	/**
	 * Filled by both getItem and instantiateItem, so these point to the live child fragments even
	 * when the pager restores them from saved state instead of calling getItem.
	 */
	private AnnotationsViewFragment annotationsFragment;
	private AnnotationsViewFragment bookmarksFragment;

	/**
	 * Null until setColorScheme is called; every color step checks it first.
	 */
	private Theme colorScheme;
	/**
	 * Kept from onCreateOptionsMenu so applyMenuColors can tint the icon later; it is null before
	 * the menu is created.
	 */
	private Menu menu;

	public static AnnotationsAndBookmarksFragment newInstance() {
		return new AnnotationsAndBookmarksFragment();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item clears the list of the visible tab: position 0 is the bookmarks fragment and
		// any other position is the notes fragment.
		if(viewPager.getCurrentItem() == 0) {
			bookmarksFragment.clearAdapter();
		} else {
			annotationsFragment.clearAdapter();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter must be attached before setupWithViewPager so the tabs take their titles
		// from getPageTitle.
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		setTitleAndShow(strTitle);
		applyColors();
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement
        // ReaderViewCallbacks.
        readerHost = (ReaderViewCallbacks) context;
    }

    public void setColorScheme(Theme colorScheme) {
		this.colorScheme = colorScheme;
		// A non-null tabLayout means the views are bound; before that the theme is only stored,
		// and onViewCreated applies it later.
		if(tabLayout != null) applyColors();
	}

	private void applyColors() {
        applyMenuColors();
		// Color.parseColor throws IllegalArgumentException if a theme string is not a valid color;
		// tabs use subtitle3 for normal text and subtitle2 for the selected tab and its indicator.
		if(colorScheme != null) {
			clMain.setBackgroundColor(Color.parseColor(colorScheme.getBkgColor()));
			tabLayout.setBackgroundColor(Color.parseColor(colorScheme.getBkgColor()));
			tabLayout.setTabTextColors(Color.parseColor(colorScheme.getColorSubtitle3()), Color.parseColor(colorScheme.getColorSubtitle2()));
			tabLayout.setSelectedTabIndicatorColor(Color.parseColor(colorScheme.getColorSubtitle2()));
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		this.menu = menu;
		inflater.inflate(R.menu.bookmark_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
		// Runs after inflation so the first item exists to be tinted, because applyColors may have
		// run earlier while menu was still null.
		applyMenuColors();
	}

    private void applyMenuColors() {
        if(colorScheme != null) {
            setActionBarColor(Color.parseColor(colorScheme.getBkgColor()));
            setTitleColor(Color.parseColor(colorScheme.getTextAppColor()));
            setHostLayout(Color.parseColor(colorScheme.getIconTintColor()));
            // Only the first item's icon is tinted, and SRC_IN keeps the icon's shape while
            // replacing its color.
            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).getIcon().setColorFilter(Color.parseColor(colorScheme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
            }
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_annotations_and_bookmarks, container, false);
        ButterKnife.bind(this,view);
        setHasOptionsMenu(true);
		// 1: only the fragment of the current page is resumed
		pagerAdapter = new AnnotationsPagerAdapter(getChildFragmentManager(), 1);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean visible) {
		super.onHiddenChanged(visible);
		// The framework passes true when the fragment becomes hidden, so this branch runs when it
		// is shown again and restores title, colors and list contents.
		if(!visible) {
            setTitleAndShow(strTitle);
            applyColors();
            pagerAdapter.applyColorScheme();
            pagerAdapter.refreshFragments();
		}
	}

	private class AnnotationsPagerAdapter extends FragmentStatePagerAdapter {

		public AnnotationsPagerAdapter(FragmentManager fm, int behavior) {
			super(fm, behavior);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(tabTitleIds[position]);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// super returns either a new fragment from getItem or one the fragment manager
			// restored, so recording it here keeps the outer fields in step with what the pager
			// actually shows.
			Object item = super.instantiateItem(container, position);
			if(position == 0) {
				bookmarksFragment = (AnnotationsViewFragment) item;
			} else if(position == 1) {
				annotationsFragment = (AnnotationsViewFragment) item;
			}
			return item;
		}
		
		@Override
		public Fragment getItem(int position) {
			// Reuses a child that was already recorded and reapplies the current theme before
			// returning it; positions outside 0 and 1 get a fresh notes list, though getCount
			// limits the pager to those two.
			if(position == 0) {
				if(bookmarksFragment == null) {
					bookmarksFragment = AnnotationsViewFragment.newInstance(AnnotationsViewFragment.BOOKMARK_LIST);
				}
				bookmarksFragment.setColorScheme(colorScheme);
				return bookmarksFragment;
			} else if(position == 1) {
				if(annotationsFragment == null) {
					annotationsFragment = AnnotationsViewFragment.newInstance(AnnotationsViewFragment.ANNOTATION_LIST);
				}
				annotationsFragment.setColorScheme(colorScheme);
				return annotationsFragment;
			} else {
				return AnnotationsViewFragment.newInstance(AnnotationsViewFragment.ANNOTATION_LIST);
			}
		}

		public void refreshFragments() {
			if (annotationsFragment != null) {
				annotationsFragment.refreshAnnotations();
			}
			if (bookmarksFragment != null) {
				bookmarksFragment.refreshAnnotations();
			}
		}

		public void applyColorScheme() {
			if (annotationsFragment != null) {
				annotationsFragment.setColorScheme(colorScheme);
			}
			if (bookmarksFragment != null) {
				bookmarksFragment.setColorScheme(colorScheme);
			}
		}

		@Override
		public int getCount() {
			// Fixed at two pages to match tabTitleIds.
			return 2;
		}
	}
}
