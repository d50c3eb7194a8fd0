/*
 * List row for one annotation in the reader. It themes itself from a Theme and shows chapter, page
 * progress, selected text, a mark icon and an expandable note card whose note can be edited in
 * place. Every click wired by the binding class lands in onClick. That method switches on the view
 * id and either changes local visibility or forwards to the action listener or the list presenter,
 * passing the Annotation stored as the item view's tag. The adapter pushes data through the
 * setters since bind does nothing, and the attach, detach, recycle and refresh hooks only change
 * the selection circle's state.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.annotation.dao.Annotation;
import app.annotations.presenter.AnnotationListPresenter;

import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.signup.holders.SignUpViewHolder;
import velvitro.reader.utils.widgets.SelectableCircle;

public class AnnotationViewHolder extends SignUpViewHolder {
    /**
     * These drawables and the progress format string are filled in by
     * AnnotationViewHolder_ViewBinding.
     */
    @BindDrawable(R.drawable.i_expand_less_24)
    Drawable mArrowUpIcon;
    @BindDrawable(R.drawable.i_expand_more_24)
    Drawable mArrowDownIcon;
    @BindDrawable(R.drawable.i_bookmark_list_24)
    Drawable mBookmarkIcon;
    @BindDrawable(R.drawable.circle_color_blue_with_border)
    Drawable mCircleBlue;
    @BindDrawable(R.drawable.circle_color_green_with_border)
    Drawable mCircleGreen;
    @BindDrawable(R.drawable.circle_color_yellow_with_border)
    Drawable mCircleYellow;
    @BindString(R.string.STRING_LABEL_PROGRESS_VALUE)
    String labelProgress;
    @BindView(R.id.arrows_direction)
    AppCompatImageView mArrowsDirectionImage;
    @BindView(R.id.cancel_edit)
    TextView mCancelNoteButton;
    @BindView(R.id.edit_note)
    AppCompatImageView mEditNoteButton;
    @BindView(R.id.editNoteText)
    EditText mNoteEditText;
    @BindView(R.id.save_note)
    TextView mSaveNoteButton;
    @BindView(R.id.remove_note)
    AppCompatImageView mRemoveNoteButton;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    @BindView(R.id.cvNote)
    CardView cvNote;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.tvChapter)
    TextView tvChapter;
    @BindView(R.id.tvSelectedText)
    TextView tvSelectedText;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.ivIconMark)
    AppCompatImageView ivIconMark;
    @BindView(R.id.tvPage)
    TextView tvPageNumber;
    @BindView(R.id.ivSelectableCircle)
    SelectableCircle ivSelectable;
    @BindView(R.id.txNoteText)
    TextView mNoteTextView;
    /**
     * Set through setActionListener. It must be set before the menu, save or remove buttons are
     * clicked, or onClick dereferences null.
     */
    AnnotationActionListener actionListener;
    /**
     * List presenter, used only for the selection circle click.
     */
    AnnotationListPresenter highlightListener;

    /**
     * ButterKnife.bind must run before bindTheme, which reads the bound views.
     */
    public AnnotationViewHolder(final View itemView, AnnotationListPresenter listener, Theme readerTheme) {
        super(itemView);

        this.highlightListener = listener;

        ButterKnife.bind(this, itemView);

        bindTheme(readerTheme);
    }

    /**
     * Each theme colour string goes through Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private void bindTheme(Theme readerTheme) {
        clMain.setBackgroundColor(Color.parseColor(readerTheme.getBkgColor()));
        tvChapter.setTextColor(Color.parseColor(readerTheme.getBody1Color()));
        tvPageNumber.setTextColor(Color.parseColor(readerTheme.getCaption1Color()));
        cvNote.setCardBackgroundColor(Color.parseColor(readerTheme.getBkgItemSelectedColor()));
        tvNote.setTextColor(Color.parseColor(readerTheme.getTextItemSelectedColor()));
        tvSelectedText.setTextColor(Color.parseColor(readerTheme.getBody1Color()));
        viewDivider.setBackgroundColor(Color.parseColor(readerTheme.getDividerColor()));
        mArrowsDirectionImage.setColorFilter(Color.parseColor(readerTheme.getTextAppColor()), PorterDuff.Mode.SRC_IN);
        ivSelectable.setReaderTheme(readerTheme);
    }

    /**
     * No ids are given here. The binding class attaches a listener to each of the eight ids
     * handled below, and all of them call this method.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSelectableCircle:
                // A tap on the circle is passed to the presenter's adapter as a long click on this
                // row.
                highlightListener.getAdapter(false).handleLongClick(itemView, R.plurals.STRING_PLURAL_TITLE);
                break;
            case R.id.ivMenu:
                // The row's tag must hold its Annotation, because the menu, save and remove cases
                // all cast it.
                actionListener.onNoteClick(v, getAdapterPosition(), (Annotation) itemView.getTag());
                break;
            case R.id.txNoteText:
            case R.id.arrows_direction:
                toggleNote();
                break;
            case R.id.edit_note:
                // Enters edit mode: the editor starts with the current note text, and the save and
                // cancel buttons replace the edit button.
                mNoteEditText.setText(tvNote.getText());
                tvNote.setVisibility(View.GONE);
                mNoteEditText.setVisibility(View.VISIBLE);
                mEditNoteButton.setVisibility(View.GONE);
                mCancelNoteButton.setVisibility(View.VISIBLE);
                mSaveNoteButton.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_edit:
                collapseNote();
                break;
            case R.id.save_note:
                // collapseNote does not clear the editor, so the typed text can still be read
                // after the row leaves edit mode.
                collapseNote();
                actionListener.editNote(getAdapterPosition(), (Annotation) itemView.getTag(), mNoteEditText.getText().toString());
                break;
            case R.id.remove_note:
                actionListener.deleteNote(getAdapterPosition(), (Annotation) itemView.getTag());
                break;
        }
    }

    /**
     * Expanded means up to 15 note lines, with the up arrow.
     */
    private void expandNote() {
        tvNote.setMaxLines(15);
        mArrowsDirectionImage.setImageDrawable(mArrowUpIcon);
    }

    /**
     * Leaves edit mode and restores the three-line collapsed note with the down arrow; cvNote's
     * visibility is left as it was.
     */
    private void collapseNote() {
        tvSelectedText.setVisibility(View.VISIBLE);
        tvNote.setVisibility(View.VISIBLE);
        tvNote.setMaxLines(3);
        mNoteEditText.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.VISIBLE);
        mCancelNoteButton.setVisibility(View.GONE);
        mSaveNoteButton.setVisibility(View.GONE);
        mArrowsDirectionImage.setImageDrawable(mArrowDownIcon);
        ivIconMark.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every content view, including the note card and the mark icon.
     */
    private void hideAllViews() {
        tvSelectedText.setVisibility(View.GONE);
        tvNote.setVisibility(View.GONE);
        mNoteTextView.setVisibility(View.GONE);
        mNoteEditText.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.GONE);
        cvNote.setVisibility(View.GONE);
        mCancelNoteButton.setVisibility(View.GONE);
        mSaveNoteButton.setVisibility(View.GONE);
        ivIconMark.setVisibility(View.GONE);
    }

    /**
     * Three lines marks the collapsed state: 3 expands to 15, and any other value, such as 15
     * after an expand, collapses back to 3.
     */
    private void toggleNote() {
        if (tvNote.getMaxLines() == 3)
            expandNote();
        else
            collapseNote();
    }

    /**
     * Reports whether the selection circle is selected, not whether the note is expanded.
     */
    @Override
    public boolean isExpanded() {
        return ivSelectable.isSelected();
    }

    /**
     * Attaching hides the circle and its selection. Detach and refresh show it pre-selectable,
     * while recycle shows it selectable.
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
     * Does nothing; row content comes from the setters below.
     */
    @Override
    public void bind(int position) {
    }

    /**
     * A bookmark always gets the bookmark icon. Otherwise only the three listed highlight colours
     * change the icon, so any other colour keeps the drawable the row showed before, and a null
     * colour throws in the switch.
     */
    public void bindMark(boolean isBookmark, HighlightColor color) {
        if (isBookmark)
            ivIconMark.setImageDrawable(mBookmarkIcon);
        else {
            switch (color) {
                case HIGHLIGHT_YELLOW:
                    ivIconMark.setImageDrawable(mCircleYellow);
                    break;
                case HIGHLIGHT_BLUE:
                    ivIconMark.setImageDrawable(mCircleBlue);
                    break;
                case HIGHLIGHT_GREEN:
                    ivIconMark.setImageDrawable(mCircleGreen);
                    break;
            }
        }
    }

    /**
     * Unhiding goes through collapseNote, which does not show cvNote again. The note card
     * reappears only when setNote is called with non-empty text.
     */
    public void setContentHidden(boolean isHidden) {
        if (isHidden)
            hideAllViews();
        else
            collapseNote();
    }

    public void setActionListener(AnnotationActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * An empty note hides the card; a null note throws on isEmpty.
     */
    public void setNote(String note) {
        tvNote.setText(note);
        cvNote.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Progress is truncated before formatting, so 42.9 shows as 42.
     */
    public void setPageProgress(double progress) {
        tvPageNumber.setText(String.format(labelProgress, (int) progress));
    }

    /**
     * Re-applies the colours when the theme changes after construction.
     */
    public void applyTheme(Theme theme) {
        bindTheme(theme);
    }

    public void setSelectedText(String selectedText) {
        tvSelectedText.setText(selectedText);
    }

    public void setChapter(String chapter) {
        tvChapter.setText(chapter);
    }

}
