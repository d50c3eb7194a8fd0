/*
 * Shows a floating bar over selected text for choosing a highlight colour, removing a highlight,
 * or adding or editing a note. showAddMenu shows only the add-note button with no colour marked.
 * showEditMenu shows remove and edit and marks the annotation's current colour. Each button
 * reports to AnnotationActionListener and closes the bar. lastX and lastY skip repeated show
 * requests for an unchanged position until the next dismiss.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;
import app.reader.annotations.menu.listener.AnnotationActionListener;

import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.ResizablePopupWindow;

public class FloatingMenuSelectedText extends ResizablePopupWindow {

    @BindView(R.id.selected_color_yellow) AppCompatImageView btColorYellow;
    @BindView(R.id.selected_color_blue) AppCompatImageView btColorBlue;
    @BindView(R.id.selected_color_green) AppCompatImageView btColorGreen;
    @BindView(R.id.remove_highlight) AppCompatImageView removeHighligh;
    @BindView(R.id.add_note) AppCompatImageView addNote;
    @BindView(R.id.edit_note) AppCompatImageView editNote;
    @BindDrawable(R.drawable.circle_color_yellow) Drawable circleYellow;
    @BindDrawable(R.drawable.circle_color_blue) Drawable circleBlue;
    @BindDrawable(R.drawable.circle_color_green) Drawable circleGreen;
    @BindDrawable(R.drawable.circle_color_yellow_selected_text) Drawable circleSelectedYellow;
    @BindDrawable(R.drawable.circle_color_blue_selected_text) Drawable circleSelectedBlue;
    @BindDrawable(R.drawable.circle_color_green_selected_text) Drawable circleSelectedGreen;
    @BindDrawable(R.drawable.background_widget_floating_selected_text) Drawable background;

    /**
     * Used without a check in onClick, so it must be non-null for any button press; closeMenu
     * alone tests it.
     */
    private final AnnotationActionListener listener;
    /**
     * Last requested position, compared by showAtLocation; dismiss resets both to -1.
     */
    private int lastX;
    private int lastY;

    public FloatingMenuSelectedText(BaseActivity activity, AnnotationActionListener listener) {
        super(activity);

        View view = LayoutInflater.from(activity).inflate(R.layout.widget_floating_menu_selected_text, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        // Not focusable, so focus and the text selection stay with the reader underneath; touches
        // outside pass through without closing the bar.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        setTouchInterceptor((v, event) -> false);
        // Runs after ButterKnife.bind because background is only filled in by binding; before that
        // it would still be null.
        setBackgroundDrawable(background);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10f);
        }
        this.listener = listener;
    }

    private void resetColorIcons(){
        btColorYellow.setImageDrawable(circleYellow);
        btColorBlue.setImageDrawable(circleBlue);
        btColorGreen.setImageDrawable(circleGreen);
    }


    /**
     * Resets all three circles, then marks the one for color. Color must not be null, as switching
     * on a null enum throws NullPointerException, and any other value leaves none marked.
     */
    private void highlightSelectedColor(HighlightColor color) {
        resetColorIcons();
        switch (color) {
            case HIGHLIGHT_YELLOW:
                btColorYellow.setImageDrawable(circleSelectedYellow);
                break;
            case HIGHLIGHT_BLUE:
                btColorBlue.setImageDrawable(circleSelectedBlue);
                break;
            case HIGHLIGHT_GREEN:
                btColorGreen.setImageDrawable(circleSelectedGreen);
                break;
        }
    }

    /**
     * Add mode also clears any marked colour; edit mode leaves marking to highlightSelectedColor,
     * which showEditMenu calls next.
     */
    private void showAddMode() {
        resetColorIcons();
        addNote.setVisibility(View.VISIBLE);
        removeHighligh.setVisibility(View.GONE);
        editNote.setVisibility(View.GONE);
    }

    private void showEditMode() {
        addNote.setVisibility(View.GONE);
        removeHighligh.setVisibility(View.VISIBLE);
        editNote.setVisibility(View.VISIBLE);
    }

    /**
     * Tells the listener the annotation is no longer selected before dismissing; a plain dismiss
     * sends no such notice.
     */
    public void closeMenu(){
        if(this.listener != null){
            this.listener.onAnnotationDeselected();
        }
        this.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        AppUtils.hideKeyboard();
        // -1 lets the next show at the position just used pass the change check.
        lastX = -1;
        lastY = -1;
    }

    public void showAddMenu(int x, int y) {
        showAddMode();
        showAtLocation(getContentView(), Gravity.NO_GRAVITY, x, y);
    }

    public void showEditMenu(HighlightColor color, int x, int y) {
        showEditMode();
        highlightSelectedColor(color);
        showAtLocation(getContentView(), Gravity.NO_GRAVITY, x, y);
    }

    @OnClick public void onClick(View v) {
        switch (v.getId()) {

            // Each colour button logs its event, reports the colour, marks it, then closes through
            // closeMenu, so onAnnotationDeselected follows onHighlightColorChosen.
            case R.id.selected_color_yellow:
                AnalyticsHelper.getInstance()
                        .logEvent("READER_NOTE_COLOR_YELLOW");
                this.listener.onHighlightColorChosen(HighlightColor.HIGHLIGHT_YELLOW);
                highlightSelectedColor(HighlightColor.HIGHLIGHT_YELLOW);
                closeMenu();
                break;

            case R.id.selected_color_blue:

                AnalyticsHelper.getInstance()
                        .logEvent("READER_NOTE_COLOR_BLUE");

                this.listener.onHighlightColorChosen(HighlightColor.HIGHLIGHT_BLUE);
                highlightSelectedColor(HighlightColor.HIGHLIGHT_BLUE);
                closeMenu();
                break;

            case R.id.selected_color_green:

                AnalyticsHelper.getInstance()
                        .logEvent("READER_NOTE_COLOR_GREEN");

                this.listener.onHighlightColorChosen(HighlightColor.HIGHLIGHT_GREEN);
                highlightSelectedColor(HighlightColor.HIGHLIGHT_GREEN);
                closeMenu();
                break;

            case R.id.remove_highlight:
                AnalyticsHelper.getInstance()
                        .logEvent("READER_DELETE_NOTE");
                // Removing a highlight is reported through saveCurrentNote, then the menu closes.
                this.listener.saveCurrentNote();
                closeMenu();
                break;

            case R.id.add_note:
            case R.id.edit_note:
                // The bar deselects and closes first, then the edit is requested, so the note
                // editor opens with this popup already gone.
                closeMenu();
                this.listener.onEditNoteRequested();
                break;
        }
    }



    // Only shows again when the position changed; the menu is drawn 20px above the requested y.
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Example: after dismiss, a request at (100, 300) stores 100 and 300 and places the window
        // at y 280; a second request for (100, 300) before any dismiss is dropped.
        if(x != lastX || y != lastY){
            this.lastX = x;
            this.lastY = y;
            super.showAtLocation(parent, gravity, x, y - 20);
        }
    }
}
