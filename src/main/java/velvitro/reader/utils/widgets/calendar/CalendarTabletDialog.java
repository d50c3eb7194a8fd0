/*
 * A calendar picker dialog that returns one chosen day as epoch millis. ButterKnife binds the
 * calendar and two buttons when the layout is inflated. The calendar is then decorated and a
 * starting day is marked: the constructor's time if it is not negative, otherwise today. Each
 * tapped day replaces the previous selection and is stored as noon of that day. Select passes the
 * stored millis to the listener and Cancel calls its onCancel; either button then closes the
 * dialog.
 */
package velvitro.reader.utils.widgets.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import es.velvitro.vodafone.R;

import java.util.Calendar;

import velvitro.reader.utils.widgets.ButtonView;

public class CalendarTabletDialog extends DialogFragment implements OnDateSelectedListener {

  /**
   * Filled by ButterKnife.bind in onCreateView, so they are null until then and are first used in
   * onViewCreated.
   */
  @BindView(R.id.calendarView) MaterialCalendarView calendarView;
  @BindView(R.id.btnCancel)    ButtonView           btCancel;
  @BindView(R.id.btnSelect)    ButtonView           btSelect;

  TodayDecorator                    todayDecorator;
  private SingleDayDecorator        singleDayDecorator;
  private final AfterDateDecorator  afterDecorator = new AfterDateDecorator();

  private final long  initialTime;

  /**
   * The value reported on Select, always noon of the chosen day as computed by toMillis, except
   * when copied straight from initialTime.
   */
  private long  selectedTime;
  private CalendarDay selectedDay;

  private final CalendarActionListener listener;

  public interface CalendarActionListener {
    void onDateSelected(long timeMillis);
    void onCancel ();
  }

  public CalendarTabletDialog () {
    // The no-argument form leaves no listener, so both buttons only dismiss, and uses -1 so today
    // is preselected.
    this(null, -1L);
  }

  public CalendarTabletDialog (CalendarActionListener listener, long date) {
    this.listener = listener;
    this.initialTime = date;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initCalendar ();
    setupListeners ();
  }

  private void initCalendar () {
    calendarView.setVisibility (View.VISIBLE);
    todayDecorator = new TodayDecorator(requireActivity ());
    singleDayDecorator = new SingleDayDecorator(getActivity ());
    calendarView.setOnDateChangedListener (this);
    calendarView.addDecorators(todayDecorator, afterDecorator, singleDayDecorator);

    final CalendarDay today = CalendarDay.today ();
    calendarView.setDateSelected (today, true);
    // a negative initial time means no preselected date, so today is used
    if ( initialTime > -1L) {
      selectedTime = initialTime;
      afterDecorator.setSelectedTime(initialTime);
      singleDayDecorator.setSelectedTime(initialTime);
      // The decorator turns the raw millis into the CalendarDay that is selected and scrolled to.
      selectedDay = afterDecorator.getSelectedDay();
      calendarView.setDateSelected (afterDecorator.getSelectedDay(), true);
      calendarView.setCurrentDate(afterDecorator.getSelectedDay());
    } else {
      // Today is stored at noon so it matches how taps are stored.
      selectedTime = toMillis(today.getDay(), today.getMonth(), today.getYear());
      afterDecorator.setSelectedDay(today);
      singleDayDecorator.setSelectedDay(today);
      selectedDay = today;
      calendarView.setDateSelected (today, true);
      calendarView.setCurrentDate(today);
    }

    calendarView.invalidateDecorators();
  }

  private void setupListeners () {
    btCancel.setOnClickListener(this::onCancelClick);
    btSelect.setOnClickListener(this::onSelectClick);
  }

  private void onCancelClick (View v) {
    if (listener != null)
      listener.onCancel ();
    // The listener is told before the dialog is dismissed.
    dismiss ();
  }

  private void onSelectClick (View v) {
    if (listener != null)
      listener.onDateSelected(selectedTime);
    dismiss ();
  }

  // Millis of 12:00 on the given day; month is 1-based
  private long toMillis(int day, int month, int year) {
    Calendar cal = Calendar.getInstance();
    // Calendar months count from 0, so month 3 is passed as 2. Seconds and milliseconds are not
    // reset and keep the current time's values.
    cal.set(year, month - 1, day, 12, 00);
    return cal.getTime().getTime();
  }

  @Override
  public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    selectedTime =  toMillis(date.getDay(), date.getMonth(), date.getYear());
    // Deselects the previous day by reference so that only the tapped day stays marked.
    if ( selectedDay != null && selectedDay != date )
      calendarView.setDateSelected (selectedDay, false);
    calendarView.setDateSelected (date, true);
    singleDayDecorator.setSelectedDay(date);
    calendarView.invalidateDecorators();
    // The day is remembered only when the event reports it as selected, so the next tap knows what
    // to clear.
    if ( selected )
      selectedDay = date;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set in onCreate so the style applies when the dialog is built.
    setStyle (STYLE_NORMAL, R.style.BaseCalendarDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_calendar_bottom, container, false);
    ButterKnife.bind (this, view);
    return view;
  }

}
