/*
 * Keeps a context and the month/all-time flag; show() starts the points activity with that flag as
 * its only extra, with no ranking passed.
 */
package velvitro.reader.gamification.view.dialog;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.gamification.view.RankingPointActivity;

/**
 * Opens the points detail (all-time or monthly) of the patron.
 */
public class RankingPointsDialog {

    private final Context context;
    private final boolean monthAll;

    public RankingPointsDialog(Context context, boolean monthAll) {
        this.context = context;
        this.monthAll = monthAll;
    }

    public void show() {
        Intent intent = new Intent(context, RankingPointActivity.class);
        intent.putExtra("ranking_type_month_all", monthAll);
        // Needed for startActivity when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
