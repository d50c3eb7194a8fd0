/*
 * Builds an explicit intent for ReaderViewActivity that carries the book path, the book's file key
 * as its id and whether its format is free, then starts it for a result under REQUEST_OPEN_READER.
 * The extras are put on the separate intent field, not on this object, and launch starts that
 * field.
 */
package velvitro.reader.reader.base.view.launcher;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.book.data.ReadingBook;

import velvitro.reader.main.view.request.ViewConstants;
import velvitro.reader.reader.base.view.ReaderViewActivity;

public class ReaderIntent extends Intent {
    private final AppCompatActivity activity;
    private Intent intent;

    public ReaderIntent(AppCompatActivity activity, ReadingBook book, String bookPath) {
        this.activity = activity;
        if (intent == null) {
            intent = new Intent(activity, ReaderViewActivity.class);
        }
        intent.addFlags(FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TASK);
        // Any flags added above are cleared again here
        intent.setFlags(0);
        intent.putExtra("request_open_book_path", bookPath);
        // The reader uses this key as the book id and returns it when opening fails.
        intent.putExtra("request_open_book_id", book.getFileKey());
        intent.putExtra("request_open_free_book", book.getFormatInfo().isFree());
    }

    public void launch() {
        activity.startActivityForResult(intent, ViewConstants.REQUEST_OPEN_READER);
    }
}
