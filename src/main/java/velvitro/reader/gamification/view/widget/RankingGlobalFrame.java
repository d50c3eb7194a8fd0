/*
 * A FrameLayout, created from XML through its attribute-set constructor, that inflates the
 * frame_ranking_global_view layout and holds it as its only child. ButterKnife is bound with this
 * frame as the target and the inflated tree as the view source.
 */
package velvitro.reader.gamification.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

public class RankingGlobalFrame extends FrameLayout {

    private View content;

    public RankingGlobalFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's own layout attributes are dropped and
        // addView gives it FrameLayout's default match-parent size.
        this.content = inflater.inflate(R.layout.frame_ranking_global_view, null, false);
        ButterKnife.bind(this, content);
        addView(content);
    }

}
