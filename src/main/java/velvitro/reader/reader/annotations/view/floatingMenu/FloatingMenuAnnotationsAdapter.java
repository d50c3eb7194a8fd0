/*
 * Shows a small popup with edit and remove rows for an existing annotation, anchored below a given
 * view. showMenu sets the first row's label, stores the theme and restyles before showing. Either
 * row, tapped on its icon or its text, reports to AnnotationMenuListener and then closes the
 * popup. With no theme, the bundled background drawable is used and text and icon colours stay as
 * laid out.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.widgets.ResizablePopupWindow;

public class FloatingMenuAnnotationsAdapter extends ResizablePopupWindow {


    @BindView(R.id.ivEdit) AppCompatImageView ivEdit;
    @BindView(R.id.tvPromptEdit) AppCompatTextView tvPromptEdit;
    @BindView(R.id.ivRemove) AppCompatImageView ivRemove;
    @BindView(R.id.tvPromptRemove) AppCompatTextView tvPromptRemove;
    @BindView(R.id.clMain) ConstraintLayout clMain;
    private final AnnotationMenuListener listener;
    @BindDrawable(R.drawable.background_widget_floating_selected_text) Drawable background;


    private Theme theme;

    /**
     * show true labels the first row as adding a note, false as editing; the same onEdit callback
     * fires either way.
     */
    public void showMenu(View view, Theme theme, boolean show) {
        tvPromptEdit.setText(App.getStringRes(show
                ? R.string.READER_ADD_NOTE
                : R.string.READER_EDIT_NOTE));
        this.theme = theme;
        applyTheme();
        super.showAsDropDown(view);
    }

    /**
     * Background goes first so a null theme still gets the default drawable before the early
     * return.
     */
    private void applyTheme() {
        applyBackground();
        if (theme == null) {
            return;
        }
        tvPromptEdit.setTextColor(Color.parseColor(theme.getBody1Color()));
        tvPromptRemove.setTextColor(Color.parseColor(theme.getBody1Color()));
        ivEdit.setColorFilter(Color.parseColor(theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
        ivRemove.setColorFilter(Color.parseColor(theme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
    }

    private void applyBackground(){
        if (theme != null) {
            setBackgroundDrawable(theme.getBackgroundPopUpDrawable());
        } else {
            setBackgroundDrawable(background);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(10f);
        }
    }

    public FloatingMenuAnnotationsAdapter(Context context, AnnotationMenuListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_floating_menu_annotations, null, false);

        ButterKnife.bind(this, view);
        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        // Focusable and outside-touchable, so a touch outside closes the menu; the interceptor
        // returning false lets every touch reach normal handling.
        setOutsideTouchable(true);
        setTouchInterceptor((v, event) -> false);
        this.listener = listener;
    }



    /**
     * The constructor's listener must be non-null, since it is called here without a check, and it
     * is notified before the popup is dismissed.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivEdit:
            case R.id.tvPromptEdit:
                listener.onEdit();
                dismiss();
                break;
            case R.id.ivRemove:
            case R.id.tvPromptRemove:
                listener.onRemove();
                dismiss();
                break;
        }
    }

    public interface AnnotationMenuListener {
        void onEdit();

        void onRemove();
    }

}
