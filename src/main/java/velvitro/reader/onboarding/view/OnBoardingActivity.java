/*
 * Runs the onboarding questionnaire: an intro area, then a ViewPager2 with one QuestionFragment
 * per Section plus a final LastPageFragment. OnBoardingPresenter loads sections and stored answers
 * and calls back through the OnBoardingView methods. showQuestionnaire installs the pager adapter,
 * and the page change callback then keeps the return, continue and save controls, the page counter
 * and the progress bar in step with the current page. Answers from question pages arrive through
 * onResponse and are stored in the presenter, which also sends or skips the form. The activity
 * finishes with RESULT_OK or RESULT_CANCELED, passing back the who_open_activity extra it was
 * started with.
 */
package velvitro.reader.onboarding.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.warkiz.tickseekbar.TickSeekBar;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import app.features.onboarding.presenter.OnBoardingPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.main.model.network.config.Section;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class OnBoardingActivity extends BaseActivity implements QuestionFragment.Callback, OnBoardingView {

  @BindView(R.id.tvUser)
  AppCompatTextView tvUser;

  @BindView(R.id.tvTotalPages)
  AppCompatTextView tvTotalPages;

  @BindView(R.id.tsProgress)
  TickSeekBar tsProgress;

  @BindView(R.id.tvReturn)
  AppCompatTextView tvReturn;

  @BindView(R.id.tvContinue)
  AppCompatTextView tvContinue;

  @BindView(R.id.tvCurrentPage)
  AppCompatTextView tvCurrentPage;

  @BindView(R.id.tvNotShowEver)
  AppCompatTextView tvNotShowEver;

  @BindView(R.id.loadingView)
  NotTouchableLoadingView loadingView;

  @BindView(R.id.clIntro)
  ConstraintLayout clIntro;

  @BindView(R.id.clQuestionsContainer)
  ConstraintLayout clQuestionsContainer;

  @BindView(R.id.close_button)
  AppCompatImageView btClose;

  @BindView(R.id.btStart)
  ButtonView btStart;

  @BindView(R.id.btSave)
  ButtonView btSave;

  @BindView(R.id.vpQuestions)
  ViewPager2 vpQuestions;

  @BindView(R.id.lyPageCounter)
  LinearLayout lyPageCounter;

  @BindView(R.id.viewProgress)
  View viewProgress;

  private OnBoardingPresenter presenter;
  private OnBoardingPagerAdapter questionsAdapter;

  /**
   * With swiping off, pages change only through the return and continue buttons.
   */
  private void disableUserInput() {
    vpQuestions.setUserInputEnabled(false);
  }

  private void registerPageChangeCallback() {
    vpQuestions.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);

        if (position == 0) {
          hideReturn();
        } else {
          showReturn();
        }

        // The last index is the send page, so it shows save instead of continue. On a question
        // page the position is below questions.size(), so the lookup stays in range. Continue is
        // enabled only if the presenter already holds an answer for that section's id or reports
        // the page as skippable.
        if (position == questionsAdapter.getItemCount() - 1) {
          hideContinue();
          showSave();
        } else {
          hideSave();
          showContinue();
          setContinueEnabled(
              presenter.hasResponses(questionsAdapter.questions.get(position).getId()) || presenter.isPageSkippable(position));
        }

        updatePageCounter();
        updateProgress(position);
      }
    });
  }

  private void startOnboardingFlow() {
    presenter.resumeFlow();
  }

  private void updateProgress(int position) {
    // Maps the position onto 0..100 over the last index; e.g. 5 pages at position 2 give 2*100/4 =
    // 50. With a single page the divisor would be zero, so progress is set straight to 100.
    if (questionsAdapter.getItemCount() - 1 > 0) {
      tsProgress.setProgress(position * 100 / (questionsAdapter.getItemCount() - 1));
    } else {
      tsProgress.setProgress(100);
    }
  }

  private void updatePageCounter() {
    // Zero-padded two-digit numbers, e.g. index 2 of 5 pages shows 03 and 05; Locale.ROOT keeps
    // the digits ASCII.
    tvCurrentPage.setText(String.format(Locale.ROOT,"%02d", vpQuestions.getCurrentItem() + 1));
    tvTotalPages.setText(String.format(Locale.ROOT,"%02d", questionsAdapter.getItemCount()));
  }

  private void setContinueEnabled(boolean isEnabled) {
    if (isEnabled) {
      tvContinue.setEnabled(true);
      tvContinue.setAlpha(1.0f);
    } else {
      tvContinue.setEnabled(false);
      // A disabled continue control is drawn at 38% opacity.
      tvContinue.setAlpha(0.38f);
    }
  }

  @Override
  public void hideLoading() {
    // Shows the generic error message through showErrorById.
    showErrorById(R.string.REUSABLE_KEY_GENERIC_ERROR);
  }

  public void hideContinue() {
    tvContinue.setVisibility(View.GONE);
  }

  public void hideReturn() {
    tvReturn.setVisibility(View.GONE);
  }

  public void hideSave() {
    btSave.setVisibility(View.GONE);
  }

  public void setupProgressBar(int maxProgress) {
    // The empty click listeners make both progress views clickable, so taps on them are consumed
    // without effect.
    viewProgress.setOnClickListener(v -> {

    });
    tsProgress.setOnClickListener(v -> {

    });
    // One tick per pager page, counting the question pages and the final one.
    tsProgress.setTickCount(maxProgress);
  }

  @Override
  public void showUserName(String userName) {
    tvUser.setText(String.format(Locale.ROOT, getString(R.string.ONBOARDING_DEAR_USER), userName));
  }

  @Override
  public void showLoading() {
    // Finishes with RESULT_OK and passes back the who_open_activity value read directly from the
    // start intent's extras.
    Intent resultIntent = new Intent();
    resultIntent.putExtra("who_open_activity", getIntent().getExtras().getInt("who_open_activity"));
    setResult(Activity.RESULT_OK, resultIntent);
    finish();
  }

  public void showContinue() {
    tvContinue.setVisibility(View.VISIBLE);
  }

  public void showReturn() {
    tvReturn.setVisibility(View.VISIBLE);
  }

  @Override
  public void showIntro() {
    // INVISIBLE hides the counter but keeps its space in the layout.
    lyPageCounter.setVisibility(View.INVISIBLE);
  }

  public void showSave() {
    btSave.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideIntro() {
    clIntro.setVisibility(View.VISIBLE);
  }

  @Override
  public void setSaveEnabled(Boolean isEnabled) {
    loadingView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showNextPage() {
    tsProgress.setVisibility(View.INVISIBLE);
  }

  @Override
  public void showPreviousPage() {
    clQuestionsContainer.setVisibility(View.GONE);
  }

  @Override
  public void showCloseButton() {
    // Finishes with RESULT_CANCELED, passing back who_open_activity the same way as showLoading;
    // onClickClose leaves the form through this.
    Intent resultIntent = new Intent();
    resultIntent.putExtra("who_open_activity", getIntent().getExtras().getInt("who_open_activity"));
    setResult(Activity.RESULT_CANCELED, resultIntent);
    finish();
  }

  @Override
  public void finishOnBoarding() {
    lyPageCounter.setVisibility(View.VISIBLE);
  }

  @Override
  public void showError() {
    clIntro.setVisibility(View.GONE);
  }

  @OnClick
  protected void onClickBtStart(View view) {
    // Loads the questions and tells the presenter the flow has begun.
    presenter.loadQuestions();
    presenter.markStarted();
  }

  @OnClick
  protected void onClickClose(View view) {
    AnalyticsHelper.getInstance().logEvent("EVENT_SKIP_ONBOARDING_FORM");
    showCloseButton();
  }

  @OnClick
  protected void onClickContinue(View view) {
    // Moves one page on with animation; the page change callback then refreshes the controls, and
    // onClickReturn does the same one page back.
    vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() + 1, true);
  }

  @OnClick
  protected void onClickNotShowEver(View view) {
    AnalyticsHelper.getInstance().logEvent("EVENT_IGNORE_ONBOARDING_FORM");
    // Logs the ignore event, then leaves the skip request to the presenter.
    presenter.skipForm();
  }

  @OnClick
  protected void onClickReturn(View view) {
    vpQuestions.setCurrentItem(vpQuestions.getCurrentItem() - 1, true);
  }

  @OnClick
  protected void onClickSave(View view) {
    AnalyticsHelper.getInstance().logEvent("EVENT_SEND_ONBOARDING_FORM");
    presenter.sendResponses();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_on_boarding);
    ButterKnife.bind(this);

    // The presenter must exist before either start path below, since both call into it.
    presenter = new OnBoardingPresenter(this);

    // An opener value of 1 resumes the flow through the presenter. Any other value loads the
    // questions and the stored answers.
    if (getIntent().getExtras().getInt("who_open_activity") == 1) {
      startOnboardingFlow();
    } else {
      presenter.loadQuestions();
      presenter.loadResponses();
    }

    disableUserInput();

    // The callback reads questionsAdapter, which only showQuestionnaire sets. ViewPager2 selects
    // pages only once an adapter is attached, so the order here is harmless.
    registerPageChangeCallback();
  }

  @Override
  public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
    super.onPostCreate(savedInstanceState, persistentState);
  }

  @Override
  public void onResponse(int id, ArrayList<String> response, boolean displayName) {
    presenter.saveResponse(id, response);
    // Continue is enabled when the answer list is non-empty or the displayName flag is set, so
    // such a page can move on with no choices.
    setContinueEnabled(!response.isEmpty() || displayName);
  }

  @Override
  public void showQuestionnaire(List<Section> sections) {
    // The adapter is built only once, and later calls reattach it with its original sections. An
    // offscreen limit equal to the section count covers all size + 1 pages, so every fragment
    // stays created while paging.
    if (questionsAdapter == null) {
      vpQuestions.setOffscreenPageLimit(sections.size());
      questionsAdapter = new OnBoardingPagerAdapter(this, sections);
    }

    vpQuestions.setAdapter(questionsAdapter);
    setupProgressBar(questionsAdapter.getItemCount());
    clQuestionsContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void showProgress() {
    tsProgress.setVisibility(View.VISIBLE);
  }

  private class OnBoardingPagerAdapter extends FragmentStateAdapter {
    private final List<Section> questions;
    public OnBoardingPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Section> questions) {
      super(fragmentActivity);
      this.questions = questions;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
      // The final index is the send page. Other indices get a QuestionFragment with any answers
      // the presenter holds for that section's id, or null when the index has no section.
      if (position == getItemCount() - 1) {
        return LastPageFragment.newInstance();
      } else {
        return QuestionFragment.newInstance(
            position,
            questions != null && questions.size() > position ?
                presenter.getResponses(questions.get(position).getId()) :
                null
        );
      }
    }

    @Override
    public int getItemCount() {
      return questions.size() + 1; //Send item
    }
  }
}
