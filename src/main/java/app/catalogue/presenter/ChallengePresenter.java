/*
 * Loads challenges through ChallengeRepository and reports them to the CatalogBannerListener,
 * keeping the last successful result in a list the caller can read.
 */
package app.catalogue.presenter;

import app.modules.challenge.model.ChallengeCallback;
import app.modules.challenge.model.ChallengeRepository;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.catalogue.view.widgets.CatalogBannerListener;
import velvitro.reader.challenge.model.network.response.Challenge;

public class ChallengePresenter {

    private final ChallengeRepository challengeLoader;
    private final CatalogBannerListener view;
    /**
     * Blocks a second request until the current one answers; both callbacks clear it.
     */
    private boolean loading = false;

    private final List<Challenge> challenges = new ArrayList<>();

    public ChallengePresenter(CatalogBannerListener view) {
        this.view = view;
        this.challengeLoader = new ChallengeRepository();
    }

    public List<Challenge> getChallenges() {
        // Returns the live list, which each successful load clears and refills.
        return challenges;
    }

    public void loadChallenges() {
        if (!loading) {
            loading = true;
            challengeLoader.loadChallenges(new ChallengeCallback() {
                @Override
                public void onSuccess(List<Challenge> challenges) {
                    loading = false;
                    ChallengePresenter.this.challenges.clear();
                    ChallengePresenter.this.challenges.addAll(challenges);

                    view.onChallengesLoaded(challenges);
                }

                @Override
                public void onError() {
                    loading = false;
                    // On failure the view receives the previous successful challenges, or an empty
                    // list if none ever arrived.
                    view.onChallengesLoaded(challenges);
                }
            });
        }
    }

}
