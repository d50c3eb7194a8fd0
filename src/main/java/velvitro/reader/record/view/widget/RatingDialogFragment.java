package velvitro.reader.record.view.widget;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class RatingDialogFragment extends DialogFragment {

    @BindView
    TextView mTitle;
    @BindView
    RatingBar ratingBar;

    @OnClick()
    public void onViewClicked() {
        throw null;
    }
    
}
