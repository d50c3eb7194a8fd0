/*
 * Binds the player activity's three views by id into its package-visible fields. Butterknife
 * throws, naming the field, when a required view is missing. unbind does nothing, so the fields
 * keep their references.
 */
package velvitro.reader.nubePlayer.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class NubePlayerActivity_ViewBinding implements Unbinder {
    public NubePlayerActivity_ViewBinding(NubePlayerActivity nubePlayerActivity, View view) {
        nubePlayerActivity.mContainerVideoView = Utils.findRequiredView(view, R
                .id.container_video_view, "field 'mContainerVideoView'");
        nubePlayerActivity.mNubeView = Utils.findRequiredViewAsType(view, R.id.nube_webview, "field 'mNubeView'",
                WebView.class);
        nubePlayerActivity.webProgressBar = Utils.findRequiredView(view, R.id.nube_progress, "field 'webProgressBar'");
    }

    public void unbind() {
    }
}
