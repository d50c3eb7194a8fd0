/*
 * Fills the bottom-sheet dialog's three view fields by finding each id in the inflated layout and
 * checking the view's type. ButterKnife.bind uses this class, and unbind clears nothing, so the
 * fields keep their views.
 */
package velvitro.reader.utils.widgets.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;

public class CalendarBottomSheetDialog_ViewBinding implements Unbinder {
  public CalendarBottomSheetDialog_ViewBinding (CalendarBottomSheetDialog target, View source) {
    // If an id is missing or its view has the wrong type, the call throws, naming the field in the
    // message.
    target.btCancel = Utils.findRequiredViewAsType (source, R.id.btnCancel, "field 'btCancel'", ButtonView.class);
    target.btSelect = Utils.findRequiredViewAsType (source, R.id.btnSelect, "field 'btSelect'", ButtonView.class);
    target.calendarView = Utils.findRequiredViewAsType (source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
  }

  @Override public void unbind () {  }
}
