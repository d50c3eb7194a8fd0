/*
 * Dialog that lists the details of one physical copy and offers a button to place or cancel a hold
 * on it. showInfo shows the dialog, sets up the list and configures the button from the copy's
 * hold state. A click on the button reports the stored record id to the listener and closes the
 * dialog. The button's style also records which action the button stands for.
 */
package velvitro.reader.record.view.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.format.HoldInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.presenter.adapter.PhysicalInfoRecyclerAdapter;
import velvitro.reader.utils.widgets.ButtonView;

public class PhysicalInfoDialogFragment extends DialogFragment {

    @BindView(R.id.listInfo)
    RecyclerView listInfo;
    PhysicalInfoRecyclerAdapter adapter;
    @BindView(R.id.btnHold)
    ButtonView btnHold;

    private ActionListener listener;
    /**
     * Record id of the copy last passed to showInfo, reported on click.
     */
    private String itemId;

    private void setupList() {
        adapter = new PhysicalInfoRecyclerAdapter();

        listInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        listInfo.setAdapter(adapter);
        listInfo.setNestedScrollingEnabled(false);
    }

    public static PhysicalInfoDialogFragment newInstance() {
        return new PhysicalInfoDialogFragment();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void showInfo(RecordPhysicalInfo.CopyInfo copyInfo) {
        // showNow commits synchronously, so onCreateView has already run and the bound views exist
        // before setupList and btnHold are used below.
        showNow(App.getCurrentActivity().getSupportFragmentManager(), PhysicalInfoDialogFragment.class.getName());
        setupList();

        if (copyInfo.getHoldInfo() == HoldInfo.AVAILABLE) {
            btnHold.setVisibility(View.VISIBLE);
            // The border style marks the place-hold action, and onViewClicked reads it back to
            // choose the callback.
            btnHold.setTypeButton(ButtonView.ButtonType.STYLE_BORDER.getValue());
            btnHold.setText(getString(R.string.STRING_HOLD_ROW_LABEL_LOAN));
        } else if (copyInfo.getHoldInfo() == HoldInfo.ALREADY_HELD) {
            btnHold.setVisibility(View.VISIBLE);
            btnHold.setTypeButton(ButtonView.ButtonType.STYLE_OUTLINE.getValue());
            btnHold.setText(getString(R.string.HOLDS_CANCEL_BUTTON));

        } else {
            // Any other hold state hides the button, so no hold action can be triggered.
            btnHold.setVisibility(View.GONE);
        }

        itemId = copyInfo.getRecordId();
        adapter.setItems(copyInfo.getDetails());
    }

    @OnClick()
    public void onViewClicked() {
        if (listener != null) {
            // Any type other than border, including the outline style used for held copies, leads
            // to a cancel.
            if (btnHold.getTypeButton() == ButtonView.ButtonType.STYLE_BORDER.getValue()) {
                listener.onPlaceHold(itemId);
            } else {
                listener.onCancelHold(itemId);
            }
        }
        // The dialog is dismissed on every click, even when no listener is set.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_physical, container, true);
        ButterKnife.bind(this, view);
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.background_corner_shadow_transparent_10);
        }
        return view;
    }

    public interface ActionListener {
        void onCancelHold(String physicalId);
        void onPlaceHold(String physicalId);
    }
}
