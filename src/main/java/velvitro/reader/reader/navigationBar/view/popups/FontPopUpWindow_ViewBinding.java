/*
 * Connects a FontPopUpWindow to its inflated layout. Each view is looked up by id, cast to the
 * field's type and stored on the target, and each clickable view gets a click listener that calls
 * the matching handler method. A view that carries a handler is found once and used for both the
 * field and setOnClickListener, so both refer to the same instance. The two drawable fields are
 * loaded last, from the context of the source view.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

/**
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding and calls this
 * two-argument constructor.
 */
public class FontPopUpWindow_ViewBinding implements Unbinder {

    public FontPopUpWindow_ViewBinding(FontPopUpWindow target, View source) {

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is absent from the layout, so a layout missing any of these ids fails at bind time
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.spinner_font_family, "field 'spinnerFontFamily' and method 'onSpinnerFontFamilyItemSelected'");
        // castView throws IllegalStateException with the field description if the found view is
        // not a TextView.
        target.spinnerFontFamily = Utils.castView(view, R.id.spinner_font_family, "field 'spinnerFontFamily'", TextView.class);
        // DebouncingOnClickListener shares one enabled flag across all its instances and drops
        // clicks until the main thread re-enables it, so a quick double tap, even across two
        // buttons, reaches a handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpinnerFontFamilyItemSelected(p0);
            }
        });

        // Views without handlers use findRequiredViewAsType, which does the lookup and the cast in
        // one call.
        target.txtFontType = Utils.findRequiredViewAsType(source, R.id.txtFontType, "field 'txtFontType'", TextView.class);
        target.txtFontSize = Utils.findRequiredViewAsType(source, R.id.txtFontSize, "field 'txtFontSize'", TextView.class);
        target.txtMargins = Utils.findRequiredViewAsType(source, R.id.txtMargins, "field 'txtMargins'", TextView.class);
        target.txtLineSpacing = Utils.findRequiredViewAsType(source, R.id.txtLineSpacing, "field 'txtLineSpacing'", TextView.class);
        target.txtColumns = Utils.findRequiredViewAsType(source, R.id.txtColumns, "field 'txtColumns'", TextView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
        // font_down and font_up both call onFontClick; the handler tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.font_down, "field 'buttonFontDown' and method 'onFontClick'");
        target.buttonFontDown = Utils.castView(view, R.id.font_down, "field 'buttonFontDown'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFontClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.font_up, "field 'buttonFontUp' and method 'onFontClick'");
        target.buttonFontUp = Utils.castView(view, R.id.font_up, "field 'buttonFontUp'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFontClick(p0);
            }
        });

        target.seekBarFontSize = Utils.findRequiredViewAsType(source, R.id.seekBarFontSize, "field 'seekBarFontSize'", SeekBar.class);
        // The two line spacing buttons share onInterlineClick in the same way.
        view = Utils.findRequiredView(source, R.id.font_interline_down, "field 'buttonInterlineDown' and method 'onInterlineClick'");
        target.buttonInterlineDown = Utils.castView(view, R.id.font_interline_down, "field 'buttonInterlineDown'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInterlineClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.font_interline_up, "field 'buttonInterlineUp' and method 'onInterlineClick'");
        target.buttonInterlineUp = Utils.castView(view, R.id.font_interline_up, "field 'buttonInterlineUp'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInterlineClick(p0);
            }
        });

        target.seekBarLineSpacing = Utils.findRequiredViewAsType(source, R.id.seekBarLineSpacing, "field 'seekBarLineSpacing'", SeekBar.class);
        // The two margin buttons share onMarginClick.
        view = Utils.findRequiredView(source, R.id.font_margin_down, "field 'buttonMarginDown' and method 'onMarginClick'");
        target.buttonMarginDown = Utils.castView(view, R.id.font_margin_down, "field 'buttonMarginDown'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarginClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.font_margin_up, "field 'buttonMarginUp' and method 'onMarginClick'");
        target.buttonMarginUp = Utils.castView(view, R.id.font_margin_up, "field 'buttonMarginUp'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarginClick(p0);
            }
        });

        target.seekBarMargins = Utils.findRequiredViewAsType(source, R.id.seekBarMargins, "field 'seekBarMargins'", SeekBar.class);
        // Each column button has its own handler instead of a shared switch.
        view = Utils.findRequiredView(source, R.id.column_one, "field 'columnOne' and method 'onClickColumnOne'");
        target.columnOne = Utils.castView(view, R.id.column_one, "field 'columnOne'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickColumnOne(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.column_two, "field 'columnTwo' and method 'onClickColumnTwo'");
        target.columnTwo = Utils.castView(view, R.id.column_two, "field 'columnTwo'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickColumnTwo(p0);
            }
        });

        // ContextCompat.getDrawable resolves the drawables on any API level, using the inflated
        // layout's context.
        Context context = source.getContext();

        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
        target.backgroundMargin = ContextCompat.getDrawable(context, R.drawable.background_search_radius);
    }

    @Override
    public void unbind() {

    }
}
