/*
 * Binds one applied-facet chip with an optional icon, a label and a remove button. bind keeps the
 * raw value and builds the label from it. Clicking remove passes that raw value to
 * listener.removeByLabel, so the listener gets the value as it was bound, quotes included.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import app.format.BookFormat;
import app.search.ui.FilterListener;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;

public class SearchResultsFacetsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.facets_icon)
    AppCompatImageView facetIcon;

    @BindView(R.id.facets_text)
    TextView facetText;

    @BindView(R.id.remove_facets)
    AppCompatImageView facetRemove;

    @BindDrawable(R.drawable.i_close_24)
    Drawable icRemoveFacet;
    /**
     * This keeps the value exactly as passed to bind, before any quote stripping or label mapping.
     */
    String value;
    private final FilterListener.TextListener listener;

    private String getValue() {
        return value;
    }

    public SearchResultsFacetsItemViewHolder(View itemView, FilterListener.TextListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    /**
     * The remove icon is cleared and set to GONE, so a recycled row only shows it again after
     * showRemoveButton.
     */
    public void clearIcons() {
        facetIcon.setImageDrawable(null);
        facetRemove.setImageDrawable(null);
        facetRemove.setVisibility(View.GONE);
    }

    /**
     * Quotes are stripped first, and then the alias and the language display name are resolved.
     * For example, "\"simultaneousUse\"" becomes simultaneousUse, matches the case-insensitive
     * check, and is replaced by the localized string. Book-format labels then go through
     * BookFormat for their display name.
     */
    public void bind(String value, boolean isBookFormat) {
        this.value = value;
        String label = AppUtils.getLanguageDisplayName(AppUtils.resolveAlias(value.replaceAll("\"", "")));
        if (label.equalsIgnoreCase("simultaneousUse")) {
            label = App.getStringRes(R.string.REUSABLE_KEY_SIMULTANEOUS_USE);
        }
        if (isBookFormat)
            label = new BookFormat(label).getDisplayName();
        facetText.setText(label);
        facetIcon.setContentDescription(label);

    }

    /**
     * A value of 0 or less clears the drawable and sets GONE, so the chip takes no space for an
     * icon.
     */
    public void setIcon(int res) {
        if (res > 0) {
            facetIcon.setVisibility(View.VISIBLE);
            facetIcon.setImageResource(res);
        } else {
            facetIcon.setImageDrawable(null);
            facetIcon.setVisibility(View.GONE);
        }
    }

    public void showRemoveButton() {
        facetRemove.setImageDrawable(icRemoveFacet);
        facetRemove.setVisibility(View.VISIBLE);
    }

    /**
     * There is no id here, so the binding class wires this method to the remove_facets view.
     */
    @OnClick
    public void onClick(View view) {
        listener.removeByLabel(getValue());
    }
}
