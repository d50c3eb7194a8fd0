/*
 * Looks up the tutorial page's image and text views by id and stores them in
 * RecommendedTutorialItemView's fields. findRequiredViewAsType throws if either id is missing or
 * the view has a different type.
 */
package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RecommendedTutorialItemView_ViewBinding implements Unbinder {

    public RecommendedTutorialItemView_ViewBinding(RecommendedTutorialItemView target, View source) {
        target.imageTutorial = Utils.findRequiredViewAsType(source, R.id.ic_img_tutorial, "field 'imageTutorial'", AppCompatImageView.class);
        target.textTutorial = Utils.findRequiredViewAsType(source, R.id.text_tutorial, "field 'textTutorial'", TextView.class);
    }

    public void unbind() {
    }
}
