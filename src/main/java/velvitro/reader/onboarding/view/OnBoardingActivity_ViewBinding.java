/*
 * Wires the onboarding activity's layout into its fields and click handlers. The constructor looks
 * up each view by id and casts it to the field's type. For the six clickable views it attaches a
 * debouncing listener that forwards to the matching onClick method on the activity. Every lookup
 * is "required", so a layout missing any of these ids fails during construction rather than later.
 * The target's fields are assigned as a side effect, so the activity can use them as soon as this
 * constructor returns.
 */
package velvitro.reader.onboarding.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.tickseekbar.TickSeekBar;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class OnBoardingActivity_ViewBinding implements Unbinder {

    /**
     * The target is final because the anonymous click listeners below capture it and call its
     * onClick methods later.
     */
    public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
        // Required lookups throw if the id is absent from the source view or the view is not of
        // the stated class. The quoted description is only used to name the field in that error.
        target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
        target.clQuestionsContainer = Utils.findRequiredViewAsType(source, R.id.clQuestionsContainer, "field 'clQuestionsContainer'", ConstraintLayout.class);
        target.lyPageCounter = Utils.findRequiredViewAsType(source, R.id.lyPageCounter, "field 'lyPageCounter'", LinearLayout.class);
        target.vpQuestions = Utils.findRequiredViewAsType(source, R.id.vpQuestions, "field 'vpQuestions'", ViewPager2.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", AppCompatTextView.class);
        // One local is reused for each clickable view, because the raw View is needed both for the
        // cast into the field and for attaching the listener.
        View view;
        // For clickable views the lookup is split from the cast. The description names both the
        // field and the handler method, so a missing view points at both.
        view = Utils.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onClickBtStart'");
        target.btStart = Utils.castView(view, R.id.btStart, "field 'btStart'", ButtonView.class);
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled. Rapid taps on Start therefore trigger onClickBtStart only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtStart(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotShowEver, "field 'tvNotShowEver' and method 'onClickNotShowEver'");
        target.tvNotShowEver = Utils.castView(view, R.id.tvNotShowEver, "field 'tvNotShowEver'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotShowEver(p0);
            }
        });
        // The layout id close_button differs from the field name btClose. Renaming either side
        // requires updating this lookup.
        view = Utils.findRequiredView(source, R.id.close_button, "field 'btClose' and method 'onClickClose'");
        target.btClose = Utils.castView(view, R.id.close_button, "field 'btClose'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose(p0);
            }
        });
        // The page counter texts have no click handler, so they use the single-step typed lookup.
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", AppCompatTextView.class);
        target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvReturn, "field 'tvReturn' and method 'onClickReturn'");
        target.tvReturn = Utils.castView(view, R.id.tvReturn, "field 'tvReturn'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReturn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onClickContinue'");
        target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", AppCompatTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinue(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'onClickSave'");
        target.btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", ButtonView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
        target.tsProgress = Utils.findRequiredViewAsType(source, R.id.tsProgress, "field 'tsProgress'", TickSeekBar.class);
        // viewProgress is bound as a plain View without a cast, so any widget type in the layout
        // satisfies it.
        target.viewProgress = Utils.findRequiredView(source, R.id.viewProgress, "field 'viewProgress'");
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", NotTouchableLoadingView.class);
    }

  /**
   * unbind has no body here, so calling it leaves the activity's fields and click listeners as
   * they are.
   */
  @Override
  public void unbind() {
  }
}
