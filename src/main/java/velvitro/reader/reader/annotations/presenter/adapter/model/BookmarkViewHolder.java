/*
 * List row for a bookmark. It themes its background, chapter, page text and divider from a Theme
 * and shows the chapter and truncated page progress. It has no click handling, and its lifecycle
 * hooks only change the selection circle's state, as in AnnotationViewHolder.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.signup.holders.SignUpViewHolder;
import velvitro.reader.utils.widgets.SelectableCircle;

public class BookmarkViewHolder extends SignUpViewHolder {
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.tvChapter)
    TextView tvChapter;
    @BindView(R.id.tvPage)
    TextView tvPageNumber;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.ivSelectableCircle)
    SelectableCircle ivSelectable;
    @BindString(R.string.STRING_LABEL_PROGRESS_VALUE)
    String labelProgress;

    /**
     * ButterKnife.bind fills the views before bindTheme reads them.
     */
    public BookmarkViewHolder(View itemView, Theme readerTheme) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        bindTheme(readerTheme);
    }

    /**
     * Each colour string goes through Color.parseColor, which throws for a value it cannot parse.
     */
    private void bindTheme(Theme readerTheme) {
        clMain.setBackgroundColor(Color.parseColor(readerTheme.getBkgColor()));
        tvChapter.setTextColor(Color.parseColor(readerTheme.getBody1Color()));
        tvPageNumber.setTextColor(Color.parseColor(readerTheme.getCaption1Color()));
        viewDivider.setBackgroundColor(Color.parseColor(readerTheme.getDividerColor()));
        ivSelectable.setReaderTheme(readerTheme);
    }

    /**
     * True when the selection circle is selected.
     */
    @Override
    public boolean isExpanded() {
        return ivSelectable.isSelected();
    }

    /**
     * Hides the circle. Detach and refresh show it pre-selectable, and recycle shows it
     * selectable.
     */
    @Override
    public void onAttach() {
        ivSelectable.setVisibility(View.GONE);
        ivSelectable.hideSelection();
    }

    @Override
    public void onDetach() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showPreSelectable();
    }

    @Override
    public void onRecycle() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showSelectable();
    }

    @Override
    public void refresh() {
        ivSelectable.setVisibility(View.VISIBLE);
        ivSelectable.showPreSelectable();
    }

    /**
     * Does nothing; content comes from setChapter and setPageProgress.
     */
    @Override
    public void bind(int position) {
    }

    /**
     * The fractional part is dropped, so 7.8 prints as 7.
     */
    public void setPageProgress(double progress) {
        tvPageNumber.setText(String.format(labelProgress, (int) progress));
    }

    /**
     * Re-runs the colour binding for a new theme.
     */
    public void applyTheme(Theme theme) {
        bindTheme(theme);
    }

    public void setChapter(String chapter) {
        tvChapter.setText(chapter);
    }
}
