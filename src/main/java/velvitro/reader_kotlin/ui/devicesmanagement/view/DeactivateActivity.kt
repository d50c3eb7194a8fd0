/*
 * Shows the devices list for deactivation and mirrors the DeactivateViewModel state. onCreate
 * binds the layout, starts collecting viewState, and uses a two-column grid on tablets or a
 * divided list otherwise. onPostCreate then fills the view model from a JSON device list in the
 * intent extras. When that list is missing or empty, it calls getDeviceActive instead. Each state
 * toggles the loading view and may show a message, and the back action calls deleteUserId first.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.databinding2.DeactivateBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.collect
import velvitro.reader.domain.v.Device
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.CustomItemAnimator
import velvitro.reader.utils.widgets.recyclerview.SpacingItemDecoration
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeactivateActivity : BaseActivity() {

    private val viewModel: DeactivateViewModel by viewModel()

    private lateinit var binding: DeactivateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeactivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding needs a lifecycle owner so that LiveData bound in the layout updates the
        // views as its values change.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        showBackArrow()

        // launchWhenStarted suspends collection while the activity is below STARTED, so states
        // emitted in the background wait until it is visible again.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                postUiState(it)
            }
        }

        if (AppUtils.isTablet()) {
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(es.velvitro.vodafone.R.dimen.tablet_list_spacing),
                    2
                )
            )
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
            val line = ContextCompat.getDrawable(this, es.velvitro.vodafone.R.drawable.line_divider)
            dividerItemDecoration.setDrawable(line!!)
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        binding.recyclerView.itemAnimator = CustomItemAnimator()

        title = getString(es.velvitro.vodafone.R.string.DEVICES_MANAGEMENT_TITLE)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        // onPostCreate runs after onStart, so the viewState collector started in onCreate is
        // already active when loading begins.
        loadDevicesFromIntent(intent)
        super.onPostCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        viewModel.deleteUserId()
        super.onBackPressed()
    }

    private fun postUiState(uiState: DeactivateViewModel.UiState) {
        // runOnUiThread puts view updates on the main thread whatever thread emits the state, and
        // it runs the block at once if already there.
        runOnUiThread {
            applyUiState(uiState, this)
        }
    }

    private fun applyUiState(uiState: DeactivateViewModel.UiState, activity: DeactivateActivity) {
        when (uiState) {
            is DeactivateViewModel.UiState.Result -> {
                activity.binding.loadingView.visibility = View.GONE
                // A failed Result shows its errorMessage only when one is set; a failure with a
                // null message just hides the loader.
                if (!uiState.success && uiState.errorMessage != null) {
                    activity.showMessage(uiState.errorMessage!!)
                } else if (uiState.success) {
                    // Success shows the confirmation string through showErrorWithTitle, with -1 as
                    // its first argument.
                    activity.showErrorWithTitle(
                        -1,
                        es.velvitro.vodafone.R.string.DEVICES_MANAGEMENT_CONFIRMATION
                    )
                }
            }
            DeactivateViewModel.UiState.Loading -> {
                activity.binding.loadingView.visibility = View.VISIBLE
            }
            DeactivateViewModel.UiState.Idle -> {
                activity.binding.loadingView.visibility = View.GONE
            }
        }
    }

    private fun loadDevicesFromIntent(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            // With a default, getString returns an empty string rather than null for a missing
            // key, so an absent key falls back to the fetch.
            val listDevicesAsString = extras.getString("bundle_list_activation", "")
            if (listDevicesAsString.isEmpty()) {
                viewModel.getDeviceActive()
            } else {
                // The anonymous TypeToken subclass keeps the generic List<Device> type at runtime,
                // so Gson builds Device objects rather than untyped maps.
                val listType = object : TypeToken<List<Device>>() {}.type
                // fromJson returns null for input such as the JSON literal null, which is why null
                // is checked below; malformed JSON throws instead.
                val list = Gson().fromJson<List<Device>>(listDevicesAsString, listType)
                if (list == null || list.isEmpty()) {
                    viewModel.getDeviceActive()
                } else {
                    // A non-empty parsed list goes straight to the view model, and no fetch is
                    // made.
                    viewModel.setDevicesItems(list)
                }
            }
        } else {
            viewModel.getDeviceActive()
        }
    }
}
