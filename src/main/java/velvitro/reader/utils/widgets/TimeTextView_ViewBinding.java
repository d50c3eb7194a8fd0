/*
 * Binding that ButterKnife.bind(target) uses to load the four unit strings and the format string
 * from the context's resources straight into TimeTextView's package-private fields.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.vodafone.R;

public class TimeTextView_ViewBinding implements Unbinder {
  @Deprecated
  public TimeTextView_ViewBinding(TimeTextView target, View source) {
    this(target, source.getContext());
  }

  public TimeTextView_ViewBinding(TimeTextView target, Context context) {
    Resources res = context.getResources();
    target.strSeconds = res.getString(R.string.PLAYER_SECONDS_SLEEP_TIMER);
    target.strMinute = res.getString(R.string.PLAYER_MINUTES_SLEEP_TIMER);
    target.strHour = res.getString(R.string.PLAYER_HOUR_SLEEP_TIMER);
    target.strHours = res.getString(R.string.PLAYER_HOURS_SLEEP_TIMER);
    target.timeFormat = res.getString(R.string.FORMAT_HOUR);
  }

  @Override
  public void unbind() {
  }
}
