/*
 * Fills the user suggestion row holder's fields from its layout, and every lookup is required to
 * exist. All views but the response label are cast to a widget type. It writes package-private
 * fields directly, and unbind clears nothing.
 */
package velvitro.reader.cyraVel.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView;

public class CyraVelUserViewHolder_ViewBinding implements Unbinder {

    public CyraVelUserViewHolder_ViewBinding(CyraVelUserViewHolder viewHolder, View view) {
        viewHolder.txTitle =  Utils.findRequiredViewAsType(view, R.id.suggest_title, "field 'txTitle'", TextView.class);
        viewHolder.txAuthor =  Utils.findRequiredViewAsType(view, R.id.suggest_author, "field 'txAuthor'", TextView.class);
        viewHolder.statusTextView =  Utils.findRequiredViewAsType(view, R.id.suggest_status, "field 'statusTextView'", CyraVelStatusTextView.class);
        viewHolder.txtRequestDate =  Utils.findRequiredViewAsType(view, R.id.suggest_request, "field 'txtRequestDate'", TextView.class);
        // Looked up with no type cast, so any kind of view with this id is accepted.
        viewHolder.labelResponse =  Utils.findRequiredView(view, R.id.suggest_label_response, "field 'labelResponse'");
        viewHolder.txtResponseDate =  Utils.findRequiredViewAsType(view, R.id.suggest_response, "field 'txtResponseDate'", TextView.class);
        // The remove control is bound as a plain ImageView.
        viewHolder.suggestRemove =  Utils.findRequiredViewAsType(view, R.id.suggest_remove, "field 'suggestRemove'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
