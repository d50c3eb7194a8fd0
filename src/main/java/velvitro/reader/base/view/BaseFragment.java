/*
 * Base fragment that routes UI calls (titles, action bar colour, dialogs, messages, back
 * navigation) to the BaseActivity it is attached to. It stores the last title, show flag and
 * colour it applied, so they can be re-applied when the fragment resumes or becomes visible again.
 * onAttach must run first, because it sets host. Most helpers do nothing while host is null;
 * onStop and setActionBarColor read host without checking.
 */
package velvitro.reader.base.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.base.ui.BaseActivity;

import es.velvitro.vodafone.R;

import velvitro.reader.main.view.MainActivity;

/**
 * The title, show flag and colour stored here are per fragment, because each fragment re-applies
 * its own look to the shared host action bar.
 */
public class BaseFragment extends androidx.fragment.app.Fragment {
    protected BaseActivity host;
    /**
     * 0 means no colour has been applied yet, so applyDefaultStyle falls back to R.color.color_14;
     * the field can hold either a raw ARGB colour or a colour resource id.
     */
    private int actionBarColor = 0;
    private String title;
    private boolean keepTitle;

    protected void showNoInternetDialog() {
        if (host != null) {
            host.showDialog(R.string.STRING_ERROR, R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY, R.string.REUSABLE_KEY_ACCEPT,
                    (dialogInterface, i) -> dialogInterface.dismiss());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyDefaultStyle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once this fragment stops, whichever fragment the host now reports as current re-applies
        // its own style, so the action bar matches the visible screen.
        if (host.getCurrentFragment() instanceof BaseFragment)
            ((BaseFragment) host.getCurrentFragment()).applyDefaultStyle();
    }

    public void applyDefaultStyle() {
        setHasOptionsMenu(true);
        // Re-applies the last stored colour, which works for both resource ids and raw colours
        // because setActionBarColor tells them apart by sign.
        setActionBarColor(actionBarColor == 0 ? R.color.color_14 : actionBarColor);
        setMainBarVisible();
    }

    protected void restoreTitle() {
        // Replays the title and flag last passed to updateTitle or setTitleAndShow, so a fragment
        // shown again gets its own header back.
        updateTitle(this.title, this.keepTitle);
    }

    void setMainBarVisible() {
        if (host != null && host instanceof MainActivity) {
            ((MainActivity) host).setMainToolbarVisible(true);
        }
    }

    /**
     * Posts the action to the host's UI thread; it is dropped without error while no host is
     * attached.
     */
    protected void runOnHost(final Runnable action) {
        if (host != null) {
            host.runOnUiThread(action);
        }
    }

    public void setActionBarColor(int color) {
        androidx.appcompat.app.ActionBar actionBar = host.getSupportActionBar();

        if (actionBar != null) {
            try {
                // Opaque ARGB colours have the top bit set and so are negative ints, and those are
                // used as is (0xFF000000 is -16777216); non-negative values are treated as colour
                // resource ids and resolved through the context.
                if (color < 0) {
                    actionBar.setBackgroundDrawable(new ColorDrawable(color));
                } else {
                    actionBar.setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(requireContext(), color)));
                }

                // Stored only after the drawable was set; if resolving or setting fails, the
                // exception is swallowed and the previous colour is kept.
                actionBarColor = color;
            } catch (Exception ignored) {

            }
        }
    }

    protected void setHostLayout(int type) {
        if (host != null) {
            host.tintHeaderIcon(type);
        }
    }

    protected void setTitleAndShow(String title) {
        this.title = title;
        // Same effect as updateTitle(title, true).
        this.keepTitle = true;
        if (host != null)
            host.setupHeader(title, true);
    }

    protected void updateTitle(String title, boolean show) {
        this.title = title;
        this.keepTitle = show;
        if (host != null)
            host.setupHeader(title, show);
    }

    protected void setTitleColor(int color) {
        if (host != null && host.getSupportActionBar() != null && host.getSupportActionBar().getTitle() != null) {
            // Wraps the current action bar title in a span covering all of its characters; color
            // is a raw colour int, not a resource id.
            Spannable text = new SpannableString(host.getSupportActionBar().getTitle());
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            host.getSupportActionBar().setTitle(text);
        }
    }

    public void showDialog(int titleRes, int text, int positiveButtonRes, final DialogInterface.OnClickListener action) {
        if (host != null) {
            host.showDialog(titleRes, text, positiveButtonRes, action);
        }
    }

    public void showTwoButtonDialog(int titleRes, int text, int positiveButtonRes,
                                    final DialogInterface.OnClickListener action, int negativeButtonRes,
                                    final DialogInterface.OnClickListener negativeButtonAction) {
        if (host != null) {
            host.showButtonsDialog(titleRes, text, positiveButtonRes, action, negativeButtonRes, negativeButtonAction);
        }
    }

    public void showCustomDialog(String title, String text, int positiveButtonRes, DialogInterface.OnClickListener positiveButtonAction,
                                 int negativeButtonRes, DialogInterface.OnClickListener negativeButtonAction) {
        if (host != null) {
            host.showDialogWithCancel(title, text, positiveButtonRes, positiveButtonAction, negativeButtonRes, negativeButtonAction);
        }
    }

    public void showStringRes(final int id) {
        runOnHost(new Runnable() {
            @Override
            public void run() {
                // host is read when the runnable runs on the UI thread, not when it is posted, so
                // it is checked again here.
                if (host != null) {
                    host.showMessage(getString(id));
                }
            }
        });
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener action) {
        if (host != null) {
            host.showErrorMessage(message, action);
        }
    }

    protected void showTitledMessage(String title, String body) {
        if (host != null) {
            host.showAlert(title, body);
        }
    }

    public void showMessage(String message) {
        // Any message containing "cloudfront" is dropped without being shown; null passes through
        // to the host.
        if (message != null && message.contains("cloudfront"))
            return;

        if (host != null) {
            host.showMessage(message);
        }
    }

    public String getTitle() {
        // Never returns null; a title that was never set comes back as "".
        return this.title == null ? "" : this.title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that is not a BaseActivity throws ClassCastException here.
        host = (BaseActivity) context;
    }

    /** Hides the host's progress dialog */
    public void hideLoading5() {
        // Delegates to goBack, which asks the host to navigate back when one is attached.
        goBack();
    }

    protected void goBack() {
        if (host != null) {
            host.goBack();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (getView() != null) {
            // Hidden fragments are kept out of the accessibility tree, so screen readers skip
            // views that are not on screen.
            getView().setImportantForAccessibility(hidden ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        if (!hidden) {
            // Restores the title before the style, so a fragment that becomes visible again has
            // its own header and colour.
            restoreTitle();
            applyDefaultStyle();
        }
    }
}
