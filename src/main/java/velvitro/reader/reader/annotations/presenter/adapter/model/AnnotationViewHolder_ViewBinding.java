/*
 * ButterKnife view binding for AnnotationViewHolder. ButterKnife.bind finds this class by its name
 * and runs this constructor once from the holder's constructor. It looks up each view by id and
 * assigns it to the holder's fields, and for the eight clickable ids it attaches a listener that
 * forwards to the holder's onClick. It then loads the row's drawables and progress format string
 * from the item view's context. Every looked-up id must exist in the row layout with the expected
 * type, or construction fails.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class AnnotationViewHolder_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
     * another type, and the quoted description names the field in that message.
     */
    public AnnotationViewHolder_ViewBinding(AnnotationViewHolder target, View source) {
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);

        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'tvChapter'", TextView.class);

        target.tvSelectedText = Utils.findRequiredViewAsType(source, R.id.tvSelectedText, "field 'tvSelectedText'", TextView.class);

        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);

        target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.editNoteText, "field 'mNoteEditText'", EditText.class);

        // A view that is both a field and a click target is found once, cast separately, and then
        // given its listener.
        View txNoteText = Utils.findRequiredView(source, R.id.txNoteText, "field 'mNoteTextView' and method 'onClick'");
        target.mNoteTextView = Utils.castView(txNoteText, R.id.txNoteText, "field 'mNoteTextView'", TextView.class);
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread pass, so a rapid double tap reaches onClick only once.
        txNoteText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPage, "field 'tvPageNumber'", TextView.class);

        target.ivIconMark = Utils.findRequiredViewAsType(source, R.id.ivIconMark, "field 'ivIconMark'", AppCompatImageView.class);

        // The selection circle's click goes to the holder's ivSelectableCircle case, which hands
        // the row to the presenter's adapter.
        View ivSelectableCircle = Utils.findRequiredView(source, R.id.ivSelectableCircle, "field 'ivSelectable' and method 'onClick'");
        target.ivSelectable = Utils.castView(ivSelectableCircle, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);
        ivSelectableCircle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Save, cancel, edit and remove all share the holder's single onClick, which tells them
        // apart by view id.
        View saveNote = Utils.findRequiredView(source, R.id.save_note, "field 'mSaveNoteButton' and method 'onClick'");
        target.mSaveNoteButton = Utils.castView(saveNote, R.id.save_note, "field 'mSaveNoteButton'", TextView.class);
        saveNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View cancelEdit = Utils.findRequiredView(source, R.id.cancel_edit, "field 'mCancelNoteButton' and method 'onClick'");
        target.mCancelNoteButton = Utils.castView(cancelEdit, R.id.cancel_edit, "field 'mCancelNoteButton'", TextView.class);
        cancelEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View editNote = Utils.findRequiredView(source, R.id.edit_note, "field 'mEditNoteButton' and method 'onClick'");
        target.mEditNoteButton = Utils.castView(editNote, R.id.edit_note, "field 'mEditNoteButton'", AppCompatImageView.class);
        editNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View removeNote = Utils.findRequiredView(source, R.id.remove_note, "field 'mRemoveNoteButton' and method 'onClick'");
        target.mRemoveNoteButton = Utils.castView(removeNote, R.id.remove_note, "field 'mRemoveNoteButton'", AppCompatImageView.class);
        removeNote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The arrow and the note text view both route to the same toggle case in onClick.
        View arrowsDirection = Utils.findRequiredView(source, R.id.arrows_direction, "field 'mArrowsDirectionImage' and method 'onClick'");
        target.mArrowsDirectionImage = Utils.castView(arrowsDirection, R.id.arrows_direction, "field 'mArrowsDirectionImage'", AppCompatImageView.class);
        arrowsDirection.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.cvNote = Utils.findRequiredViewAsType(source, R.id.cvNote, "field 'cvNote'", CardView.class);

        // viewDivider is kept as a plain View, so no cast is needed.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");

        // ivMenu has no field; only its click is wired, to the holder's ivMenu case.
        View ivMenu = Utils.findRequiredView(source, R.id.ivMenu, "method 'onClick'");
        ivMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Resources
        Context context = source.getContext();
        // The Resources object serves the progress format string, while drawables go through
        // ContextCompat with the same context.
        Resources res = context.getResources();

        // Drawables
        target.mCircleYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow_with_border);
        target.mCircleGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green_with_border);
        target.mCircleBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue_with_border);
        target.mBookmarkIcon = ContextCompat.getDrawable(context, R.drawable.i_bookmark_list_24);
        target.mArrowDownIcon = ContextCompat.getDrawable(context, R.drawable.i_expand_more_24);
        target.mArrowUpIcon = ContextCompat.getDrawable(context, R.drawable.i_expand_less_24);
        // Strings
        target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
    }

    /**
     * Nothing is released: the holder keeps its view references and the listeners stay attached.
     */
    @Override
    public void unbind() {
    }
}
