/*
 * Fills ItemRowWithIcon's icon, title and message fields by id from the inflated row layout. A
 * missing or mistyped view fails with an exception naming the field. unbind clears nothing, so the
 * fields keep their views.
 */
package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ItemRowWithIcon_ViewBinding implements Unbinder {

  public ItemRowWithIcon_ViewBinding(ItemRowWithIcon itemRowWithIcon, View view) {
    itemRowWithIcon.icon = Utils.findRequiredViewAsType(view, R.id.settings_icon_row, "field 'icon'", AppCompatImageView.class);
    itemRowWithIcon.textTitle = Utils.findRequiredViewAsType(view, R.id.settings_title_row, "field 'textTitle'", AppCompatTextView.class);
    itemRowWithIcon.textMessage = Utils.findRequiredViewAsType(view, R.id.settings_message_row, "field 'textMessage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
