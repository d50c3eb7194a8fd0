/*
 * Supplies the four fixed pages of the recommendation tutorial. Each page fragment is built once
 * in the constructor with its own image and label resource. getItem returns that same instance for
 * a position, so positions must stay within 0 to 3.
 */
package app.recommended.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import es.velvitro.vodafone.R;

import velvitro.reader.recommended.view.tutorial.RecommendedTutorialItemView;

public class RecommendedTutorialAdapter extends FragmentPagerAdapter {

    private RecommendedTutorialItemView[] tutorialItems = new RecommendedTutorialItemView[4];

    public RecommendedTutorialAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        tutorialItems[0] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_1, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_1);
        tutorialItems[1] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_2, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_2);
        tutorialItems[2] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_3, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_3);
        tutorialItems[3] = new RecommendedTutorialItemView(R.drawable.ic_img_recommendation_tutorial_4, R.string.STRING_RECOMMENDED_TUTORIAL_LABEL_4);
    }

    @Override
    public Fragment getItem(int position) {
        return tutorialItems[position];
    }

    @Override
    public int getCount() {
        // Must equal the array length, because getItem indexes the array directly.
        return 4;
    }
}
