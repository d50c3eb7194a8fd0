/*
 * Wires a tablet statistics fragment's views to it. After the base binding runs, it looks up one
 * layout field and attaches click handlers to six views: a background and five content-type
 * options. All of them lead into the fragment's single onClick method, which can tell them apart
 * only by the clicked view's id.
 */
package velvitro.reader.statistics_new.framework.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class StatisticsTabletFragment_ViewBinding extends StatisticsBaseFragment_ViewBinding {
    public StatisticsTabletFragment_ViewBinding(StatisticsTabletFragment statisticsTabletFragment, View view) {
        // The base binding runs first so inherited fields are assigned before this class adds its
        // own; a missing required view throws here, and the quoted text names what the view was
        // needed for.
        super(statisticsTabletFragment, view);
        statisticsTabletFragment.flMain = Utils.findRequiredViewAsType(view, R.id.flMain, "field 'flMain'", LinearLayout.class);
        View backgroundView = Utils.findRequiredView(view, R.id.backgroundStatistics, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks on any view using it until the main
        // thread has handled the first, so a rapid double tap reaches onClick once.
        backgroundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTabletFragment.onClick(view);
            }
        });
        View scormView = Utils.findRequiredView(view, R.id.statistics_scorm, "method 'onClick'");
        scormView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTabletFragment.onClick(view);
            }
        });
        View videoView = Utils.findRequiredView(view, R.id.statistics_video, "method 'onClick'");
        videoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTabletFragment.onClick(view);
            }
        });
        View audioView = Utils.findRequiredView(view, R.id.statistics_audio, "method 'onClick'");
        audioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTabletFragment.onClick(view);
            }
        });
        View allView = Utils.findRequiredView(view, R.id.statistics_all, "method 'onClick'");
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTabletFragment.onClick(view);
            }
        });
        View ebookView = Utils.findRequiredView(view, R.id.statistics_ebook, "method 'onClick'");
        ebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                statisticsTabletFragment.onClick(view);
            }
        });
    }
}
