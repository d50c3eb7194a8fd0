/*
 * Fills the activity's screen-capture flag from a boolean resource. No views are bound here, so
 * unbind has nothing to release.
 */
package velvitro.reader.reader.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class ReaderViewActivity_ViewBinding implements Unbinder {
    @Deprecated
    public ReaderViewActivity_ViewBinding(ReaderViewActivity target, View source) {
        // Only resources are read, so the view's context is all this constructor needs.
        this(target, source.getContext());
    }

    public ReaderViewActivity_ViewBinding(ReaderViewActivity target, Context context) {
        Resources res = context.getResources();
        target.hasCaptureScreen = res.getBoolean(R.bool.hasCaptureScreen);
    }

    @Override
    public void unbind() {
    }
}
