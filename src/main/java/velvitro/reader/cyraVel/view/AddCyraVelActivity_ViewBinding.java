/*
 * Binds AddCyraVelActivity's filter title from the string resource through a Context; the
 * deprecated View constructor just forwards the view's context, and unbinding releases nothing.
 */
package velvitro.reader.cyraVel.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

/**
 * Search activity binding
 */
public class AddCyraVelActivity_ViewBinding implements Unbinder {

    @Deprecated
    public AddCyraVelActivity_ViewBinding(AddCyraVelActivity target, View source) {
        this(target, source.getContext());
    }

    public AddCyraVelActivity_ViewBinding(AddCyraVelActivity target, Context context) {
        target.mFilterTitle = context.getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

    @Override
    public void unbind() {

    }
}
