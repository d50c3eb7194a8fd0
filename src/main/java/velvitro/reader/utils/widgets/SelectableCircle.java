/*
 * Circle control with three looks, hidden, pre-selectable and selected, shown by toggling two
 * overlay images, plus a background colour taken from a reader Theme. isSelected is read back from
 * the selected overlay rather than from the view's own selected flag, so setSelected does not
 * change it.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.reader.navigationBar.view.settings.Theme;

public class SelectableCircle extends ConstraintLayout {

    @BindView(R.id.circle_selectable)
    AppCompatImageView imCircleSelectable;
    @BindView(R.id.circle_pre_selectable)
    AppCompatImageView imCirclePreSelectable;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    public SelectableCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(inflater.inflate(R.layout.view_circle_selectable, this, true));
    }

    public void hideSelection() {
        imCirclePreSelectable.setVisibility(INVISIBLE);
        imCircleSelectable.setVisibility(INVISIBLE);
        invalidate();
    }

    public void clearBackground() {
        // Colours clMain, the same view setReaderTheme colours, so this undoes the theme
        // background.
        clMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        invalidate();
    }

    /**
     * These state methods never leave both overlays visible, and each one also redraws the view.
     */
    public void showPreSelectable() {
        imCirclePreSelectable.setVisibility(VISIBLE);
        imCircleSelectable.setVisibility(INVISIBLE);
        invalidate();
    }

    public void showSelectable() {
        imCirclePreSelectable.setVisibility(INVISIBLE);
        imCircleSelectable.setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public boolean isSelected() {
        // True only after showSelectable and before a later hideSelection or showPreSelectable.
        return imCircleSelectable.getVisibility() == VISIBLE;
    }

    public void setReaderTheme(Theme theme) {
        imCirclePreSelectable.setImageDrawable(theme.getSelectablePreDrawable());
        imCircleSelectable.setImageDrawable(theme.getSelectableDrawable());
        // The theme's background is a colour string; Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        clMain.setBackgroundColor(Color.parseColor(theme.getBkgColor()));
    }
}
