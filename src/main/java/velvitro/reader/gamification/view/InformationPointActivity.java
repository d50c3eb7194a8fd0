/*
 * Shows a static gamification information screen: after the layout is set, the title and five
 * paragraphs are each filled with text built by AppUtils.getRankingTitle from a key and a string
 * resource, and then showSuggestCloseIcon is called.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import velvitro.reader.utils.AppUtils;

public class InformationPointActivity extends BaseActivity {

    @BindView(R.id.titleInfo)
    AppCompatTextView title;
    @BindView(R.id.infoPara1)
    AppCompatTextView infoPara1;
    @BindView(R.id.txtInfoPara2)
    AppCompatTextView txtInfoPara2;
    @BindView(R.id.txtInfoPara3)
    AppCompatTextView txtInfoPara3;
    @BindView(R.id.txtInfoPara4)
    AppCompatTextView txtInfoPara4;
    @BindView(R.id.txtInfoPara5)
    AppCompatTextView txtInfoPara5;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gamification_information_point);
        // Binding must follow setContentView, since the views are looked up in the window's
        // content; called earlier, the required lookups would throw.
        ButterKnife.bind(this);

        // Each text view gets its own key and string resource; the same helper also builds
        // GamificationFragment's section title, there with an empty key.
        title.setText(AppUtils.getRankingTitle("title", R.string.GAMIFICATION_INFO_TITLE,
                this, false));

        infoPara1.setText(AppUtils.getRankingTitle("subtitle", R.string.GAMIFICATION_INFO_PARAGRAPH_1,
                this, false));

        txtInfoPara2.setText(AppUtils.getRankingTitle("toBorrow", R.string.GAMIFICATION_INFO_PARAGRAPH_2,
                this, false));

        txtInfoPara3.setText(AppUtils.getRankingTitle("toComment", R.string.GAMIFICATION_INFO_PARAGRAPH_3,
                this, false));

        txtInfoPara4.setText(AppUtils.getRankingTitle("toConsume", R.string.GAMIFICATION_INFO_PARAGRAPH_4,
                this, false));

        txtInfoPara5.setText(AppUtils.getRankingTitle("toValue", R.string.GAMIFICATION_INFO_PARAGRAPH_5,
                this, false));

        showSuggestCloseIcon();
    }

}
