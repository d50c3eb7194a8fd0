/*
 * Callbacks for the banner fragment: opening a list or a title from a banner, and receiving loaded
 * challenges.
 */
package velvitro.reader.catalogue.view.widgets;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface CatalogBannerListener {
    void openList(String listId);

    void openTitle(String id);

    /**
     * Receives the loaded challenges
     */
    void onChallengesLoaded(List<Challenge> data);
}
