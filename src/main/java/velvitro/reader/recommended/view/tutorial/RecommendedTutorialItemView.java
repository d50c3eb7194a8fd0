/*
 * Shows one tutorial page as a fragment, filling a bound image view and text view from the two
 * resource ids given to its constructor.
 */
package velvitro.reader.recommended.view.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;

public class RecommendedTutorialItemView extends BaseFragment {
    @BindView(R.id.ic_img_tutorial)
    AppCompatImageView imageTutorial;

    @BindView(R.id.text_tutorial)
    TextView textTutorial;

    private int imageResId, textResId;

    /**
     * Used when the framework recreates the fragment; both ids then stay 0.
     */
    public RecommendedTutorialItemView() {
    }

    public RecommendedTutorialItemView(int imageResId, int textResId) {
        this.imageResId = imageResId;
        this.textResId = textResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_recommended_tutorial_item, container, false);
        ButterKnife.bind(this, view);

        // An id of 0 leaves the image view with no drawable.
        imageTutorial.setImageResource(imageResId);
        // Zero is skipped because setText with 0 would fail to find a string resource. Skipping it
        // leaves the layout's own text in place.
        if (textResId != 0) textTutorial.setText(textResId);

        return view;
    }

}
