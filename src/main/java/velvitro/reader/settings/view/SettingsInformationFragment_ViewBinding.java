/*
 * Generated ButterKnife binding for SettingsInformationFragment. It wires the privacy, terms and
 * accessibility buttons to the fragment's onClick through debouncing listeners, which filter rapid
 * repeat clicks. It also copies the title and accessibility URL string resources into the
 * fragment's fields.
 */
package velvitro.reader.settings.view;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class SettingsInformationFragment_ViewBinding implements Unbinder {

    public SettingsInformationFragment_ViewBinding(SettingsInformationFragment target, View source) {
        // Only the accessibility button is also stored in a field, since the fragment toggles its
        // visibility; the other two buttons only receive listeners.
        target.buttonAccessibility = Utils.findRequiredView(source, R.id.account_button_accessibility, "field 'buttonAccessibility' and method 'onClick'");
        target.buttonAccessibility.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.account_button_privacy, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.account_button_terms, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // Strings are resolved from the inflated view's context at bind time, so they are set
        // before onCreateView reads them.
        Resources res = source.getContext().getResources();
        target.mTitleApp = res.getString(R.string.MENU_SETTINGS_INFO_LABEL);
        target.accessibilityURL = res.getString(R.string.accessibilityURL);
    }

  /**
   * Empty: fields and click listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
