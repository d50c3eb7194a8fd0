/*
 * Shows a full-screen image gallery from a String[] of URLs passed in the launching intent: a
 * ViewPager shows one image per page, and a horizontal RecyclerView strip shows the thumbnails.
 * Both widgets report their settled position to onItemSelected. That method scrolls and highlights
 * the strip, and it moves the pager only when the pager is on a different page, so settling one
 * widget does not keep re-driving the other. currentIndex is shared state: it is first read from
 * the saved state or the intent, then updated whenever either widget comes to rest. Tapping a
 * photo slides the toolbar and the strip out of view, or back in.
 */
package velvitro.reader.galleryImages.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.ui.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.galleryImages.view.adapters.GalleryRecyclerAdapter;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.recyclerview.CenterSnapHelper;

public class GalleryImageActivity extends BaseActivity implements GalleryRecyclerAdapter.ItemSelectListener,
        GalleryImageItemFragment.ToggleToolbarListener {

    @BindView(R.id.toolbar_container)
    ConstraintLayout toolbarContainer;

    @BindView(R.id.index_text)
    TextView indexText;

    @BindView(R.id.gallery_viewpager)
    ViewPager galleryViewpager;

    @BindView(R.id.recycler_gallery_view)
    RecyclerView recyclerGalleryView;

    private GalleryRecyclerAdapter adapter;

    /**
     * Filled once in onCreate. The pager adapter reads this list live, while
     * GalleryRecyclerAdapter copies it when it is built, so later changes reach only the pager.
     */
    List<String> urls = new ArrayList<>();

    /**
     * Position to restore; for example, a saved value of 4 opens the gallery on the fifth image.
     */
    private int currentIndex = 0;

    private boolean pageScrolled;

    private void setupViews(){
        final CenterSnapHelper snapHelper = new CenterSnapHelper();

        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT. Each page is a new fragment built from its
        // position and its URL.
        galleryViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 0) {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Fragment getItem(final int position) {
                return GalleryImageItemFragment.newInstance(position, urls.get(position));
            }
        });
        galleryViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
                super.onPageScrollStateChanged(state);
                // 0 is SCROLL_STATE_IDLE: the swipe has settled, so the pager's page becomes the
                // selection and is pushed to the thumbnail strip.
                if(state == 0) {
                    pageScrolled = true;
                    currentIndex = galleryViewpager.getCurrentItem();
                    onItemSelected(currentIndex);
                }

            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // The index text is one-based: position 2 of 10 URLs shows 3/10.
                updateIndexText(position+1, urls.size());
            }
        });

        LinearLayoutManager layoutManager = new HorizontalLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        adapter = new GalleryRecyclerAdapter(urls, this);

        recyclerGalleryView.setLayoutManager(layoutManager);
        recyclerGalleryView.setAdapter(adapter);
        recyclerGalleryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean dragging = false;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 1 is SCROLL_STATE_DRAGGING. Only a user drag sets the flag, so programmatic
                // scrolls from scrollRecyclerTo do not reselect when they settle.
                if(newState == 1) {
                    dragging = true;
                }
                if(dragging && newState==0) {
                    dragging = false;
                    // Once the drag has settled, the item the snap helper centred becomes the
                    // selection.
                    currentIndex = snapHelper.getSnapPosition();
                    onItemSelected(currentIndex);
                }
            }
        });

        // Attaching the snap helper makes the strip centre thumbnails. The first onItemSelected
        // then lines both widgets up on the restored index.
        snapHelper.attachToRecyclerView(recyclerGalleryView);
        onItemSelected(currentIndex);


    }

    private void scrollRecyclerTo(int position){
        recyclerGalleryView.scrollToPosition(position);
        // Needs the adapter to be attached to the RecyclerView already, which setupViews does
        // before any call can reach here.
        adapter.setSelectedPosition(position);
    }

    private void scrollPagerTo(int position){
        // false makes the pager jump straight to the page without smooth scrolling.
        galleryViewpager.setCurrentItem(position, false);
    }

    private void toggleToolbar() {
        // Each call flips the state. A toolbar at translation 0 moves up by its own height (120 px
        // becomes -120); any other translation returns it to 0. The strip moves down by its own
        // height in step.
        toolbarContainer.animate()
                .translationY(toolbarContainer.getTranslationY() == 0 ? -toolbarContainer.getHeight() : 0)
                .start();
        recyclerGalleryView.animate()
                .translationY(recyclerGalleryView.getTranslationY() == 0 ? recyclerGalleryView.getHeight() : 0)
                .start();
    }

    private void updateIndexText(final int index, final int max) {
        indexText.setText(String.valueOf(index).concat("/").concat(String.valueOf(max)));
    }
    //Callbacks

    @Override
    public void onToggleToolbar() {
        toggleToolbar();
    }

    @Override
    public void onItemSelected(final int position) {
        // Both moves are posted to the views' message queues, so they run after the current
        // callback instead of inside a scroll or layout pass. The pager moves only when it is on a
        // different page.
        recyclerGalleryView.post(() -> scrollRecyclerTo(position));
        if(galleryViewpager.getCurrentItem() != position) {
            galleryViewpager.post(() -> scrollPagerTo(position));
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);
        ButterKnife.bind(this);

        // Without the URL array, no views are set up and adapter stays null.
        if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extras_gallery_urls")){

            // The extra must be a String[]; any other type makes this cast throw
            // ClassCastException.
            this.urls.addAll(Arrays.asList((String[]) getIntent().getExtras().get("extras_gallery_urls")));
            // Saved state takes priority over the intent, so recreating the activity keeps the
            // page the user had reached.
            if(savedInstanceState != null){
                currentIndex = savedInstanceState.getInt("extras_gallery_index", 0);
            }
            else{
                currentIndex = getIntent().getIntExtra("extras_gallery_index", 0);
            }

            setupViews();
            updateIndexText(1, urls.size());
        }

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, and onCreate reads it back.
        outState.putInt("extras_gallery_index", galleryViewpager.getCurrentItem());
    }

    @OnClick
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.back_button:{
                onBackPressed();
            }
        }
    }
}
