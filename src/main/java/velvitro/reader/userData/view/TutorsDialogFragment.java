package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.h_2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.userData.view.widgets.TutorsEmailFrame;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class TutorsDialogFragment extends h_2 {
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
    public void i6(Bundle bundle) {
        super.i6(bundle);
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnConfirm) {
            if (id == R.id.btnRemember) {
                AnalyticsHelper.getInstance().logEvent("EVENT_ADD_TUTOR_EMAIL_LATER");
                if (S7() != null) {
                    S7().cancel();
                }
            }
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_ADD_TUTOR_EMAIL");
            if (S7() != null && this.tutorEmailFrame.refreshIfHasItems()) {
                S7().cancel();
            }
        }
        OnDoneListener onDoneListener = this.doneListener;
        if (onDoneListener != null) {
            onDoneListener.onDone();
        }
    }

    @Override
    public View s6(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tutors_layout, viewGroup);
        this.tutorEmailFrame = (TutorsEmailFrame) inflate.findViewById(R.id.tutorField);
        ButterKnife.d(this, inflate);
        this.tutorEmailFrame.attachContent(inflate);
        Y7(false);
        return inflate;
    }
}
