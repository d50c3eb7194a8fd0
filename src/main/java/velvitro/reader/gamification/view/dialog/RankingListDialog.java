/*
 * Holds a context, a loaded ranking and a month/all-time flag; nothing opens until show() is
 * called, which starts the ranking panel activity with the ranking and the flag as intent extras.
 */
package velvitro.reader.gamification.view.dialog;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.gamification.model.network.dto.Ranking;
import velvitro.reader.gamification.view.RankingPanelActivity;

/**
 * Opens the full ranking panel (all-time or monthly) of a loaded ranking.
 */
public class RankingListDialog {

    private final Context context;
    private final Ranking ranking;
    private final boolean monthAll;

    public RankingListDialog(Context context, Ranking ranking, boolean monthAll) {
        this.context = context;
        this.ranking = ranking;
        this.monthAll = monthAll;
    }

    public void show() {
        Intent intent = new Intent(context, RankingPanelActivity.class);
        intent.putExtra("ranking_response_object", ranking);
        intent.putExtra("ranking_type_month_all", monthAll);
        // NEW_TASK lets startActivity work even when the stored context is not an Activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
