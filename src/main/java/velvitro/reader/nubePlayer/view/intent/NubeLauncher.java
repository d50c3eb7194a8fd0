/*
 * Prepares the intent that opens the player activity with URL, title and content-type extras,
 * built either from a plain title or from a reading book. launch then starts it for a result under
 * the shared request code.
 */
package velvitro.reader.nubePlayer.view.intent;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.book.data.ReadingBook;

import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.nubePlayer.view.intent.type.NubeContentType;

public class NubeLauncher {

    final AppCompatActivity activity;
    final Intent intent;

    public NubeLauncher(AppCompatActivity activity, String resumeTitle, String url) {
        this.activity = activity;
        intent = new Intent(activity, NubePlayerActivity.class);
        intent.putExtra("bundle_nubereader_url", url);
        intent.putExtra("bundle_nubereader_title", resumeTitle);
        intent.putExtra("bundle_nubereader_type", NubeContentType.NUBEPLAYER);
    }

    public NubeLauncher(AppCompatActivity activity, ReadingBook resumeBook, String url) {
        this.activity = activity;
        intent = new Intent(activity, NubePlayerActivity.class);
        intent.putExtra("bundle_nubereader_url", url);
        // Takes the title from the book's bookmark info, so resumeBook and its bookmark must be
        // non-null.
        intent.putExtra("bundle_nubereader_title", resumeBook.getBookmark().getBookInfo().getTitle());
        // SCORM-format books open as course content and all others as player content. Both types
        // get the same empty-title fallback in the activity.
        intent.putExtra("bundle_nubereader_type",
                resumeBook.getFormatInfo().isScorm() ? NubeContentType.NUBECOURSE
                        : NubeContentType.NUBEPLAYER);
    }

    public void launch() {
        // The result arrives in the caller's onActivityResult under NUBE_READER_CONSTANT_CODE. The
        // player sets RESULT_OK when it finishes after a back press.
        activity.startActivityForResult(intent, ViewConstants.NUBE_READER_CONSTANT_CODE);
    }
}
