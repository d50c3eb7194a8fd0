/*
 * Fragment for one page of the selected-text popup: it shows lookup HTML in a WebView, colors its
 * views from the reader theme, and offers a picker of target languages. setWord records the word
 * in the static currentWord, shared by every instance, and loads the HTML 100 ms later; until then
 * showLoading blanks the page and shows the progress bar. setReaderTheme may run before the views
 * exist, so onCreateView applies the stored theme again after binding. Picking a language from the
 * list supplied by setTranslateResponse asks the SettingsStore presenter to translate currentWord.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.reader.feature.selection.presenter.SettingsStore;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.b.TranslateResponse;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.DrawableUtils;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.StyledAlertDialogBuilder;

public class FragmentReaderWidget extends BaseFragment {

    @BindView(R.id.id_widget_webview_dictionary)
    WebView mWebview;

    @BindView(R.id.webProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.id_widget_textview_goto)
    AppCompatButton btGoTo;

    @BindView(R.id.textView2)
    TextView mTitle;

    @BindView(R.id.selector_language_widget)
    View translateLabel;

    @BindView(R.id.origin_language)
    TextView originLanguage;

    @BindView(R.id.dest_language)
    TextView destLanguage;

    @BindView(R.id.imageView2)
    AppCompatImageView ibArrow;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    /**
     * Being static, this word is shared by every instance; setTranslateResponse uses it to skip a
     * response for a word already handled.
     */
    static String currentWord = "";
    private TranslateResponse.Language [] languages;
    private SettingsStore presenter;
    private Theme readerTheme;
    private String selectedLanguage;

    /**
     * Index into languages of the row matching selectedLanguage; it keeps its last value when a
     * later search finds no match.
     */
    int selectedLanguageIndex = 0;

    public FragmentReaderWidget() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reader_widget_selected_word_translate, container, false);
        // Binding must come before applyTheme, which does nothing while clMain is still null.
        ButterKnife.bind(this, view);

        new StyledAlertDialogBuilder(host);

        // Keeps this fragment instance across configuration changes, so the theme, presenter and
        // languages survive activity recreation.
        setRetainInstance(true);
        applyTheme();
        return view;
    }

    private void applyTheme() {
        // Both checks let setReaderTheme call this before onCreateView; with no theme, the
        // layout's own colors remain.
        if (readerTheme != null && clMain != null) {
            clMain.setBackground(readerTheme.getBackgroundPopUpDrawable());
            mWebview.setBackgroundColor(Color.parseColor(readerTheme.getBkgPopUpColor()));
            // setElevation exists only from API 21, so older devices get no shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clMain.setElevation(10);
            }
            mTitle.setTextColor(Color.parseColor(readerTheme.getH6Color()));
            originLanguage.setTextColor(Color.parseColor(readerTheme.getBody1Color()));
            destLanguage.setTextColor(Color.parseColor(readerTheme.getBody1Color()));
            ibArrow.setColorFilter(Color.parseColor(readerTheme.getIconTintColor()), PorterDuff.Mode.SRC_IN);
            btGoTo.setTextColor(Color.parseColor(readerTheme.getBody4Color()));
        }
    }

    private void loadContent(String content) {
        // Reverses showLoading: the web view returns and the progress bar goes away before any
        // content or message loads.
        mWebview.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // Null or empty content is replaced by a message: no results when online, no internet when
        // offline.
        if (content != null && !content.isEmpty()) {

            if (readerTheme != null) {
                mWebview.loadDataWithBaseURL(getBaseUrl(), AppUtils.wrapHtmlWithTheme(content, readerTheme), "text/html;", "UTF-8", "");
            } else {
                // Without a theme, this literal background rule is stripped before wrapping, so
                // that fixed background does not reach the page.
                content = content.replace("background:#EBEBEB;", "");
                mWebview.loadDataWithBaseURL(getBaseUrl(), AppUtils.wrapHtmlWithColors(content), "text/html;", "UTF-8", "");
            }

        } else if (NetworkCookieManager.isOnline())
            showNoResults();
        else
            showNoInternet();
    }

    private void setDestLanguage(String destLanguage) {
        // The displayed destination text is also kept for showLanguageSupported, which compares it
        // with each language code to mark the current choice.
        selectedLanguage = destLanguage;
        this.destLanguage.setText(destLanguage);
    }

    private void setOriginLanguage(String originLanguage) {
        this.originLanguage.setText(originLanguage);
    }

    private void onLanguageSelected(DialogInterface dialog, int index) {
        dialog.dismiss();
        // The picked row index maps straight into languages because the adapter was filled in the
        // same order.
        presenter.translate(languages[index].getCode(), currentWord);
    }

    private void loadEmptyContent() {
        mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithTheme("", readerTheme), "text/html;", "UTF-8", "");
    }

    public void showLoading() {
        if (mWebview !=  null) {
            mWebview.setVisibility(View.GONE);
            // Posted to the web view's queue, so the old page is swapped for an empty themed one
            // while the view is hidden.
            mWebview.post(this::loadEmptyContent);
        }

        if (mProgressBar !=  null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitleAndShow(String text) {
        mTitle.setText(text);
    }

    public void setTranslateLabelVisible(boolean visible) {
        translateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void goTo(View view) {
        androidx.browser.customtabs.CustomTabsIntent.Builder intentBuilder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
        intentBuilder.setNavigationBarColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_04));
        intentBuilder.setCloseButtonIcon(DrawableUtils.toBitmap(App.getAppContext(), R.drawable.i_arrow_back_header_24));
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = intentBuilder.build();
        // Opens a Custom Tab on the TRANSLATE_URL_BASE string with currentWord appended directly.
        customTabsIntent.launchUrl(App.getCurrentActivity(), Uri.parse(getTranslateUrl() + currentWord));
    }

    public void loadWordDelayed(String content) {
        // The delayed task is posted to mWebview, so the view must already be bound; loadContent
        // then runs on the UI thread.
        mWebview.postDelayed(() -> loadContent(content), 100);
    }

    public void setWord(String word, String content) {
        FragmentReaderWidget.currentWord = word;
        loadWordDelayed(content);
    }

    @OnClick
    void showLanguageSupported(View view) {
        // The picker does nothing until a response has supplied at least one language.
        if (languages == null || languages.length <= 0) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setCustomTitle(null);
            alertDialogBuilder.setTitle(null);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_row);
            for (int i = 0; i < languages.length; i++) {
                arrayAdapter.add(languages[i].getName());
                // Codes are matched case-insensitively against the destination text, so "EN"
                // matches "en", and the matched row gets a highlight color.
                if (languages[i].getCode().equalsIgnoreCase(selectedLanguage)) {
                    selectedLanguageIndex = i;
                    arrayAdapter.getView(i, null, null).setBackgroundColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_09));
                }
            }
            // The checked row is set three before the matched index; for example, a match at 5
            // checks row 2.
            alertDialogBuilder.setSingleChoiceItems(arrayAdapter, selectedLanguageIndex - 3, this::onLanguageSelected);
            Dialog dialog = alertDialogBuilder.create();
            dialog.show();

            Window window = dialog.getWindow();
            // The window is sized after show to three quarters of the screen in each direction;
            // for example, 1080 by 1920 pixels gives 810 by 1440.
            window.setLayout((int) (0.75 * App.getScreenWidth()), (int) (0.75 * App.getScreenHeight()));
    }

    public void showNoResults() {
        // Makes the same theme-or-fallback choice as loadContent, here wrapping a string resource
        // instead of fetched HTML.
        if (readerTheme != null) {
            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithTheme(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND), readerTheme), "text/html", "UTF-8", "");
        } else {

            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithColors(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND)), "text/html", "UTF-8", "");
        }
    }

    public void showNoInternet() {
        if (readerTheme != null) {
            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithTheme(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY), readerTheme), "text/html", "UTF-8", "");
        } else {

            mWebview.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithColors(getString(R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY)), "text/html", "UTF-8", "");
        }
    }

    public void setGoToText(String string) {
        btGoTo.setText(string);
    }

    public void setDestLanguageAsync(String destAsync) {
        // Hands the update to runOnHost rather than setting the TextView directly; setDestLanguage
        // also records selectedLanguage.
        runOnHost(() -> setDestLanguage(destAsync));
    }

    public void setOriginLanguageAsync(String originAsync) {
        runOnHost(() -> setOriginLanguage(originAsync));
    }

    public String getBaseUrl() {
        return App.getAppContext().getString(R.string.BASE_URL);
    }

    public String getTranslateUrl() {
        return App.getAppContext().getString(R.string.TRANSLATE_URL_BASE);
    }

    public void setReaderTheme(ReaderStyle readerStyle) {
        // Only the Theme is kept from the style, and applyTheme does nothing until the views are
        // bound.
        readerTheme = readerStyle.getTheme();
        applyTheme();
    }

    public void setPresenter(SettingsStore presenter) {
        this.presenter = presenter;
    }

    public void setTranslateResponse(TranslateResponse response) {
        // A response for the word already shown, compared case-insensitively, is ignored and
        // leaves languages unchanged; an empty currentWord always lets the response through.
        if (!FragmentReaderWidget.currentWord.isEmpty() && FragmentReaderWidget.currentWord.equalsIgnoreCase(response.getWord())) {
            return;
        }

        FragmentReaderWidget.currentWord = response.getWord();
        this.languages = response.getLanguages();
        String[] languagesNames = new String[languages.length];
        for (int i = 0; i < languages.length; i++) {
            languagesNames[i] = AppUtils.capitalize(languages[i].getName());
        }
    }
}
