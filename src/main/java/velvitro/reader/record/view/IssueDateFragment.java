/*
 * Lets the user pick an issue date of a record and then act on it through the loan and preview
 * buttons. The record comes from the parent RecordView in onAttach or from the arguments in
 * onCreateView, and its date list of yyyyMMdd strings is sorted newest first. onCreateView builds
 * a RecordPresenter, shows either a horizontal magazine carousel or a month calendar limited to
 * the available dates, and calls requestLoan for the newest date. Each date choice, from the
 * calendar or the carousel, stores selectedDate, calls requestLoan again and shows a progress
 * overlay, which onRefresh and onLoadFailed hide. The action on a loan-button click depends on the
 * type onPageSelected gave it.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import app.search.model.RecordItem;
import app.feature.record.presenter.RecordPresenter;

import es.velvitro.vodafone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.record.presenter.adapter.OnItemSelectedListener;
import velvitro.reader.record.view.calendar.AllDaysDecorator;
import velvitro.reader.record.view.calendar.MultiDayDecorator;
import velvitro.reader.record.view.calendar.OneDayDecorator;
import velvitro.reader.record.view.calendar.TodayDecorator;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class IssueDateFragment extends BaseFragment
        implements OnDateSelectedListener, RecordListener, OnItemSelectedListener {

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    @BindView(R.id.copys_recycle_view)
    RecyclerView mAvailabilityRecyclerView;

    @BindView(R.id.recycleMagazine)
    RecyclerView mMagazineRecyclerView;

    @BindView(R.id.dateSelected)
    AppCompatTextView dateSelected;

    @BindView(R.id.btnPreview)
    ButtonView btnPreview;

    @BindView(R.id.btnLoan)
    ButtonView btnLoan;

    @BindView(R.id.progressBar)
    NotTouchableLoadingView progressBar;

    /**
     * Set in onAttach only when the parent fragment implements RecordView, and null otherwise.
     * onRecordChanged and the ALREADY_HOLD branch check it before use.
     */
    private RecordView hostCallback;

    private AppCompatTextView titleView;

    private RecordPresenter presenter;

    private RecordItem record;

    /**
     * yyyyMMdd strings, sorted descending by setRecord, so index 0 holds the newest date and the
     * last index the oldest.
     */
    private List<String> availableDates;

    /**
     * Current choice in yyyyMMdd form, passed to submitRating and reserveCopy by the loan button.
     */
    private String selectedDate;

    /**
     * Day currently marked in the calendar, kept so that onDateSelected can unmark it before
     * marking another.
     */
    CalendarDay selectedDay;

    OneDayDecorator selectionDecorator;

    TodayDecorator availabilityDecorator;

    /**
     * Stays true until onLoadFailed first runs with the carousel visible. That first call
     * refreshes and scrolls the carousel, and later calls only update the label and selection.
     */
    private boolean firstLoad = true;

    /**
     * Falls back to an empty list, so availableDates is never null after this call. A reverse
     * string sort gives newest-first order because yyyyMMdd strings compare like the dates they
     * hold: a March string of a year sorts before a February string of the same year.
     */
    private void setRecord(RecordItem record) {
        this.record = record;
        this.availableDates = record.getAuthorList() != null ? record.getAuthorList() : new ArrayList<String>();
        setTitleAndShow(record.getTitle());

        if (AppUtils.isTablet()) {
            if (titleView != null)
                titleView.setText(record.getTitle());
        }
        Collections.sort(this.availableDates, Collections.reverseOrder());
    }

    /**
     * Builds yyyyMMdd by zero-padding the month and day, treating CalendarDay months as 1-based.
     * For example, year Y, month 4 and day 7 become "Y0407".
     */
    private String formatDay(CalendarDay day) {
        String year = String.valueOf(day.getYear());
        String month = String.valueOf(day.getMonth());
        String days = String.valueOf(day.getDay());

        if (month.length() == 1)
            month = "0" + month;
        if (days.length() == 1)
            days = "0" + days;
        return year + month + days;
    }

    /**
     * Reverse of formatDay: splits the string at fixed offsets. The regex strips leading zeros but
     * keeps a lone zero, so "04" becomes "4". A string shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    private CalendarDay parseDay(String day) {
        return CalendarDay.from(Integer.valueOf(day.substring(0, 4)),
                Integer.valueOf(day.substring(4, 6).replaceFirst("^0+(?!$)", "")),
                Integer.valueOf(day.substring(6, 8).replaceFirst("^0+(?!$)", "")));
    }

    /**
     * Same split as parseDay, with the day forced to 1. setupCalendar uses it for the lower bound.
     */
    private CalendarDay firstDayOfMonth(String day) {
        return CalendarDay.from(Integer.valueOf(day.substring(0, 4)),
                Integer.valueOf(day.substring(4, 6).replaceFirst("^0+(?!$)", "")), 1);
    }

    /**
     * Asks Calendar for the real length of the month, so February of a leap year gives 29.
     * Calendar months are 0-based, hence the +1. An unparsable string falls back to today.
     */
    private CalendarDay lastDayOfMonth(String day) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            calendar.setTime(format.parse(day));
            return CalendarDay.from(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return CalendarDay.today();
    }

    /**
     * The selection and availability decorators are kept in fields so that their day can change
     * later. It needs availableDates set by setRecord first; with no dates, only the decorators
     * are added.
     */
    private void setupCalendar() {
        calendarView.setVisibility(View.VISIBLE);

        selectionDecorator = new OneDayDecorator(host);
        availabilityDecorator = new TodayDecorator(host);
        MultiDayDecorator multiDayDecorator = new MultiDayDecorator();

        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(
                new AllDaysDecorator(host),
                availabilityDecorator,
                selectionDecorator,
                multiDayDecorator);
        if (availableDates != null && availableDates.size() > 0) {

            for (String date : availableDates) {
                multiDayDecorator.addDay(parseDay(date));
            }
            String day = availableDates.get(0);
            // Dates are compared through their string form. A newest date other than today is
            // marked selected and stored in selectedDay; when it is today, only the decorator gets
            // it and selectedDay stays null.
            if (!parseDay(day).getDate().toString().equals(CalendarDay.today().getDate().toString())) {
                calendarView.setDateSelected(parseDay(day), true);
                selectionDecorator.setDay(parseDay(day));
                selectedDay = parseDay(day);
            } else {
                selectionDecorator.setDay(parseDay(day));
            }
            // When the newest date falls in the current month, today is marked selected as well.
            if (isCurrentMonth(day)) {
                calendarView.setDateSelected(CalendarDay.today(), true);
            }
            navigateToMonth(day);
            String lastDay = availableDates.get(availableDates.size() - 1);
            // limits the calendar to the months between the oldest and the newest date
            MaterialCalendarView.StateBuilder rangeBuilder =
                    calendarView.state().edit();
            // Whole months stay browsable: dates from the 10th of March to the 20th of May give a
            // range from March 1 to May 31.
            rangeBuilder.setMaximumDate(lastDayOfMonth(day));
            rangeBuilder.setMinimumDate(firstDayOfMonth(lastDay));
            rangeBuilder.commit();
        }
    }

    private void refreshAvailability() {
        mAvailabilityRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void refreshMagazine() {
        mMagazineRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void scrollToLastMagazine() {
        mMagazineRecyclerView.scrollToPosition(mMagazineRecyclerView.getAdapter().getItemCount() - 1);
    }

    private void showLoanButton() {
        btnLoan.setVisibility(View.VISIBLE);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoanButtonType(int type) {
        btnLoan.setTypeButton(type);
    }

    /**
     * Compares only the year and month of a yyyyMMdd string with today's.
     */
    private boolean isCurrentMonth(String day) {
        CalendarDay currentMonth = CalendarDay.today();
        int year = Integer.valueOf(day.substring(0, 4));
        int month = Integer.valueOf(day.substring(4, 6).replaceFirst("^0+(?!$)", ""));

        return (currentMonth.getYear() == year &&
                currentMonth.getMonth() == month);
    }

    private void navigateToMonth(String day) {
        Calendar lastDateCalendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            lastDateCalendar.setTime(format.parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar today = Calendar.getInstance();
        // Signed month distance from the given date to today. With today in March and a date in
        // the previous November, it is 1*12 + (2 - 10) = 4, so the calendar steps back four times.
        // A parse failure leaves the calendar at today, giving 0.
        int monthDiff = (today.get(Calendar.YEAR) - lastDateCalendar.get(Calendar.YEAR)) * 12 +
                today.get(Calendar.MONTH) - lastDateCalendar.get(Calendar.MONTH);
        int monthsDiff = Math.abs(monthDiff);

        // steps the calendar one month at a time from the current month to the given one
        for (int i = 0; i < monthsDiff; i++) {
            // A negative distance means the date lies in a later month, so the calendar moves
            // forward.
            if (monthDiff < 0)
                calendarView.goToNext();
            else if (monthDiff > 0)
                calendarView.goToPrevious();
        }
        calendarView.requestLayout();
    }

    private void showProgress(final boolean show) {
        // Posting to the progress view's queue makes the visibility change run on the UI thread,
        // whichever thread the call comes from.
        progressBar.post(() -> setProgressVisible(show));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onItemSelected(String date) {
        selectedDate = date;
        presenter.requestLoan(record, date);
        showProgress(true);
    }

    @Override
    public void onRefresh() {
        showProgress(false);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedDate = formatDay(date);
        if (selectedDay != null) {
            if (selectedDay != date) {
                calendarView.setDateSelected(selectedDay, false);
            }
        }

        dateSelected.setText(AppUtils.formatRelativeDate(selectedDate));
        presenter.requestLoan(record, selectedDate);
        showProgress(true);
        calendarView.setDateSelected(date, true);
        selectionDecorator.setDay(date);
        widget.invalidateDecorators();
        // selectedDay changes only when the widget reports a selection, not a deselection.
        if (selected)
            selectedDay = date;
    }

    @Override
    public void onLoadFailed() {
        onRefresh();
        if (mAvailabilityRecyclerView != null)
            mAvailabilityRecyclerView.post(this::refreshAvailability);

        if (mMagazineRecyclerView != null &&
                mMagazineRecyclerView.getVisibility() == View.VISIBLE) {
            if (firstLoad) {
                mMagazineRecyclerView.post(this::refreshMagazine);
                mMagazineRecyclerView.postDelayed(this::scrollToLastMagazine, 200);
                firstLoad = false;
            } else {
                dateSelected.setText(AppUtils.formatRelativeDate(selectedDate));
                presenter.getMagazineAdapter(this).refreshSelection();
            }
        }
    }

    public void startLoading() {
        showProgress(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment implementing RecordView supplies the record here. Otherwise the
        // arguments read in onCreateView are the only other source.
        if (getParentFragment() instanceof RecordView) {
            hostCallback = ((RecordView) getParentFragment());
            if (hostCallback.getRecord() != null) {
                setRecord(hostCallback.getRecord());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRecordChanged() {
        if (hostCallback != null && hostCallback.getRecord() != null) {
            setRecord(hostCallback.getRecord());
        }
    }

    @OnClick
    public void onClickLoan(View view) {
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            startLoading();
            presenter.submitRating(selectedDate);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            startLoading();
            presenter.reserveCopy(selectedDate);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ONLOAN.getValue()) {
            startLoading();
            LibraryFragment.getInstance().updateItemState(record.getRecordId(), true);
        } else if (hostCallback != null && btnLoan.getTypeButton() == ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            hostCallback.onClose();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            presenter.openReader();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            presenter.openReader();
        }
    }

    @OnClick
    public void onClickPreview(View view) {
        presenter.returnCopy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null)
            menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_issue_date,
                container,
                false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);

        if (AppUtils.isTablet()) {
            titleView = rootView.findViewById(R.id.title);
        }

        if (getArguments() != null && getArguments().containsKey("bundler_record")) {
            setRecord(getArguments().getParcelable("bundler_record"));
        }

        presenter = new RecordPresenter(this, hostCallback, getContext());

        // Availability items go into a two-column grid, with nested scrolling off so that the
        // enclosing scroll container moves them.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mAvailabilityRecyclerView.setLayoutManager(manager);
        mAvailabilityRecyclerView.setAdapter(presenter.getDetailsAdapter());
        mAvailabilityRecyclerView.setNestedScrollingEnabled(false);

        // Magazine records get the horizontal carousel and no calendar; every other record gets
        // the calendar.
        if (record != null && record.getCacheKey() != null &&
                record.getCacheKey().isMagazine()) {
            mMagazineRecyclerView.setVisibility(View.VISIBLE);
            mMagazineRecyclerView.setLayoutManager(new HorizontalLayoutManager(host));
            mMagazineRecyclerView.setAdapter(presenter.getMagazineAdapter(this));
            mMagazineRecyclerView.setNestedScrollingEnabled(false);
        } else {
            setupCalendar();
        }

        presenter.requestLoan(this.record, availableDates.get(0));
        showProgress(true);
        dateSelected.setText(AppUtils.formatRelativeDate(availableDates.get(0)));
        return rootView;
    }

    @Override
    public void onPageSelected(int position) {
        // position is used directly as the ButtonView type, so page positions must match
        // ButtonType values. Both runnables are posted to the same queue, so they run in order on
        // the UI thread.
        btnLoan.post(this::showLoanButton);
        btnLoan.post(() -> setLoanButtonType(position));
    }

    /**
     * The arguments bundle is empty, so the record must come from a parent RecordView in onAttach.
     */
    public static IssueDateFragment newInstance() {
        Bundle bundle = new Bundle();
        IssueDateFragment vistaIssueDate = new IssueDateFragment();
        vistaIssueDate.setArguments(bundle);
        return vistaIssueDate;
    }
}
