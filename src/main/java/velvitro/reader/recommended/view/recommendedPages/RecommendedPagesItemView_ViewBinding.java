/*
 * Connects a RecommendedPagesItemView to its inflated layout. The constructor looks up the
 * thumbnail, title, author, resume and publisher views by id, stores them in the target's fields
 * and routes thumbnail clicks to the target's onClick.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class RecommendedPagesItemView_ViewBinding implements Unbinder {

    public RecommendedPagesItemView_ViewBinding(final RecommendedPagesItemView target, View source) {
        View view;
        // findRequiredView throws if the id is absent from source, naming the field and method in
        // its message. The same view is then cast into the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.recommended_thumbnail, "field 'recommendedThumbnail' and method 'onClick'");
        target.recommendedThumbnail = Utils.castView(view, R.id.recommended_thumbnail, "field 'recommendedThumbnail'", AppCompatImageView.class);
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a quick double tap toggles the resume only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recommendedTitle = Utils.findRequiredViewAsType(source, R.id.recommended_title, "field 'recommendedTitle'", TextView.class);
        target.recommendedAuthor = Utils.findRequiredViewAsType(source, R.id.recommended_author, "field 'recommendedAuthor'", TextView.class);
        target.recommendedResume = Utils.findRequiredViewAsType(source, R.id.recommended_resume, "field 'recommendedResume'", TextView.class);
        target.recommendedPublisher = Utils.findRequiredViewAsType(source, R.id.recommended_publisher, "field 'recommendedPublisher'", TextView.class);
    }

    public void unbind() {
    }
}
