/*
 * Builds a system document picker for any openable file type and starts it from the given
 * activity, whose onActivityResult receives the pick under request code ViewConstants.twelve.
 */
package velvitro.reader.signUp.view.intents;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.main.view.request.ViewConstants;

public class OpenDocumentIntent extends Intent {
	private final AppCompatActivity activity;

	public OpenDocumentIntent(AppCompatActivity activity) {
		super(Intent.ACTION_OPEN_DOCUMENT);
		addCategory(Intent.CATEGORY_OPENABLE);
		setType("*/*");

		this.activity = activity;
	}

	public void launch() {
		activity.startActivityForResult(this, ViewConstants.twelve);
	}
}
