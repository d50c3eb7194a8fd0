/*
 * Fills one details row: a title, plus a description that is plain text, a clickable tagged value,
 * or a list of facet values that are each made clickable. Every click ends in the shared
 * FacetClickListener's onSearch, with the value wrapped in double quotes plus a facet key.
 * handleTagClick reads a FacetItem that must be stored as the item view's tag. bindFacets needs no
 * tag, because each value carries its own span and closure.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.response.FacetItem;
import velvitro.reader.record.presenter.adapter.FacetClickListener;
import velvitro.reader.utils.AppUtils;

public class DetailsRecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    TextView recordTitle;
    @BindView(R.id.txtDescription)
    TextView recordDescription;

    private final FacetClickListener facetListener;

    public DetailsRecordRowViewHolder(View view, FacetClickListener facetListener) {
        super(view);
        this.facetListener = facetListener;
        ButterKnife.bind(this, view);
    }

    /**
     * Method-reference target for the description's click listener, so a tap and a direct
     * handleTagClick call behave the same.
     */
    private void onDescriptionClicked(View v) {
        handleTagClick();
    }

    /**
     * Only true wires the click and colours the text; false changes nothing on the view.
     */
    public void setLinkEnabled(Boolean linkEnabled) {
        if (linkEnabled) {
            recordDescription.setOnClickListener(this::onDescriptionClicked);
            recordDescription.setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
            recordDescription.setAlpha(1f);
        }
    }

    /**
     * Precondition: the item view's tag is a FacetItem, whose quoted description becomes the query
     * and whose facet key becomes the field.
     */
    public void handleTagClick() {
        FacetItem facetItem = (FacetItem) itemView.getTag();
        facetListener.onSearch("\"" + facetItem.getDescription() + "\"", facetItem.getFacetKey());
    }

    public void bindDescription(String description) {
        recordDescription.setText(description);
        // LinkMovementMethod routes taps to any clickable spans in the text, and the highlight
        // colour tints the pressed one.
        recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
        recordDescription.setHighlightColor(ContextCompat.getColor(App.getAppContext(), R.color.app_color));
        recordDescription.setAlpha(1f);
    }

    /**
     * Builds the joined text first, then finds each value in it to attach spans; thema values are
     * shown through AppUtils.resolveAlias.
     */
    public void bindFacets(List<String> valueToShow, String facetType) {
        recordDescription.setAlpha(1f);
        StringBuilder facetsConcat = new StringBuilder();
        for (String value : valueToShow) {
            if (facetType.contains("thema_facet_ss")) {
                value = AppUtils.resolveAlias(value);
            }

            // The first value starts the builder so no separator leads; later values follow a
            // blank line, e.g. A and B give A, two newlines, B.
            if (facetsConcat.length() == 0) {
                facetsConcat = new StringBuilder(value);
                continue;
            }

            facetsConcat.append("\n\n").append(value);
        }
        SpannableString ss = new SpannableString(facetsConcat);
        // Each shown facet becomes a clickable span that reports the original facet value
        for (String facet : valueToShow) {
            String facetToShow = facetType.contains("thema_facet_ss")
                    ? AppUtils.resolveAlias(facet) : facet;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Searches the raw, unaliased facet in quotes under facetType, so the query
                    // does not depend on the shown text.
                    facetListener.onSearch("\"" + facet + "\"", facetType);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the superclass link colouring but drops the underline.
                    ds.setUnderlineText(false);
                }
            };

            // indexOf returns the first match, so for A and B the spans cover 0–1 and 3–4; a
            // repeated value, or one contained in an earlier one, maps to that earlier position.
            int idx = facetsConcat.indexOf(facetToShow);
            ss.setSpan(clickableSpan, idx, idx + facetToShow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colours the whole text, from 0 to its length, in the app colour; INCLUSIVE_INCLUSIVE
            // lets the span stretch over text inserted at either end.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color)), 0,
                    facetsConcat.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        recordDescription.setText(ss);
        recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the pressed-span background.
        recordDescription.setHighlightColor(Color.TRANSPARENT);
        recordDescription.setLinkTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.app_color));
    }

    public void bindTitle(String title) {
        recordTitle.setText(title);
    }

}
