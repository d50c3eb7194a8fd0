/*
 * Binds SelectorWithTitle to its layout: finds the title and the spinner, routes the spinner's
 * item selections to spinnerItemSelected, and fills defaultItem from the REUSABLE_KEY_SELECT
 * string.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SelectorWithTitle_ViewBinding implements Unbinder {
  public SelectorWithTitle_ViewBinding(SelectorWithTitle target, View source) {
    View view;

    target.selectorTitle = Utils.findRequiredViewAsType(source, R.id.selector_title, "field 'selectorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selector, "field 'selector' and method 'spinnerItemSelected'");
    target.selector = Utils.castView(view, R.id.selector, "field 'selector'", AppCompatSpinner.class);

    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the AdapterView is a Spinner before the call; this listener is
        // replaced once the widget's setListener installs its own.
        target.spinnerItemSelected(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    Context context= source.getContext();
    Resources res = context.getResources();
    // defaultItem is only filled here, so setSelectorItems must run after binding for the
    // placeholder entry to have its text.
    target.defaultItem = res.getString(R.string.REUSABLE_KEY_SELECT);
  }

  @Override
  public void unbind() {
  }
}
