package velvitro.reader.main.view;

import android.view.MenuItem;

import app.base.ui.BaseActivity;

import d.b.a.d.p.e_2;

import velvitro.reader.main.view.intents.MenuNavigationIntent;

public class MainBottomNavigationActivity extends BaseActivity implements e_2.d_2 {

	@Override
	public boolean o(MenuItem menuItem) {
		int id = menuItem.getItemId();
		openMenuItem(id);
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
