/*
 * Asks MainActivity to load the view for a menu item id. It is started from the context given at
 * construction, with a fixed set of launch flags.
 */
package velvitro.reader.main.view.intents;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

public class MenuNavigationIntent extends Intent {

	Context context;

	public MenuNavigationIntent(Context context, int id) {
		super(context, MainActivity.class);
		this.context = context;
		this.addFlags(67174400);
		this.setAction("action_load_view_by_menu_id");
		this.putExtra("bundle_menu_item_id", id);
	}

	public void launch() {
		context.startActivity(this);
	}
}
