/*
 * Builds the form for creating a reading challenge and hands the entered values to a
 * ChallengeCreator. The user picks a type with two toggle labels, a frequency from a spinner and
 * an ending date from a calendar dialog. Those choices are held in challengeType and endingMillis
 * until Save reads them together with the name and target text. The presenter reacts through the
 * ChallengeOptionsView callbacks, which mark one field as invalid, show an error message or leave
 * the screen. onCreateView must bind the views and create the presenter before onViewCreated
 * attaches the listeners and the spinner adapter.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.modules.challenge.presenter.ChallengeCreatePresenter;
import app.modules.challenge.presenter.ChallengeCreator;

import es.velvitro.vodafone.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.ColorSpinnerAdapter;
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog;
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog;

public class ChallengeAddFragment extends BaseFragment implements ChallengeOptionsView, CalendarBottomSheetDialog.DateSelectionListener {

    @BindView(R.id.etChallengeName)
    protected AppCompatEditText etChallengeName;

    @BindView(R.id.etChallengeTarget)
    protected AppCompatEditText etChallengeTarget;

    @BindView(R.id.tvTypeHours)
    protected AppCompatTextView tvTypeHours;

    @BindView(R.id.tvTypeTitles)
    protected AppCompatTextView tvTypeTitles;

    @BindView(R.id.spFrequency)
    protected AppCompatSpinner spFrequency;

    @BindView(R.id.tvPromptTarget)
    protected AppCompatTextView tvPromptTarget;

    @BindView(R.id.tvPromptEnding)
    protected AppCompatTextView tvPromptEnding;

    @BindView(R.id.etEnding)
    protected AppCompatTextView etEnding;

    @BindView(R.id.ivInfo)
    protected AppCompatImageView ivInfo;

    @BindView(R.id.btnSave)
    protected ButtonView btnSave;

    @BindView(R.id.btnCancel)
    protected ButtonView btnCancel;
    /**
     * Defaults to reading time. Only selectHoursType and selectTitlesType change it, and Save
     * sends its enum constant name as the challenge type.
     */
    private ChallengeType challengeType = ChallengeType.READING_TIME_CHALLENGE;

    /**
     * Picked ending date in epoch milliseconds. It is 0 both after creation and after every
     * frequency change, and Save passes it on unchanged.
     */
    private long endingMillis = 0;

    private ChallengeCreator presenter;

    private ColorSpinnerAdapter frequencyAdapter;

    /**
     * Set while the tablet calendar dialog is open, so another tap on the ending prompt or field
     * does not open a second dialog. Either callback of that dialog clears it.
     */
    private boolean calendarShowing = false;

    public static ChallengeAddFragment newInstance() {
        return new ChallengeAddFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_challenge_add, container, false);
        // Fills every @BindView field from root. Until this runs the view fields are null, so all
        // other methods depend on onCreateView having finished first.
        ButterKnife.bind(this, root);
        setTitleAndShow(getString(R.string.CHALLENGES_CREATION_TITLE));
        // The presenter is given this fragment as its ChallengeOptionsView, and this fragment only
        // reacts to the callbacks it makes later.
        presenter = new ChallengeCreatePresenter(this);
        return root;
    }

    private void setupListeners() {
        tvTypeHours.setOnClickListener(this::onHoursTypeClicked);
        tvTypeTitles.setOnClickListener(this::onTitlesTypeClicked);
        tvPromptEnding.setOnClickListener(this::onEndingPromptClicked);
        etEnding.setOnClickListener(this::onEndingClicked);
        // A new frequency clears the ending date, so Save never sends a date that was picked while
        // a different frequency was selected.
        spFrequency.setOnItemSelectedListener(new AppCompatSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the adapter's selected position in step with the spinner. frequencyAdapter
                // is set by then, because onViewCreated runs setupFrequencySpinner straight after
                // setupListeners.
                frequencyAdapter.setSelectedPosition(position);
                resetEnding();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first entry, which getFrequencyValue reads as DAY.
                spFrequency.setSelection(0);
            }
        });
        btnSave.setOnClickListener(this::onSaveClicked);
        btnCancel.setOnClickListener(this::onCancelClicked);
        ivInfo.setOnClickListener(this::showChallengeInfo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        setupFrequencySpinner();
        etChallengeName.requestFocus();
    }

    private void onHoursTypeClicked(View view) {
        selectHoursType();
    }

    private void onTitlesTypeClicked(View view) {
        selectTitlesType();
    }

    private void onEndingPromptClicked(View view) {
        openCalendar();
    }

    private void onEndingClicked(View view) {
        openCalendar();
    }

    private void onSaveClicked(View view) {
        String frequencyType = getFrequencyValue();
        int target = 0;
        // Target stays 0 unless the text is digits only. The regex rejects "12.5", "-3" and
        // blanks. "99999999999" passes the regex but overflows int, so parseInt throws and the
        // catch also yields 0.
        if (!Objects.requireNonNull(etChallengeTarget.getText()).toString().isEmpty() && etChallengeTarget.getText().toString().matches("[0-9]+")) {
            try {
                target = Integer.parseInt(Objects.requireNonNull(etChallengeTarget.getText()).toString());
            } catch (NumberFormatException e) {
                target = 0;
            }
        }
        // Sends the raw name, the type's enum name, the parsed target, one of DAY, WEEK or MONTH,
        // and endingMillis, which is 0 when no date was picked.
        presenter.createChallenge(Objects.requireNonNull(etChallengeName.getText()).toString(), challengeType.name(), target, frequencyType, endingMillis);
    }

    private void onCancelClicked(View view) {
        // The cancellation is logged before navigation, so it is recorded even if the host no
        // longer takes the back press.
        AnalyticsHelper.getInstance().logEvent("EVENT_CANCEL_CHALLENGE_CREATION");
        runOnHost(this::goBackAfterCancel);
    }

    private void goBackAfterCancel() {
        host.onBackPressed();
    }

    /**
     * Swaps the selected and unselected backgrounds and text colours between the two type labels,
     * then switches the stored type and the target prompt to hours.
     */
    private void selectHoursType() {
        tvTypeTitles.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvTypeTitles.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_default));
        tvTypeHours.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
        tvTypeHours.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_04));
        challengeType = ChallengeType.READING_TIME_CHALLENGE;
        tvPromptTarget.setText(R.string.CHALLENGES_CREATION_NUMHOURS);
    }

    /**
     * Mirror of selectHoursType for the titles type.
     */
    private void selectTitlesType() {
        tvTypeHours.setBackgroundResource(R.drawable.background_onboarding_tag_not_selected);
        tvTypeHours.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_default));
        tvTypeTitles.setBackgroundResource(R.drawable.background_onboarding_tag_selected);
        tvTypeTitles.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_04));
        challengeType = ChallengeType.TITLES_READ_CHALLENGE;
        tvPromptTarget.setText(R.string.CHALLENGES_CREATION_NUMTITLES);
    }

    /**
     * Marks the target field as invalid by running showTargetError through runOnHost.
     */
    @Override
    public void hideOptions() {
        runOnHost(this::showTargetError);
    }

    /**
     * Marks the ending-date field as invalid through showEndingError.
     */
    @Override
    public void onOptionsClicked() {
        runOnHost(this::showEndingError);
    }

    /**
     * Marks the name field as invalid through showNameError.
     */
    @Override
    public void onRefreshRequested() {
        runOnHost(this::showNameError);
    }

    public void closeScreen() {
        runOnHost(this::goBack);
    }

    /**
     * Logs a creation event for the current type, then closes the screen. Only the two listed
     * types log anything; any other type still closes without an event.
     */
    @Override
    public void onBackPressed() {
        if (challengeType == ChallengeType.TITLES_READ_CHALLENGE) {
            AnalyticsHelper.getInstance().logEvent("EVENT_CREATE_TITLES_READ_CHALLENGE");
        } else if (challengeType == ChallengeType.READING_TIME_CHALLENGE) {
            AnalyticsHelper.getInstance().logEvent("EVENT_CREATE_READING_TIME_CHALLENGE");
        }
        closeScreen();
    }

    @Override
    public void showError(String message) {
        runOnHost(() -> handleResult(message));
    }

    /**
     * An empty message is replaced by the generic error string rather than showing blank text.
     */
    private void handleResult(String message) {
        if (message.isEmpty()) {
            showStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
        } else {
            showMessage(message);
        }
    }

    /**
     * Acts only when hosted by MainActivity: it refreshes the detail fragment first and then pops
     * this screen. With any other host, nothing happens.
     */
    protected void goBack() {
        if (host instanceof MainActivity) {
            ((MainActivity) host).refreshDetailFragment();
            host.onBackPressed();
        }
    }

    /**
     * getFrequencyValue maps positions 0, 1 and 2 of this array to DAY, WEEK and MONTH, so the
     * array order and that switch must stay aligned.
     */
    private void setupFrequencySpinner() {
        frequencyAdapter = new ColorSpinnerAdapter(
                App.getCurrentActivity(),
                R.layout.spinner_view_text_item,
                getResources().getStringArray(R.array.spinner_frequency)
        );
        frequencyAdapter.setDropDownViewResource(R.layout.spinner_drop_view_text_item);
        spFrequency.setAdapter(frequencyAdapter);
    }

    private void openCalendar() {
        // Opens only while an activity is attached and not finishing, and while no tablet dialog
        // is already showing. The date handed to the dialog is now plus one period of the selected
        // frequency.
        if (getActivity() != null && !getActivity().isFinishing() && !calendarShowing) {
            long endMillis = calculateEndMillis();
            DialogFragment dialog;
            // Tablets get CalendarTabletDialog with an inline listener that clears calendarShowing
            // on either outcome. Phones get CalendarBottomSheetDialog, which receives this
            // fragment as its DateSelectionListener.
            if (AppUtils.isTablet()) {
                calendarShowing = true;
                dialog = new CalendarTabletDialog(new CalendarTabletDialog.CalendarActionListener() {
                    @Override
                    public void onDateSelected(long dateMillis) {
                        calendarShowing = false;
                        // The qualified call reaches the fragment's own onDateSelected. An
                        // unqualified call would resolve to this listener method of the same name
                        // and recurse.
                        ChallengeAddFragment.this.onDateSelected(dateMillis);
                    }

                    @Override
                    public void onCancel() {
                        calendarShowing = false;
                    }
                }, endMillis);
            } else {
                dialog = new CalendarBottomSheetDialog(this, endMillis);
            }
            // Back presses and outside taps cannot cancel either dialog.
            dialog.setCancelable(false);
            dialog.show(getActivity().getSupportFragmentManager(), "Dialog");
        }
    }

    private void resetEnding() {
        etEnding.setText("");
        endingMillis = 0;
    }

    /**
     * Example: with WEEK selected on a Monday at 10:00, this returns the next Monday at 10:00 in
     * the default time zone. MONTH uses Calendar's field arithmetic, so 31 January becomes the
     * last day of February.
     */
    private long calculateEndMillis() {
        Calendar calendar = Calendar.getInstance();
        String frequencyValue = getFrequencyValue();
        // valueOf cannot throw here, because getFrequencyValue returns only DAY, WEEK or MONTH.
        Frequency frequency = Frequency.valueOf(frequencyValue);
        switch (frequency) {
            case DAY:
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                break;
            case WEEK:
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case MONTH:
                calendar.add(Calendar.MONTH, 1);
                break;
            default:
                calendar = Calendar.getInstance();
        }
        return calendar.getTimeInMillis();
    }

    private String getFrequencyValue() {
        String value;
        // Position -1, which AdapterView reports when nothing is selected, and any position past 2
        // both fall back to DAY.
        switch (spFrequency.getSelectedItemPosition()) {
            case 0:
                value = "DAY";
                break;
            case 1:
                value = "WEEK";
                break;
            case 2:
                value = "MONTH";
                break;
            default:
                value = "DAY";
        }
        return value;
    }

    /**
     * Shows the shared creation error, focuses the ending field and gives it the error background.
     * Any later text change, such as the date written by onDateSelected, switches it to the active
     * background.
     */
    private void showEndingError() {
        showStringRes(R.string.CHALLENGES_CREATION_ERROR);
        etEnding.requestFocus();
        etEnding.setBackgroundResource(R.drawable.text_box_rectangle_error);
        etEnding.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etEnding.setBackgroundResource(R.drawable.text_box_rectangle_active);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same pattern as showEndingError, applied to the name field.
     */
    private void showNameError() {
        showStringRes(R.string.CHALLENGES_CREATION_ERROR);
        etChallengeName.requestFocus();
        etChallengeName.setBackgroundResource(R.drawable.text_box_rectangle_error);
        etChallengeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChallengeName.setBackgroundResource(R.drawable.text_box_rectangle_active);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same pattern as showEndingError, applied to the target field.
     */
    private void showTargetError() {
        showStringRes(R.string.CHALLENGES_CREATION_ERROR);
        etChallengeTarget.requestFocus();
        etChallengeTarget.setBackgroundResource(R.drawable.text_box_rectangle_error);
        etChallengeTarget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etChallengeTarget.setBackgroundResource(R.drawable.text_box_rectangle_active);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showChallengeInfo(View view) {
        AnalyticsHelper.getInstance().logEvent("EVENT_CHALLENGES_INFO");
        // The hours text is the default. Titles and checkouts swap in their own strings, and any
        // other type keeps the hours text.
        int text = R.string.CHALLENGES_INFO_TYPE_HOURS;
        switch (challengeType) {
            case TITLES_READ_CHALLENGE:
                text = R.string.CHALLENGES_INFO_TYPE_TITLES;
                break;
            case CHECKOUT_TITLES_CHALLENGE:
                text = R.string.CHALLENGES_INFO_TYPE_CHECKOUTS;
                break;
        }
        showDialog(R.string.CHALLENGES_JOIN,
                text,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void onDateSelected(long dateMillis) {
        // Stores the picked time for Save and shows it as a medium-length date in the device
        // locale. Setting the text also fires any watcher added by showEndingError.
        endingMillis = dateMillis;
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        etEnding.setText(dateFormat.format(dateMillis));
    }
}
