/*
 * ButterKnife binder that assigns each annotated FragmentReaderWidget field from the inflated view
 * and wires its two click handlers. findRequiredView throws if an id is missing, so the layout
 * must contain all nine ids. Clicks go through DebouncingOnClickListener, which drops a click that
 * arrives right after another.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class FragmentReaderWidget_ViewBinding implements Unbinder {

  public FragmentReaderWidget_ViewBinding(FragmentReaderWidget target, View source) {
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.id_widget_webview_dictionary, "field 'mWebview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // One lookup serves both the btGoTo field and the goTo listener; the view variable is then
    // reused for the language selector.
    View view = Utils.findRequiredView(source, R.id.id_widget_textview_goto, "field 'btGoTo' and method 'goTo'");
    target.btGoTo = Utils.castView(view, R.id.id_widget_textview_goto, "field 'btGoTo'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTo(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selector_language_widget, "field 'translateLabel' and method 'showLanguageSupported'");
    // translateLabel is typed as a plain View, so no cast is needed.
    target.translateLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLanguageSupported(p0);
      }
    });
    target.originLanguage = Utils.findRequiredViewAsType(source, R.id.origin_language, "field 'originLanguage'", TextView.class);
    target.destLanguage = Utils.findRequiredViewAsType(source, R.id.dest_language, "field 'destLanguage'", TextView.class);
    target.ibArrow = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'ibArrow'", AppCompatImageView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
  }

  /**
   * Nothing is released here; fields and listeners stay set on the target.
   */
  @Override
  public void unbind() {
  }
}
