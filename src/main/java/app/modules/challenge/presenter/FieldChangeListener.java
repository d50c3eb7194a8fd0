package app.modules.challenge.presenter;

import java.util.HashMap;

import app.modules.challenge.model.filter.ChallengeFilterType;
import velvitro.reader.challenge.presenter.adapter.ChallengesRecyclerAdapter;

/**
 * Presenter of the challenge history list, reacting to the ownership filter changes.
 */
public interface FieldChangeListener {

    void onFilterChanged(HashMap<ChallengeFilterType, Boolean> filters);

    void refresh();

    ChallengesRecyclerAdapter createAdapter(int type);

    void loadPage();

    void reload();
}
