/*
 * Wires a ThemePopUpWindow to its inflated layout. It looks up each required view by id, casts it
 * to its widget type and assigns it to the target's field. Because Utils.findRequiredView throws
 * when an id is absent, the layout must contain every id used here. The four theme buttons all get
 * click listeners that call onClickButtonTheme, which tells them apart by the tag the window sets
 * on each. The check mark and the pop-up background are then loaded as drawables from the root
 * view's context. The window's constructor relies on all of these fields being set before it uses
 * them.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ThemePopUpWindow_ViewBinding implements Unbinder {

    /**
     * Runs inside the window's bind call, before setContentView, so the fields and drawables are
     * ready when the constructor continues.
     */
    public ThemePopUpWindow_ViewBinding(ThemePopUpWindow target, View view) {
        target.lyMain = Utils.findRequiredViewAsType(view, R.id.lyMain, "field 'lyMain'", LinearLayout.class);
        target.seekBarBrightness = Utils.findRequiredViewAsType(view, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
        target.clSeekBar = Utils.findRequiredViewAsType(view, R.id.clSeekBar, "field 'clSeekBar'", ConstraintLayout.class);
        // The button is fetched as a plain view first so the same instance can receive both the
        // typed field and the click listener.
        View viewA = Utils.findRequiredView(view, R.id.buttonA, "field 'buttonWhiteTheme' and method 'onClickButtonTheme'");
        target.buttonWhiteTheme = Utils.castView(viewA, R.id.buttonA, "field 'buttonWhiteTheme'", AppCompatImageButton.class);
        // The debouncing listener suppresses rapid repeat clicks, so a double tap selects the
        // theme once.
        viewA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        // The same handler is attached to all four buttons; it depends on the window having set
        // each button's Theme tag before a click arrives.
        View viewB = Utils.findRequiredView(view, R.id.buttonB, "field 'buttonBlackTheme' and method 'onClickButtonTheme'");
        target.buttonBlackTheme = Utils.castView(viewB, R.id.buttonB, "field 'buttonBlackTheme'", AppCompatImageButton.class);
        viewB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        View viewC = Utils.findRequiredView(view, R.id.buttonC, "field 'buttonSephiaTheme' and method 'onClickButtonTheme'");
        target.buttonSephiaTheme = Utils.castView(viewC, R.id.buttonC, "field 'buttonSephiaTheme'", AppCompatImageButton.class);
        viewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        View viewD = Utils.findRequiredView(view, R.id.buttonD, "field 'buttonDarkGray' and method 'onClickButtonTheme'");
        target.buttonDarkGray = Utils.castView(viewD, R.id.buttonD, "field 'buttonDarkGray'", AppCompatImageButton.class);
        viewD.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonTheme(v);
            }
        });
        // These views are bound as fields only, with no listeners.
        target.tvPromptBrightness = Utils.findRequiredViewAsType(view, R.id.tvPromptBrightness, "field 'tvPromptBrightness'", AppCompatTextView.class);
        target.tvPromptBkgColor = Utils.findRequiredViewAsType(view, R.id.tvPromptBkgColor, "field 'tvPromptBkgColor'", AppCompatTextView.class);
        target.ibBrightLow = Utils.findRequiredViewAsType(view, R.id.ibBrightLow, "field 'ibBrightLow'", AppCompatImageButton.class);
        target.ibBrightHigh = Utils.findRequiredViewAsType(view, R.id.ibBrightHigh, "field 'ibBrightHigh'", AppCompatImageButton.class);
        // The root view's context decides which resource variants the two drawables below resolve
        // to.
        Context context = view.getContext();
        // The check drawable is a single instance that the window later tints and moves between
        // buttons.
        target.drawableCheck = ContextCompat.getDrawable(context, R.drawable.i_check_24);
        // This drawable is what the window sets as its initial background before any theme is
        // applied.
        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
    }

  @Override
  public void unbind() {
  }
}
