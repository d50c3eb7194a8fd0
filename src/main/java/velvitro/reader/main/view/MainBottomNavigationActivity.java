/*
 * Turns a bottom-navigation selection into a new MainActivity launch. The item's id goes into a
 * MenuNavigationIntent and this activity finishes. Both finish and onPause cancel the transition
 * animation, so the swap shows no slide.
 */
package velvitro.reader.main.view;

import android.view.MenuItem;

import app.base.ui.BaseActivity;

import com.google.android.material.navigation.NavigationBarView;

import velvitro.reader.main.view.intents.MenuNavigationIntent;

public class MainBottomNavigationActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();
		openMenuItem(id);
		// Returning true tells the navigation bar to mark the item as selected.
		return true;
	}


	protected void openMenuItem(int id) {
		new MenuNavigationIntent(this, id).launch();
		finish();
	}



	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}

}
