/*
 * Counts down the intro duration with a 1 ms interval, pushes the remaining percentage into the
 * view model on each tick, and finishes the screen at the end.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel.ViewState

class ProgressTimer(
    private val totalMillis: Long,
    private val model: IntroductionViewModel
) : CountDownTimer(totalMillis, 1) {

    /**
     * Leaves the same Finished state as skipping does.
     */
    override fun onFinish() {
        model._progressBar.value = 0
        model._viewState.value = ViewState.Finished
    }

    /**
     * With totalMillis 5000 and 1200 remaining, 1200 * 100 / 5000 gives 24.
     */
    override fun onTick(millisUntilFinished: Long) {
        // remaining time as a percentage of the total
        val percentage = (millisUntilFinished * 100 / totalMillis).toInt()
        model._progressBar.value = percentage
    }
}
