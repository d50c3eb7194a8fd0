/*
 * Declares an export dialog with a format group, a device or email destination, an email field and
 * a progress bar, all bound by id. Its checked-change and click handlers are wired up by
 * AnnotationsExportFragment_ViewBinding.
 */
package velvitro.reader.reader.annotations.view;

import es.velvitro.vodafone.R;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

public class AnnotationsExportFragment extends DialogFragment {

    @BindView(R.id.loading_view)
    ProgressBar loadinView;

    @BindView(R.id.rgFormat)
    RadioGroup rgFormat;
    @BindView(R.id.rbDevice)
    RadioButton rbDevice;
    @BindView(R.id.rbEmail)
    RadioButton rbEmail;
    @BindView(R.id.edEmail)
    AppCompatEditText edEmail;

    /**
     * No-argument constructor so the framework can recreate the dialog.
     */
    public AnnotationsExportFragment() {
    }

    @OnCheckedChanged
    void emailChecked(CompoundButton view, boolean checked){
        throw null;
    }

    /**
     * Receives clicks from both btnExport and btnCancel.
     */
    @OnClick
    public void onClick(View view) {
        throw null;
    }
}
