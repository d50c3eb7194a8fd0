/*
 * Receives one page of challenges with its page number, page count, item total and an int type
 * tag.
 */
package app.modules.challenge.model;

import java.util.List;

import velvitro.reader.challenge.model.network.response.Challenge;

public interface PaginatedCallback {

    void onChallengesLoaded(List<Challenge> challenges, int currentPage, int totalPages, int totalItems, int type);

    void onError();
}
