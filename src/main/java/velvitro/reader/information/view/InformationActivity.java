package velvitro.reader.information.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.features.information.model.pages.InfoPage;
import app.base.ui.BaseActivity;
import ui.information.webview.InformationWebViewFragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.analytics.CrashReporter;

/**
 * This {@link BaseActivity} shows the information sections:
 * - About
 * - Terms
 * - Privacy
 * - Accessibility
 * - Register
 * - Create Adobe account
 * - Forgot password
 */
public class InformationActivity extends BaseActivity {

    /**
     * Key of the int extra holding the ordinal of the InfoPage to open, read by loadSection.
     */
    public static String LOAD_TYPE_EXTRA =
            "information_load_type_intent_param";
    @BindString(R.string.app_version_complete)
    String strVersionComplete;
    @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)
    String strVelvitroVersionYear;
    /**
     * Format string that receives the version name as its single argument in onCreate.
     */
    @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION)
    String strVelvitroVersion;
    @BindString(R.string.YEAR)
    String strYear;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.copyright_year)
    TextView versionCompleteName;
    @BindView(R.id.dlreaderLogo)
    AppCompatImageView dlreaderLogo;
    @BindView(R.id.info_progress_bar)
    View pbInformation;
    /**
     * Container that receives the web view fragment in onCreate.
     */
    @BindView(R.id.view_container)
    FrameLayout mFrameLayout;
    @BindView(R.id.vw_about)
    View vwAbout;
    /**
     * Stays null until loadSection finds extras in the intent.
     */
    private InfoPage currentSection;
    /**
     * Despite its name, this is the web view fragment itself; every section except ABOUT hands its
     * page to it.
     */
    private InformationWebViewFragment presenter;

    private void openTerms() {
        presenter.openTerms();
    }

    /**
     * The title is set before dispatching, so even the default branch, which opens nothing, still
     * gets a title. Analytics events are logged only for ABOUT, TERMS and PRIVACY.
     */
    private void openSection(InfoPage section) {

        setSectionTitle(section);

        switch (section) {
            case ABOUT:
                AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_ABOUT");
                showAbout();
                break;
            case TERMS:
                AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_TERMS_OF_USE");
                openTerms();
                break;
            case PRIVACY:
                AnalyticsHelper.getInstance().logEvent("ACCOUNT_BUTTON_PRIVACY_POLICY");
                openPrivacy();
                break;
            case ACCESSIBILITY:
                openAccessibility();
                break;
            case REGISTER:
                presenter.openRegister();
                break;
            case CREATE_ADOBE_ACCOUNT:
                presenter.openCreateAccount();
                break;
            case FORGOT_PASSWORD:
                presenter.openForgotPassword();
                break;
            default:
                // nothing to do
        }
    }

    /**
     * ACCESSIBILITY passes the string resource id to the setTitle(int) overload, while the other
     * cases resolve the text first. Unknown sections get an empty title.
     */
    private void setSectionTitle(InfoPage section) {

        switch (section) {
            case ABOUT:
                setTitle(getString(R.string.STRING_TITLE_ABOUT_INFORMATION));
                break;
            case TERMS:
                setTitle(getString(R.string.STRING_TITLE_TERMS_INFORMATION));
                break;
            case PRIVACY:
                setTitle(getString(R.string.STRING_TITLE_PRIVACY_INFORMATION));
                break;
            case ACCESSIBILITY:
                setTitle(R.string.ACCESSIBILITY_STATEMENT_LINK);
                break;
            case REGISTER:
                setTitle(getString(R.string.STRING_LABEL_REGISTER));
                break;
            case CREATE_ADOBE_ACCOUNT:
                setTitle(getString(R.string.STRING_ACTIVATION_CREATE_ADOBE_ACCOUNT_LINK));
                break;
            case FORGOT_PASSWORD:
                setTitle(getString(R.string.STRING_LABEL_RECOVER_PASSWORD));
                break;
            default:
                setTitle("");
        }

    }

    /**
     * Without extras, nothing opens and currentSection stays as it was. A missing key gives 0, the
     * first declared InfoPage. For example, 2 selects the third constant, while a value outside
     * the enum's range throws ArrayIndexOutOfBoundsException.
     */
    private void loadSection(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        InfoPage[] articles = InfoPage.values();
        int position = extras.getInt(LOAD_TYPE_EXTRA, 0);
        currentSection = articles[position];

        openSection(currentSection);
    }

    private void openAccessibility() {
        presenter.openAccessibilityUrl();
    }

    private void openPrivacy() {
        presenter.openPrivacy();
    }

    @Override
    public void onInitHook() {
        // Passes Boolean.TRUE to the fragment's showError.
        presenter.showError(Boolean.TRUE);
    }

    @Override
    public void onCleanupHook() {
        // Opens the remembered section again through the same path as loadSection, including title
        // and analytics.
        openSection(currentSection);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_information_layout);
        // Views and strings must be bound before any of the texts below are set.
        ButterKnife.bind(this);
        // Add version name
        versionName.setText(String.format(strVelvitroVersion, "4.5.0"));
        try {
            dlreaderLogo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dlreader_logo));
        } catch (Exception e) {
            // A missing or failing logo drawable is recorded and does not stop the screen from
            // opening.
            CrashReporter.recordThrowable(e);
        }
        // Add copyright year and hidden version code
        versionCompleteName.setText(strVelvitroVersionYear);
        versionCode.setText(strVersionComplete);
        // The complete version string is filled in but kept hidden, and GONE takes no layout
        // space.
        versionCode.setVisibility(View.GONE);

        presenter = InformationWebViewFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.view_container, presenter, InformationWebViewFragment.class.getName());
        transaction.show(presenter);
        transaction.commit();
        // Runs the commit at once, so the fragment is attached before onPostCreate calls into it
        // through loadSection.
        fragmentManager.executePendingTransactions();
        showBackArrow();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it. No section is opened
        // here.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow shown by showBackArrow and behaves like back. The call
        // still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has attached the fragment, so openSection can delegate to it.
        loadSection(getIntent());
    }

    public void showAbout() {
        // bringToFront raises the panel above its siblings in the same parent, so it covers what
        // is drawn beneath it.
        vwAbout.bringToFront();
        vwAbout.setVisibility(View.VISIBLE);
    }
}
