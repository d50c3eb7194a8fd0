/*
 * Shows a dialog for picking a cover from a list of items passed in its arguments, and reports the
 * choice to the caller through a callback. The factory packs the list and a preselected index into
 * arguments. onCreateView inflates the binding, connects the view model and starts observing it.
 * onViewCreated then reads the arguments, preselects the index and loads the data. On tablets the
 * dialog uses a rounded background, three columns, a dialog theme and a window sized to 80% of the
 * screen.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogSelectCoverBinding
import app.prefs2.isTablet
import app.search.ui2.UserListItemUi
import app.ui.binding.SingleUseValue
import es.velvitro.vodafone.R
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class SelectCoverFragment : DialogFragment(), KoinScopeComponent {

	private lateinit var binding: DialogSelectCoverBinding
	private lateinit var rootView: View

	private val viewModel: SelectCoverViewModel by inject()
	override val scope: Scope by lazy { createScope(this) }
	/**
	 * Set by the caller; when the view model signals a change, it gets the first selected record
	 * of the cover list. If it is unset, nothing happens.
	 */
	var onCoverSelected: ((Int) -> Unit)? = null

	companion object Factory {
		private const val ARG_LIST = "key_arg_list"
		private const val ARG_SELECTED_IDX = "key_arg_selected_idx"

		fun newInstance(list: ArrayList<UserListItemUi>, selectedIdx: Int) = SelectCoverFragment().apply {
			arguments = Bundle().apply {
				putParcelableArrayList(ARG_LIST, list)
				putInt(ARG_SELECTED_IDX, selectedIdx)
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?): View? {
		binding = DialogSelectCoverBinding.inflate(inflater, container, false)
			.apply {
				setViewModel(this@SelectCoverFragment.viewModel)
				// Lets the binding's live expressions follow the view's lifecycle rather than the
				// fragment's.
				this.lifecycleOwner = viewLifecycleOwner
			}
		rootView = binding.root

		binding.coverList.initList()
		if (requireActivity().isTablet) {
			binding.rootLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
			binding.coverList.setSpanCount(3)
		}

		observeViewModel()

		return rootView
	}

	private fun observeViewModel() {
		viewModel.apply {
			// Both observers are tied to the view lifecycle, so they stop when the dialog's view
			// is destroyed.
			cancelDialog.observe(viewLifecycleOwner, ::onCancelDialog)
			changeCoverSelected.observe(viewLifecycleOwner, ::onChangeCoverSelected)
		}
	}

	private fun onCancelDialog(e: SingleUseValue<*>) {
		dismiss()
	}

	private fun onChangeCoverSelected(e: SingleUseValue<*>) {
		onCoverSelected?.invoke(binding.coverList.getSelectedRecords()[0])
	}

	override fun getTheme(): Int {
		return if (requireActivity().isTablet) R.style.AppTheme_Dialog else R.style.FullScreenDialog
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Falls back to -1 only when there are no arguments; if the key is absent, getInt yields
		// 0.
		val idx = arguments?.getInt(ARG_SELECTED_IDX) ?: -1
		binding.coverList.setPreSelectableIndex(idx)
		arguments?.getParcelableArrayList<UserListItemUi>(ARG_LIST)?.also {
			viewModel.loadData(it, idx)
		}
		if (requireActivity().isTablet) {
			// For example, a 1200x1920 screen gives a 960x1536 window.
			dialog?.window?.setLayout(
				(resources.displayMetrics.widthPixels * 0.8).toInt(),
				(resources.displayMetrics.heightPixels * 0.8).toInt()
			)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		scope.close()
	}
}
