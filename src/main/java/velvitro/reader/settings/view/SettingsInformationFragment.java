/*
 * Settings screen that lists the privacy, terms and accessibility pages and opens the chosen one.
 * onCreateView inflates and binds the layout, sets the title and hides the accessibility button
 * when its URL resource is empty. It then creates the InformationNavigator that click handling
 * relies on. A static cached instance is handed out by getInstance and released in onDestroy.
 */
package velvitro.reader.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.information.InformationNavigator;
import app.features.information.model.pages.InfoPage;
import es.velvitro.vodafone.R;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.information.view.InformationView;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class SettingsInformationFragment extends BaseFragment implements InformationView {

    /**
     * Shared across calls to getInstance until onDestroy clears it.
     */
    private static SettingsInformationFragment instance;
    private InformationNavigator presenter;
    private StyledAlertDialogBuilder dialog;

    @BindString(R.string.MENU_SETTINGS_INFO_LABEL)
    String mTitleApp;
    @BindString(R.string.accessibilityURL)
    String accessibilityURL;
    @BindView(R.id.account_button_accessibility)
    View buttonAccessibility;


    public static SettingsInformationFragment getInstance() {
        if (instance == null) {
            instance = new SettingsInformationFragment();
        }

        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops a destroyed older fragment from clearing a newer cached
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    private void performAction(InfoPage page) {
        presenter.showInformation(page);
    }


    /**
     * With no ids given, the generated binding decides which buttons call this: the privacy, terms
     * and accessibility buttons.
     */
    @OnClick
    public void onClick(View view) {
        // Maps the button id to an InfoPage; an unknown id opens nothing.
        int id = view.getId();
        if (id == R.id.account_button_privacy) {
            performAction(InfoPage.PRIVACY);
        } else if (id == R.id.account_button_terms) {
            performAction(InfoPage.TERMS);
        } else if (id == R.id.account_button_accessibility) {
            performAction(InfoPage.ACCESSIBILITY);
        }
        // Runs after every click, including ids that match no branch.
        AppUtils.hideKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_information, container, false);

        // Binding must come first, because it fills mTitleApp, accessibilityURL and
        // buttonAccessibility, which the next lines read.
        ButterKnife.bind(this, view);

        updateTitle(mTitleApp, true);

        // An empty accessibilityURL string resource removes the button from layout; any other
        // value shows it.
        buttonAccessibility.setVisibility(accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);

        // The navigator is created only here, so performAction depends on onCreateView having run.
        presenter = new InformationNavigator(getContext(), this);

        // Prepares an error dialog builder with a fixed error title, marked non-cancelable, whose
        // accept button only dismisses the dialog.
        dialog = new StyledAlertDialogBuilder(getContext());
        dialog.setTitle(getString(R.string.STRING_ERROR));
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> {
            dialog.dismiss();
        });
        return view;
    }

}
