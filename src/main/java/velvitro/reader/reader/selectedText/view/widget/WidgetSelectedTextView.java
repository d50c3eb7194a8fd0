/*
 * Overlay that slides the three-page lookup pager in from the top or bottom of the reader and
 * hides it again. The pager, adapter and dots are built on the first show; this needs the context
 * to be an AppCompatActivity and setReadiumView to have supplied a SelectedTextListener. Calls
 * that reach pagerAdapter before then fail. Translation is fetched only for page index 2, when it
 * is selected or when show runs while it is current, and requests are debounced by 500 ms.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

import core.reader.feature.selection.network.TranslateCallback;
import core.reader.feature.selection.network.TranslateRequester;
import core.reader.feature.selection.presenter.SettingsStore;

import app.base.ui.BaseActivity;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;
import velvitro.reader.reader.selectedText.model.network.b.WikiResponse;
import velvitro.reader.utils.network.NetworkCookieManager;

public class WidgetSelectedTextView extends FrameLayout {

    View contentView;
    ViewPager viewPager;
    TabLayout topDots, bottomDots;
    TranslatePagerAdapter pagerAdapter;
    /**
     * Record which edge the overlay is anchored to; hide uses them to choose the matching
     * slide-out animation.
     */
    private boolean bottomShown, topShown;
    private Animation slideInTop, slideInDown, slideOutTop, slideOutDown;
    private String word;
    private ContainerReaderContract readiumView;

    /**
     * Replaced on every requestTranslation because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    private String currentTitle = "";
    private final TranslateRequester translateRequester = new TranslateRequester();

    public WidgetSelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimations(context);
    }

    private void setupAnimations(Context context) {
        slideInTop = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        slideOutTop = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        slideInDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        slideOutDown = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
    }

    private void setupPager(Context context, ReaderStyle readerStyle) {

        // contentView serves as the built-once flag, so later shows ignore their style here;
        // setReaderTheme restyles the pages afterwards.
        if (contentView == null) {
            if (readerStyle != null) {
                pagerAdapter = new TranslatePagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), currentTitle, readerStyle);
            } else {
                pagerAdapter = new TranslatePagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), currentTitle);
            }
            // The presenter casts readiumView, so it must be set and implement
            // SelectedTextListener before the first show.
            pagerAdapter.setPresenter(new SettingsStore((ContainerReaderContract.SelectedTextListener) readiumView));
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_reader_selected_text_info_container, null, false);
            viewPager = (ViewPager) contentView.findViewById(R.id.viewpager_menu_selection);
            topDots = (TabLayout) contentView.findViewById(R.id.tabDotsTop);
            bottomDots = (TabLayout) contentView.findViewById(R.id.tabDotsBottom);
            viewPager.setAdapter(pagerAdapter);
            // Puts every page into its loading state right after the adapter is attached.
            notifyPagerAdapter();
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(20);
            // With three pages, a limit of 3 keeps all of them alive while swiping.
            viewPager.setOffscreenPageLimit(3);

            setupPageListener();

            topDots.setupWithViewPager(viewPager, true);
            bottomDots.setupWithViewPager(viewPager, true);

            addView(contentView);

        }

    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Index 2 is the translation page in TranslatePagerAdapter.
                if (i == 2) {
                    requestTranslation();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void notifyPagerAdapter() {
        if (pagerAdapter != null) {
            pagerAdapter.showLoading();
        }
    }

    public void hide() {
        // An already hidden overlay repeats neither the animation nor the state reset.
        if (getVisibility() == View.INVISIBLE) {
            return;
        }

        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).updateUpAffordance();
        }

        // The view becomes invisible before its slide-out animation starts.
        setVisibility(View.INVISIBLE);
        if (topShown) {
            startAnimation(slideOutTop);
        } else if (bottomShown) {
            startAnimation(slideOutDown);
        }
        topShown = bottomShown = false;
        // The pages go back to loading so the next show does not display the previous word's
        // content.
        notifyPagerAdapter();
    }

    public void setTranslateResponse(TranslateResponse response) {
        pagerAdapter.setTranslateResponse(response);
    }


    public void setWikiOverview(WikiResponse response) {
        pagerAdapter.setWikiOverview(response);
    }

    public void setWikiSections(WikiResponse sections) {
        pagerAdapter.setWikiSections(sections);
    }

    /**
     * Sends null to the translation page; when offline, all three pages then show the no-internet
     * message.
     */
    public void clearTranslate() {
        pagerAdapter.setTranslateResponse(null);
        if (!NetworkCookieManager.isOnline()) {
            pagerAdapter.showNoInternet();
        }
    }

    public void clearWikiOverview() {
        pagerAdapter.setWikiOverview(null);
    }

    public void clearWikiSections() {
        pagerAdapter.setWikiSections(null);
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void requestTranslation() {
        // Cancelling the pending task debounces rapid calls: calls at 0 and 300 ms leave only one
        // request, fired at 800 ms.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // word and App.language are read when the task runs, so the most recent word is
                // the one translated.
                translateRequester.translate(App.language, word, new TranslateCallback() {
                    @Override
                    public void onError(String msg) {
                        setTranslateResponse(null);
                    }

                    @Override
                    public void onSuccess(TranslateResponse obj) {
                        setTranslateResponse(obj);
                    }
                });
                timber.log.Timber.tag(getClass().getName()).d("Request translate: " + word);
            }
        }, new Date(System.currentTimeMillis() + 500));
    }

    public void show(String word, ReaderStyle readerStyle) {
        setupPager(getContext(), readerStyle);
        this.word = word;
        // show requests a translation only when the translation page is already current; otherwise
        // onPageSelected does it later.
        if (viewPager.getCurrentItem() == 2) {
            requestTranslation();
        }
    }

    public void showFromBottom() {

        // Runs on every call, so the pages reset to loading even when the overlay is already at
        // the bottom.
        notifyPagerAdapter();

        if (bottomShown)
            return;

        setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Clearing the top constraint and pinning the bottom to the parent moves the overlay to
        // the bottom edge.
        params.topToTop = ConstraintLayout.LayoutParams.UNSET;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        setLayoutParams(params);
        bottomShown = true;
        setVisibility(View.VISIBLE);
        startAnimation(slideInDown);
        bottomDots.setVisibility(View.VISIBLE);
        // Only the dots on the visible edge show; INVISIBLE keeps the other set's layout space.
        topDots.setVisibility(View.INVISIBLE);

    }

    public void showFromTop() {

        // The action bar is hidden even when the overlay is already at the top.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity)getContext()).hideActionBar();
        }

        notifyPagerAdapter();

        if (topShown)
            return;

        setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        // Mirrors showFromBottom: the overlay is pinned to the parent's top and the bottom
        // constraint is cleared.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        setLayoutParams(params);
        topShown = true;
        setVisibility(View.VISIBLE);
        startAnimation(slideInTop);
        topDots.setVisibility(View.VISIBLE);
        bottomDots.setVisibility(View.INVISIBLE);
    }

    public void setReaderTheme(ReaderStyle readerStyle) {
        if (pagerAdapter != null) {
            pagerAdapter.setReaderTheme(readerStyle);
        }
    }

    public void setReadiumView(ContainerReaderContract readiumView) {
        this.readiumView = readiumView;
    }

    public void setWord(String word) {
        // No style is passed, so a pager built by this first call has unthemed pages.
        this.show(word, null);
    }
}
