/*
 * Tests rating and reviewing a title. A helper opens record 100's page from a link, taps add
 * review, builds AddReviewActivity from the recorded intent, fills the stars, comment and terms
 * checkbox and taps save. Outcomes are checked in the activity's result and by reading the
 * record's reviews back from the stub server through RecordApi.
 */
package velvitro.reader.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import es.velvitro.vodafone.R;
import velvitro.reader.TestLibrary;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.model.network.RecordApi;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewResponse;
import velvitro.reader.review.view.AddReviewActivity;
import velvitro.stubserver.LibraryServer;

/** A patron rates and reviews a title from its page. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    private LibraryServer server;

    @Before
    public void startServer() {
        server = TestLibrary.startServer();
    }

    @After
    public void stopServer() {
        TestLibrary.tearDown(server);
    }

    /** The patron opens the title's page from a link and adds a review: stars, comment, terms, save. */
    private AddReviewActivity review(int stars, String comment, boolean termsAccepted) {
        // Record 100's page opened from a link, so the review button belongs to that record.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8390/opac/#/records/100"))).setup().get();
        // The add review button appears only once the record page has loaded.
        assertTrue(TestLibrary.idleUntil(() -> main.findViewById(R.id.bt_add_review) != null
                && main.findViewById(R.id.bt_add_review).isShown()));
        TestLibrary.tap(main.findViewById(R.id.bt_add_review));
        // The review screen is not run by Robolectric; its intent is taken and the activity built
        // from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        AddReviewActivity activity = Robolectric.buildActivity(AddReviewActivity.class, intent).setup().get();
        ((RatingBar) activity.findViewById(R.id.rating)).setRating(stars);
        ((EditText) activity.findViewById(R.id.et_comment)).setText(comment);
        ((CheckBox) activity.findViewById(R.id.cb_terms)).setChecked(termsAccepted);
        // Save runs with whatever was set, so a test can leave the terms unaccepted.
        TestLibrary.tap(activity.findViewById(R.id.btn_save));
        return activity;
    }

    private List<ReviewResponse> comments() {
        // A blocking request to the server for record 100's reviews, repeated on each poll.
        return new RecordApi().getRecordServices().getReviews("100").toBlocking().value();
    }

    @Test
    public void patronRatesAndReviewsATitle() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));

        // Four stars, a comment and the terms accepted.
        AddReviewActivity activity = review(4, "Una novela inolvidable", true);

        // The activity finishing marks a save that completed.
        assertTrue(TestLibrary.idleUntil(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new rating comes back in the result intent; with this one review of four stars, its
        // mean is 4.
        RecordRating rating = shadowOf(activity).getResultIntent().getParcelableExtra("value_record_rate");
        assertEquals(4f, rating.getMean(), 0f);
        // Waits for the server to hold exactly one review, since the save is sent asynchronously.
        assertTrue(TestLibrary.idleUntil(() -> comments().size() == 1));
        assertEquals("Una novela inolvidable", comments().get(0).getComment());
    }

    @Test
    public void aCommentWithoutTheTermsAcceptedIsNotSent() {
        assertTrue(TestLibrary.logIn("ana", "ana-pass"));

        // No stars and the terms left unchecked.
        AddReviewActivity activity = review(0, "Sin aceptar", false);

        // The condition is never true, so this only lets the full wait pass, giving any request
        // time to run; its result is ignored.
        TestLibrary.idleUntil(() -> false);
        // The screen stays open and the server holds no review for the record.
        assertTrue(!activity.isFinishing() && comments().isEmpty());
    }
}
