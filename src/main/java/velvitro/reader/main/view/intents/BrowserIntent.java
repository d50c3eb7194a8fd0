/*
 * Opens a URL in an app outside this one. The constructor turns the string into the intent's data.
 * openBrowser pins the intent to the first resolving activity whose task affinity lacks the app's
 * own package prefix, then starts it only for network URLs. A missing handler shows an error when
 * the current activity is a BaseActivity.
 */
package velvitro.reader.main.view.intents;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public class BrowserIntent extends Intent {

	public static String viewerUrl = "https://drive.google.com/viewerng/viewer?url=";

	public BrowserIntent(String url) {
		super(Intent.ACTION_VIEW, parseUri(url));
	}

	/**
	 * "about:blank", in any letter case, yields null data, which openBrowser then never starts.
	 * HTML containing an image is replaced by the source of its first image.
	 */
	private static Uri parseUri(String url) {
		if (!url.equalsIgnoreCase("about:blank")) {
			String wayUri = url;
            if (AppUtils.isHtmlWithImage(url)) {
               wayUri = AppUtils.getFirstImageSource(url);
            }
			return Uri.parse(wayUri);
		}
		return null;
	}

	private ActivityInfo findExternalBrowser() {
		List<ResolveInfo> resolveInfos = App.getCurrentActivity().getPackageManager().queryIntentActivities(this, 0);
		for (ResolveInfo resolveInfo : resolveInfos) {
			String affinity = resolveInfo.activityInfo.applicationInfo.taskAffinity;
			if (!affinity.startsWith("es.velvitro")) {
				return resolveInfo.activityInfo;
			}
		}
		return null;
	}

	public void openBrowser() {
		try {
			if(findExternalBrowser() != null) {
				this.setPackage(findExternalBrowser().packageName);
			}
			if (this.getData()!= null && AppUtils.isNetworkUrl(this.getData().toString())) {
				App.getCurrentActivity().startActivity(this);
			}
		}catch (ActivityNotFoundException e) {
			if (App.getCurrentActivity() instanceof BaseActivity){
				((BaseActivity) App.getCurrentActivity()).showErrorById(R.string.ERROR_NO_BROWSER_DETECTED);
			}
		}
	}

}
