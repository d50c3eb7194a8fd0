/*
 * Shows a list of ListItem entries in a bottom sheet that opens fully expanded, and turns
 * view-model events into the caller's callbacks. newInstance stores the list in the fragment
 * arguments. onViewCreated reads it back and hands it to the view model, after the recycler and
 * observers are set up. Clicks return as single-use events: a selection-mode item fires
 * onItemSelected, any other item fires onItemToggled, and a create-list event fires
 * onCreateNewList. The Koin scope that supplies the view model is closed when the view is
 * destroyed.
 */
package app.base.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SingleUseValue
import app.databinding2.CustomBottomListsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.vodafone.R
import velvitro.reader.domain.userlists.UserListItem
import velvitro.reader_kotlin.ui.commons.models.ListItem
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class CustomBottomListsDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * The scope is created on first access, which happens when the injected view model is first
     * resolved. It is closed again in onDestroyView.
     */
    override val scope: Scope by lazy { createScope() }

    private lateinit var binding: CustomBottomListsDialogBinding

    /**
     * These callbacks are plain in-memory fields, not part of the arguments, so the caller sets
     * them after newInstance. While a callback is null, its matching event does nothing.
     */
    var onItemSelected: ((index: Int) -> Unit)? = null
    var onItemToggled: ((index: Int, subIndex: Int) -> Unit)? = null
    var onItemEdited: ((index: Int, listItem: UserListItem) -> Unit)? = null
    var onItemRemoved: ((index: Int, listItem: UserListItem) -> Unit)? = null
    var onCreateNewList: (() -> Unit)? = null

    // viewmodel
    private val viewModel by inject<CustomBottomListsDialogViewModel>()

    private fun observeViewModel() {
        with(viewModel) {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and do not pile up if the view is recreated.
            viewState.observe(viewLifecycleOwner, this@CustomBottomListsDialog::onViewStateChanged)
            onItemChecked.observe(viewLifecycleOwner, this@CustomBottomListsDialog::onItemClicked)
            onClickCreateNewList.observe(viewLifecycleOwner, this@CustomBottomListsDialog::onCreateNewListClicked)
        }
    }

    private fun onViewStateChanged(viewState: CustomBottomListsDialogViewModel.ViewState) {
        // Neither Idle nor Empty changes anything in this class.
        when(viewState) {
            CustomBottomListsDialogViewModel.ViewState.Idle     -> {}
            CustomBottomListsDialogViewModel.ViewState.Empty    -> {}
        }
    }

    private fun onItemClicked(event: SingleUseValue<ListItem>) {
        // A null from take() means there is no click to forward, so nothing is called.
        when(val listItem = event.take()) {
            null -> {}
            else -> {
				// Example: an item with index 2 and a null subIndex, outside selection mode, calls
				// onItemToggled(2, -1). In selection mode the subIndex is ignored and
				// onItemSelected(2) is called.
				if(listItem.isSelectionMode)
					onItemSelected?.invoke(listItem.index)
				else
					onItemToggled?.invoke(listItem.index, listItem.subIndex?:-1)
			}
        }
    }

    private fun onCreateNewListClicked(event: SingleUseValue<Boolean>) {
        // Comparing with true makes both a null and a false result from take() count as no click.
        when(event.take() == true) {
            true -> { onCreateNewList?.invoke() }
            false -> {}
        }
    }

    private fun setupRecyclerView() {
        binding.listRecycler.setHasFixedSize(true)
        binding.listRecycler.layoutManager = LinearLayoutManager(context)   // vertical layout manager
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because onCreateDialog returns a BottomSheetDialog. The sheet container
        // is found by the Material id design_bottom_sheet, and the !! throws if it is absent.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // STATE_EXPANDED opens the sheet at full height rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // lifecycle 
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // requireArguments throws if the dialog was built without arguments, so it must come from
        // newInstance. If the list key is missing, loadData is skipped.
        requireArguments().getParcelableArrayList<ListItem>(KEY_ARG_OPTIONS)?.let {
            viewModel.loadData(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion is put off until the show listener runs, when the sheet view exists inside the
        // dialog.
        bottomSheetDialog.setOnShowListener { expandBottomSheet(it) }
        return bottomSheetDialog
    }

    private fun releaseKoinScope() {
        closeScope()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog for the bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching it to container. The binding gets the view
        // model and the view lifecycle owner so that its layout expressions can observe the view
        // model's LiveData.
        binding = CustomBottomListsDialogBinding.inflate(inflater, container, false)

        // binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // The Koin scope is closed first, then the binding is unbound, then the superclass tears
        // down the view.
        releaseKoinScope()
        binding.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ARG_OPTIONS = "key_arg_options"

        /**
         * The list goes into the arguments bundle, so the fragment manager restores it when the
         * dialog is recreated. This requires ListItem to be Parcelable.
         */
        fun newInstance(list: ArrayList<ListItem>): CustomBottomListsDialog {
            val dlgCustomBottomSheetDialog = CustomBottomListsDialog()
            val args = Bundle()
            args.putParcelableArrayList(KEY_ARG_OPTIONS, list)
            dlgCustomBottomSheetDialog.arguments = args
            return dlgCustomBottomSheetDialog
        }
    }
}
