/*
 * Shows a popup note editor over the reader, themed on each show and titled for adding or editing
 * depending on whether a note was passed in. Each constructor sets one of two listener kinds. show
 * fills the note box and the quoted text. Accept hands the typed text to whichever listener is
 * set, then dismisses. Every dismissal hides the keyboard, restores fullscreen and asks an
 * AnnotationActionListener, if present, to persist the note.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.ResizablePopupWindow;
import app.reader.annotations.menu.listener.AnnotationActionListener;

public class FloatingAddAnnotation extends ResizablePopupWindow {


   private BaseActivity activity;
   /**
    * Set by show: true when the note passed in was null or empty, so accepting logs the insert
    * analytics event only for new notes; edits log nothing.
    */
   boolean addingNote = false;
   private AnnotationActionListener actionListener;
   private NoteSubmitListener noteListener;
   private Theme theme;

    /**
     * Bound fields stay non-private because FloatingAddAnnotation_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.editText) EditText       mEditText;
    @BindView(R.id.cancel_edit_note) ButtonView     btCancel;
    @BindView(R.id.accept_edit_note) ButtonView     btAccept;
    @BindView(R.id.clMain) ConstraintLayout clMain;
    @BindView(R.id.tvText) AppCompatTextView tvText;
    @BindView(R.id.ivClose) AppCompatImageView ivClose;
    @BindView(R.id.tvTitle) AppCompatTextView mTvTitle;


    /**
     * Requires theme to be set first, which show does. Each colour string goes through
     * Color.parseColor, which throws IllegalArgumentException on an unparsable value, so one bad
     * theme entry aborts show before any text is set.
     */
    private void applyTheme(){
        clMain.setBackgroundColor(Color.parseColor(theme.getBkgColor()));
        tvText.setTextColor(Color.parseColor(theme.getBody2Color()));

        btAccept.setBackgroundDrawable(theme.getButtonOkDrawable());
        btAccept.setTextColor(Color.parseColor(theme.getButtonOkTextColor()));

        btCancel.setBackgroundDrawable(theme.getButtonCancelDrawable());
        btCancel.setTextColor(Color.parseColor(theme.getButtonCancelTextColor()));

        mTvTitle.setTextColor(Color.parseColor(theme.getColorText()));

        mEditText.setTextColor(Color.parseColor(theme.getBody1Color()));
        mEditText.setBackgroundColor(Color.parseColor(theme.getBkgItemSelectedColor()));

        ivClose.setColorFilter(Color.parseColor(theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        mEditText.setHintTextColor(Color.parseColor(theme.getBody4Color()));
    }

    /**
     * Each constructor sets only its own listener, leaving the other null; initView runs first so
     * the bound views exist before any show.
     */
    public FloatingAddAnnotation(BaseActivity activity, AnnotationActionListener actionListener) {
        super(activity);
        initView(activity);
        this.actionListener = actionListener;
    }

    public FloatingAddAnnotation(BaseActivity activity, NoteSubmitListener listener) {
        super(activity);
        initView(activity);
        this.noteListener = listener;
    }

    private void initView(BaseActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_add_annotations, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Focusable so the EditText can take keyboard input inside the popup; outside touches do
        // not dismiss it, leaving cancel, close and accept as the ways out.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // On API 21 and later the window casts a shadow through elevation; older versions get the
        // framed dialog background on the content view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10f);
        } else {
            view.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        }
        activity.getString(R.string.STRING_NOTE_TEXT_PREFIX);
        this.activity = activity;
    }


    public void show(String note, String text, Theme theme) {
        this.theme = theme;
        applyTheme();
        mEditText.setText(note);
        tvText.setText(text);
        // With PopupWindow's MATCH_PARENT layout mode, those specs take the place of the explicit
        // 1×1 width and height set next, so the popup spans the screen, placed with TOP gravity 24
        // px down.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(1);
        setWidth(1);
        showAtLocation(getContentView(), Gravity.TOP, 0, 24);
        activity.enterFullscreen();
        activity.hideActionBar();
        mEditText.requestFocus();
        if(note != null && !note.isEmpty()) {
            addingNote = false;
            mTvTitle.setText(App.getStringRes(R.string.READER_EDIT_NOTE));
        } else {
            addingNote = true;
            mTvTitle.setText(App.getStringRes(R.string.READER_ADD_NOTE));
        }
    }

    @Override
    public void dismiss() {
        // Runs on every close, including after accept: the keyboard is hidden and fullscreen
        // restored, then actionListener, if any, is asked to persist; noteListener gets no call
        // here.
        super.dismiss();
        AppUtils.hideKeyboard();
        activity.enterFullscreen();
        if(actionListener != null) {
            actionListener.onPersistNote();
        }
    }

    @OnClick public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_edit_note:
                dismiss();
                break;

            case R.id.accept_edit_note:
                if(addingNote){

                    AnalyticsHelper.getInstance()
                            .logEvent("READER_INSERT_ANNOTATIONS");

                }
                if(actionListener != null) {

                    // Both listeners receive the current EditText contents before dismiss, so for
                    // an action listener onNoteTextSubmitted comes before onPersistNote.
                    actionListener.onNoteTextSubmitted(mEditText.getText().toString());
                }
                if(noteListener != null) {
                    noteListener.onNoteSubmitted(mEditText.getText().toString());
                }
                dismiss();
                break;

            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public interface NoteSubmitListener {

        void onNoteSubmitted(String note);
    }

}
