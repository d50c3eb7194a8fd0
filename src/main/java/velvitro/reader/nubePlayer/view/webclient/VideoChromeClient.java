/*
 * Moves HTML5 video out of the player WebView into a fullscreen container and back.
 * onShowCustomView accepts only FrameLayout views: it switches to landscape, hides the action bar,
 * adds the frame to the video container and stores the frame with its callback. onHideCustomView
 * reverses those steps while the isFullscreen flag is set, and is also reached when a native
 * VideoView completes. setActivity must be called before any custom view is shown, since both
 * paths use the activity.
 */
package velvitro.reader.nubePlayer.view.webclient;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class VideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public interface FullscreenListener {
		void onFullscreenChanged(boolean isFullscreen);
	}

	/**
	 * rootView is made visible again on hide. progressView, if given, is shown while video loads
	 * and hidden once a VideoView is prepared.
	 */
	private View rootView, progressView;
	private FullscreenListener fullscreenListener;

	private ViewGroup videoContainer;
	private WebView webView;
	/**
	 * Guards onHideCustomView, so a hide call without a matching show does nothing.
	 */
	private boolean isFullscreen;
	private FrameLayout customViewContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private AppCompatActivity activity;

	public VideoChromeClient(View rootView, ViewGroup videoContainer, View progressView, WebView webView) {
		super();
		this.rootView = rootView;
		this.videoContainer = videoContainer;
		this.progressView = progressView;
		this.webView = webView;
		this.isFullscreen = false;
	}

	public void setActivity(AppCompatActivity activity){
		this.activity = activity;
	}

	@Override
	public View getVideoLoadingProgressView() {
		// Shown each time the WebView asks for a loading view; onPrepared hides it again.
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
			return progressView;
		}
		return super.getVideoLoadingProgressView();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// A completed native VideoView leaves fullscreen the same way the page does.
		onHideCustomView();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// Refuses every origin and does not retain the choice, so the page is asked again on its
		// next request.
		callback.invoke(origin, false, false);
	}

	@Override
	public void onHideCustomView() {
		if (!isFullscreen) {
			return;
		}

		// Remove the custom view
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().show();
		}
		// Removes the frame that onShowCustomView stored and added.
		videoContainer.removeView(customViewContainer);

		// Show the content view.
		rootView.setVisibility(View.VISIBLE);

		// Call back, except for chromium callbacks
		if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
			customViewCallback.onCustomViewHidden();
		}

		// Reset buffers
		this.isFullscreen = false;
		this.customViewContainer = null;
		this.customViewCallback = null;

		if (fullscreenListener != null) {
			fullscreenListener.onFullscreenChanged(false);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (progressView != null) {
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
		// The orientation requested by the page is ignored. Both overloads end up in the
		// two-argument version, which always forces landscape, while hide always forces portrait
		// rather than restoring the previous orientation.
		onShowCustomView(view, callback);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Any other view is dropped without storing state, so a later onHideCustomView returns
		// early.
		if (!(view instanceof FrameLayout)) {
			return;
		}
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		if (activity.getSupportActionBar()!= null) {
			activity.getSupportActionBar().hide();
		}
		final FrameLayout frame = (FrameLayout) view;

		// A video wants to be shown
		ViewGroup.LayoutParams parameters = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The child that holds focus decides which end-of-video hook is attached below.
		View focusedChild = frame.getFocusedChild();

		// Save video related variables
		this.isFullscreen = true;
		this.customViewContainer = frame;
		this.customViewCallback = callback;

		videoContainer.addView(frame, parameters);
		videoContainer.setVisibility(View.VISIBLE);

		// Set videoview and webview listeners
		if (focusedChild instanceof android.widget.VideoView) {
			android.widget.VideoView videoView = (android.widget.VideoView) focusedChild;
			videoView.setOnPreparedListener(this);
			videoView.setOnCompletionListener(this);
			videoView.setOnErrorListener(this);
		} else {
			if (webView != null && webView.getSettings().getJavaScriptEnabled()) {
				// For a SurfaceView, the injected javascript: URL adds an 'ended' listener to the
				// page's first video element; that listener calls notifyVideoEnd on
				// _VideoEnabledWebView. The _ytrp_html5_video_last global stops a second listener
				// from being added to the same element.
				if (focusedChild instanceof SurfaceView) {
					// Run javascript code that detects the video end and notifies the Javascript interface

					String js = "";
					js += "javascript:";
					js += "var _ytrp_html5_video_last;";
					js += "var _ytrp_html5_video = document.getElementsByTagName('video')[0];";
					js += "if (_ytrp_html5_video != undefined && _ytrp_html5_video != _ytrp_html5_video_last) {";
					{
						js += "_ytrp_html5_video_last = _ytrp_html5_video;";
						js += "function _ytrp_html5_video_ended() {";
						{
							js += "_VideoEnabledWebView.notifyVideoEnd();";
						}
						js += "}";
						js += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
					}
					js += "}";

					webView.loadUrl(js);
				}
			}
		}

		if (fullscreenListener != null) {
			fullscreenListener.onFullscreenChanged(true);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion,
		// which leaves fullscreen.
		return false;
	}
}
