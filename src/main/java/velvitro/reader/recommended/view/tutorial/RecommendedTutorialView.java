/*
 * Runs the recommendations tutorial: a PresentationViewPager of RecommendedTutorialAdapter pages
 * with TabLayout dots, a next arrow, a close icon and an exit text. onPageSelected records the
 * page index and swaps which controls are shown. onClick either advances the pager or reports to
 * the TutorialCallbacks set through setRecommendedTutorialInterface. setupTutorialPager has to run
 * first, because it inflates the layout and binds every field.
 */
package velvitro.reader.recommended.view.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

import app.recommended.adapters.RecommendedTutorialAdapter;

import velvitro.reader.recommended.view.RecommendedView;
import velvitro.reader.recommended.view.tutorial.widget.PresentationViewPager;

public class RecommendedTutorialView extends ConstraintLayout implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tutorial_pager)
    PresentationViewPager pager;

    @BindView(R.id.ic_close)
    AppCompatImageView icClose;

    @BindView(R.id.tabDots)
    TabLayout tabDots;

    @BindView(R.id.ic_next)
    AppCompatImageView icNext;

    @BindView(R.id.text_exit)
    TextView txExit;

    /**
     * Updated only by onPageSelected, so it stays 0 until the first page change, which matches the
     * initial page.
     */
    private int position;

    private RecommendedView.TutorialCallbacks callbacks;

    public RecommendedTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTutorialPager(Context context, FragmentManager fragmentManager) {
        // The inflate call attaches the layout to this view and returns this view, so the bind
        // fills this object's own fields.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_recommended_tutorial, this, true));

        pager.setAdapter(new RecommendedTutorialAdapter(fragmentManager));
        pager.addOnPageChangeListener(this);
        pager.setDurationScroll(500);

        // Called after setAdapter so the dots are built from the adapter's pages and follow page
        // changes.
        tabDots.setupWithViewPager(pager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // On index 3 the next and close icons hide and the exit text appears; any other index
        // shows the icons and hides the text.
        icNext.setVisibility(position == 3 ? INVISIBLE : VISIBLE);
        icClose.setVisibility(position == 3 ? INVISIBLE : VISIBLE);
        txExit.setVisibility(position == 3 ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @OnClick({R.id.ic_close, R.id.ic_next, R.id.text_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_close:
                // Close and exit call different callbacks; with no callbacks set, both clicks do
                // nothing.
                if (callbacks != null) callbacks.onTutorialFinished();
                break;

            case R.id.ic_next:
                // Moves one page forward, for example from index 1 to 2; at index 3 the click does
                // nothing.
                if (position < 3) pager.setCurrentItem(position + 1);
                break;

            case R.id.text_exit:
                if (callbacks != null) callbacks.onTutorialStart();
                break;
        }
    }

    public void setRecommendedTutorialInterface(RecommendedView.TutorialCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
