/*
 * Alert dialog builder that colours the message text, restyles the positive and negative buttons
 * once the dialog appears, and shows the dialog without disturbing the host activity's system UI
 * state. show() creates the dialog and keeps it non-focusable while it is shown. It then copies
 * the current activity's system UI visibility onto it and makes it focusable again. getDialog
 * returns that dialog afterwards.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public class StyledAlertDialogBuilder extends AlertDialog.Builder {
    Context context;
    /**
     * Null until show() runs; adjustButtonLayout reads this field, so the on-show listener relies
     * on show() having stored it first.
     */
    AlertDialog dialog;

    public StyledAlertDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }

    private void adjustButtonLayout(DialogInterface dialogInterface) {
        // The casts assume both buttons sit in a LinearLayout. Heights and margins go through
        // dpToPixels, but setPadding takes raw pixels, so the padding is 16 px at any density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams();
        layoutParams.height = AppUtils.dpToPixels(36);
        layoutParams.setMargins(AppUtils.dpToPixels(16), 0, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(layoutParams);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);

        layoutParams = (LinearLayout.LayoutParams) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams();
        layoutParams.height = AppUtils.dpToPixels(36);
        layoutParams.setMargins(0, AppUtils.dpToPixels(16), 0, 0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(layoutParams);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
    }

    @Override
    public AlertDialog.Builder setMessage(int titleId) {
        // Resolves the resource and routes it through setMessage(CharSequence), so both overloads
        // produce coloured text.
        final String title = this.getContext().getString(titleId);
        setMessage(title);

        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        // message must not be null, since toString() is called on it, which also drops any spans
        // before buildColoredText applies text_color_60.
        CharSequence coloredTitle = AppUtils.buildColoredText(message.toString(), ContextCompat.getColor(getContext(), R.color.text_color_60));
        super.setMessage(coloredTitle);
        return this;
    }

    @Override
    public AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        super.setSingleChoiceItems(items, checkedItem, listener);

        return this;
    }

    @Override
    public AlertDialog show() {
        dialog = create();

        dialog.setOnShowListener(dialogInterface -> adjustButtonLayout(dialogInterface));

        // not focusable while showing, so the activity's system UI visibility is kept
        dialog.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Shows only when the builder's context is an AppCompatActivity that is not finishing.
        // Otherwise the dialog is returned unshown, though the window steps below still run.
        if (context instanceof AppCompatActivity) {
            if(!((AppCompatActivity) context).isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }

        // Copies the visibility flags from App.getCurrentActivity(), not from the builder's
        // context. Clearing FLAG_NOT_FOCUSABLE afterwards lets the dialog take input.
        dialog.getWindow().getDecorView().setSystemUiVisibility(App.getCurrentActivity().getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return dialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
