/*
 * Abstract data-binding base for the introduction activity layout. It holds final references to
 * the logo, title, illustration, description text, next button, progress bar and root layout, plus
 * an IntroductionViewModel slot. The only entry point is inflate, which inflates
 * R.layout.activity_introduction_layout without a parent view. The concrete subclass picked for
 * that layout supplies the views through the constructor and implements setViewModel, and
 * getViewModel returns what that subclass stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

public abstract class IntroductionActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView illustration;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * Stays null until a subclass's setViewModel assigns it; this class only reads it.
   */
  protected IntroductionViewModel mViewModel;

  protected IntroductionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logoImage, ConstraintLayout rootLayout, AppCompatTextView titleText,
      AppCompatImageView illustration, AppCompatButton nextButton, ProgressBar progressBar,
      AppCompatTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.illustration = illustration;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(@Nullable IntroductionViewModel viewModel);

  @Nullable
  public IntroductionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IntroductionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is accepted, so callers always get a detached view tree. This overload only adds
    // DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroductionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root is returned with no parent, and
    // the layout params of its XML root are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_introduction_layout, null, false, component);
  }
}
