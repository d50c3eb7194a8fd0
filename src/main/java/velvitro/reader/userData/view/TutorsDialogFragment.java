/*
 * Shows a dialog that is not cancelable, where the user either confirms the tutor emails entered
 * in a TutorsEmailFrame or postpones adding them. getInstance hands out one shared fragment, and
 * onDestroy clears it. onCreateView inflates the layout, finds the frame, binds the button clicks
 * and hands the root view to the frame. onClick logs an analytics event and decides whether to
 * close the dialog, then notifies the done listener.
 */
package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.userData.view.widgets.TutorsEmailFrame;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class TutorsDialogFragment extends DialogFragment {
    /**
     * Shared instance reused by getInstance until this fragment is destroyed.
     */
    private static TutorsDialogFragment instance;
    private TutorsEmailFrame tutorEmailFrame;
    private OnDoneListener doneListener;

    public interface OnDoneListener {
        void onDone();
    }

    public static TutorsDialogFragment getInstance() {
        if (instance == null) {
            instance = new TutorsDialogFragment();
        }
        return instance;
    }

    public void setOnDoneListener(OnDoneListener listener) {
        this.doneListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only if it still points at this fragment, so destroying
        // some other instance leaves the current one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        // btnConfirm is the else branch. btnRemember logs and always cancels. Any other id logs
        // nothing but still reaches the listener call below.
        if (id != R.id.btnConfirm) {
            if (id == R.id.btnRemember) {
                AnalyticsHelper.getInstance().logEvent("EVENT_ADD_TUTOR_EMAIL_LATER");
                if (getDialog() != null) {
                    getDialog().cancel();
                }
            }
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_ADD_TUTOR_EMAIL");
            // The dialog closes on confirm only when refreshIfHasItems returns true. Because of
            // short-circuit evaluation, the frame is not consulted when there is no dialog.
            if (getDialog() != null && this.tutorEmailFrame.refreshIfHasItems()) {
                getDialog().cancel();
            }
        }
        // The done listener runs after every click, even when the confirm path kept the dialog
        // open.
        OnDoneListener onDoneListener = this.doneListener;
        if (onDoneListener != null) {
            onDoneListener.onDone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tutors_layout, viewGroup);
        // The frame is looked up before ButterKnife.bind, and attachContent receives the whole
        // inflated root.
        this.tutorEmailFrame = (TutorsEmailFrame) inflate.findViewById(R.id.tutorField);
        ButterKnife.bind(this, inflate);
        this.tutorEmailFrame.attachContent(inflate);
        // With cancelable false, back and outside touches do not dismiss the dialog, so only the
        // cancel calls in onClick close it.
        setCancelable(false);
        return inflate;
    }
}
