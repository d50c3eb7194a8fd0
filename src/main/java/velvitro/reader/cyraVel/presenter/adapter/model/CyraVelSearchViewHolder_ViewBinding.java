/*
 * Looks up by id every view the search row holder needs, with a required check and a type cast,
 * and loads its three label strings from resources. If a layout lacks one of the ids, the lookup
 * fails at once and the error names the field.
 */
package velvitro.reader.cyraVel.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.cyraVel.view.widgets.AddCyraVelButton;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class CyraVelSearchViewHolder_ViewBinding implements Unbinder {

    /**
     * Writes straight into the holder's package-private fields, which only works from this
     * package.
     */
    public CyraVelSearchViewHolder_ViewBinding(CyraVelSearchViewHolder viewHolder, View view) {
        // The text after the id is only used in the error message when the view is missing or of
        // the wrong type.
        viewHolder.suggestSearchThumbnail =  Utils.findRequiredViewAsType(view, R.id.suggest_search_thumbnail, "field 'suggestSearchThumbnail'", ThumbnailImageView.class);
        viewHolder.suggestSearchTitle =  Utils.findRequiredViewAsType(view, R.id.suggest_search_title, "field 'suggestSearchTitle'", AppCompatTextView.class);
        viewHolder.suggestSearchAuthor =  Utils.findRequiredViewAsType(view, R.id.suggest_search_author, "field 'suggestSearchAuthor'", TextView.class);
        viewHolder.suggestSearchLabelPublisher =  Utils.findRequiredViewAsType(view, R.id.suggest_search_label_publisher, "field 'suggestSearchLabelPublisher'", TextView.class);
        viewHolder.suggestSearchRequestLoanButton =  Utils.findRequiredViewAsType(view, R.id.suggest_search_request_loan, "field 'suggestSearchRequestLoanButton'", AddCyraVelButton.class);
        viewHolder.suggestRecordCount =  Utils.findRequiredViewAsType(view, R.id.suggest_record_count, "field 'suggestRecordCount'", AppCompatTextView.class);
        viewHolder.suggestRecordAlreadyOnOtk =  Utils.findRequiredViewAsType(view, R.id.suggest_record_already_on_otk, "field 'suggestRecordAlreadyOnOtk'", AppCompatTextView.class);
        viewHolder.iconThumbnail =  Utils.findRequiredViewAsType(view,R.id.suggest_icon_thumbnail, "field 'iconThumbnail'", AppCompatImageView.class);

        // The strings come from the row view's context, so they follow that context's resource
        // configuration, such as locale.
        Resources res = view.getContext().getResources();
        // The two suggestion strings match the singular and plural choice made in
        // updateRecordCountText.
        viewHolder.recordAlreadySuggestedByUser = res.getString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST);
        viewHolder.recordAlreadySuggestedByUsers = res.getString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST);
        viewHolder.recordAlreadyOtk = res.getString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY);
    }

    /**
     * Clears nothing, so the holder's fields stay set after unbind.
     */
    @Override
    public void unbind() {

    }
}
