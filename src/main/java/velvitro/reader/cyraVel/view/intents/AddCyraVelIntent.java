/*
 * Builds the explicit intent that opens AddCyraVelActivity and starts it from the activity passed
 * in, optionally carrying a search's publisher, query and sort option as extras so the screen can
 * start with them.
 */
package velvitro.reader.cyraVel.view.intents;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.search.view.searchResult.model.SearchItem;
import velvitro.reader.cyraVel.view.AddCyraVelActivity;

public class AddCyraVelIntent extends Intent {

    private AppCompatActivity activity;

    public AddCyraVelIntent(AppCompatActivity activity) {
        super(activity, AddCyraVelActivity.class);
        this.activity = activity;
    }

    /**
     * The extras are read from searchItem, so a null searchItem throws before any extra is put;
     * use the one-argument constructor when there is no search.
     */
    public AddCyraVelIntent(AppCompatActivity activity, SearchItem searchItem) {
        super(activity, AddCyraVelActivity.class);
        this.activity = activity;
        this.putExtra("extra_intent_search_parameters_collections", searchItem.getPublisher());

        this.putExtra("extra_intent_search_parameters_search_word", searchItem.getQuery());
        this.putExtra("extra_intent_search_parameters_search_filter_value", searchItem.getSortOption());
    }

    /**
     * Passes ViewConstants.ten as the request code, so the result comes back to the launching
     * activity's onActivityResult under that code.
     */
    public void launch() {
        activity.startActivityForResult(this, ViewConstants.ten);
    }

}
