/*
 * Wraps a date picker dialog that opens on today's date and forwards the picked year, month and
 * day to one listener. Set the listener with setOnDateSetListener, then call show().
 */
package velvitro.reader.utils.widgets;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import es.velvitro.vodafone.R;

import java.util.Calendar;

import velvitro.reader.base.view.App;

public class DatePickerHelper {
    private final DatePickerDialog dialog;
    private OnDateSetListener listener;

    public DatePickerHelper() {
        Calendar calendar = Calendar.getInstance();
        // The dialog is built at once on App.getCurrentActivity(), so the helper must be created
        // while that activity is available; the initial month is zero-based, as Calendar gives it.
        dialog = new DatePickerDialog(
                App.getCurrentActivity(),
                R.style.Datepicker,
                (view, year, month, dayOfMonth) -> this.onDatePicked(view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
    }

    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        // Runs when the user confirms a date; the listener stored earlier receives it, with month
        // 0 meaning January.
        listener.onDateSet(year, month, dayOfMonth);
    }

    public DatePickerHelper setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }
}
