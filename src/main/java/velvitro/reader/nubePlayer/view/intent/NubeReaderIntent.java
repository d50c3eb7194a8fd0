/*
 * Is itself the intent that opens the player activity in reader mode. It is built from a
 * URL-encoded link whose decoded form supplies the URL and title extras.
 */
package velvitro.reader.nubePlayer.view.intent;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.nubePlayer.view.intent.type.NubeContentType;

public class NubeReaderIntent extends Intent {

    AppCompatActivity activity;

    public NubeReaderIntent(AppCompatActivity activity, String url) {
        super(activity, NubePlayerActivity.class);
        this.activity = activity;
        try {
            // Decodes once, for example turning %3F into ?, so the query can be parsed below.
            final String nubeReaderUrl = URLDecoder.decode(url, "UTF-8");
            Uri urlNube = Uri.parse(nubeReaderUrl);
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // setFlags(0) clears the flags added on the previous line, so the intent launches with
            // no flags.
            setFlags(0);
            putExtra("bundle_nubereader_url",
                    urlNube.toString().concat("&client=app&app=android"));
            putExtra("bundle_nubereader_type", NubeContentType.NUBEREADER);
            // Null when the URL has no title parameter. The activity's getString default turns a
            // null value into an empty title.
            putExtra("bundle_nubereader_title", urlNube.getQueryParameter("title"));
        } catch (UnsupportedEncodingException ignored) {
        }
    }

    public void launch() {
        activity.startActivityForResult(this, ViewConstants.NUBE_READER_CONSTANT_CODE);
    }
}
