/*
 * Dialog fragment that declares a title text and a rating bar, which
 * RatingDialogFragment_ViewBinding fills, and a click handler wired to its request button.
 */
package velvitro.reader.record.view.widget;

import es.velvitro.vodafone.R;

import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class RatingDialogFragment extends DialogFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rating)
    RatingBar ratingBar;

    @OnClick()
    public void onViewClicked() {
        throw null;
    }
    
}
