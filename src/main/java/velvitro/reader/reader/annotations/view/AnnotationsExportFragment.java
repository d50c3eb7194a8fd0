package velvitro.reader.reader.annotations.view;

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

    @BindView
    ProgressBar loadinView;

    @BindView
    RadioGroup rgFormat;
    @BindView
    RadioButton rbDevice;
    @BindView
    RadioButton rbEmail;
    @BindView
    AppCompatEditText edEmail;

    public AnnotationsExportFragment() {
    }

    @OnCheckedChanged
    void emailChecked(CompoundButton view, boolean checked){
        throw null;
    }

    @OnClick
    public void onClick(View view) {
        throw null;
    }
}
