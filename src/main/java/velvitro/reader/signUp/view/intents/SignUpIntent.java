/*
 * Intent that opens SignUpActivity with a ClientLibrary extra and starts it from the context it
 * was built with.
 */
package velvitro.reader.signUp.view.intents;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.signUp.view.SignUpActivity;

public class SignUpIntent extends Intent {
    private AppCompatActivity activity;

    public SignUpIntent(Context context, ClientLibrary clientLibrary) {
        super(context, SignUpActivity.class);

        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) context;

        // The receiving activity must read the extra under this same key.
        this.putExtra("extra_bundle_client_library", clientLibrary);

    }

    public void launch() {
        activity.startActivity(this);
    }

}
