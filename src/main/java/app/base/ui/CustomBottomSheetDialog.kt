/*
 * Shows a list of OptionItem entries in a bottom sheet that opens fully expanded, and reports the
 * tapped option through onOptionSelected. newInstance puts the options in the fragment arguments.
 * onViewCreated sets up the recycler, starts observing the view model's click events and then
 * passes the options to loadData. Each click arrives as a single-use event, forwarded only when it
 * still holds an option. The Koin scope supplying the view model is closed in onDestroyView, and
 * the class is open to subclassing.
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
import app.databinding2.CustomBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import es.velvitro.vodafone.R
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

open class CustomBottomSheetDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    override val scope: Scope by lazy { createScope() }

    /**
     * The caller sets this after newInstance. It is held only in memory, not in the arguments, and
     * while it is null clicks are dropped.
     */
    var onOptionSelected: ((option: OptionItem) -> Unit)? = null

    private lateinit var binding: CustomBottomSheetDialogBinding

    // viewmodel
    private val viewModel by inject<CustomBottomSheetDialogViewModel>()

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ends the subscription together with the view, so a
        // recreated view does not get duplicate observers.
        with(viewModel) { clickOptionSelected.observe(viewLifecycleOwner, this@CustomBottomSheetDialog::onOptionClicked) }
    }

    private fun onOptionClicked(optionSelectedEvent: SingleUseValue<OptionItem>) {
        // A null from take() means there is no option to report, so nothing is called.
        when (val option = optionSelectedEvent.take()) {
            null -> {}
            else -> onOptionSelected?.invoke(option)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)   // vertical layout manager
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast works because onCreateDialog returns a BottomSheetDialog. The !! throws if the
        // Material container design_bottom_sheet is not found.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanding the sheet shows the whole option list rather than just the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // lifecycle 
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // requireArguments throws if arguments were never set, so instances are expected to come
        // from newInstance. A missing list skips loadData.
        requireArguments().getParcelableArrayList<OptionItem>(KEY_ARG_OPTIONS)?.let {
            viewModel.loadData(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion waits for the show listener, when the sheet view exists.
        bottomSheetDialog.setOnShowListener { expandBottomSheet(it) }
        return bottomSheetDialog
    }

    private fun releaseKoinScope() {
        closeScope()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog to change the dialog theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)

        // binding
        binding.viewModel = viewModel
        // The binding gets the view model and the lifecycle owner so that its layout can observe
        // LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // The scope is closed first, then the binding is released, then the base class tears down
        // the view.
        releaseKoinScope()
        binding.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ARG_OPTIONS = "key_arg_options"

        /**
         * The fragment manager restores the options bundle when the dialog is recreated. This
         * requires OptionItem to be Parcelable.
         */
        fun newInstance(options: ArrayList<OptionItem>): CustomBottomSheetDialog {
            val dlgCustomBottomSheetDialog = CustomBottomSheetDialog()
            val args = Bundle()
            args.putParcelableArrayList(KEY_ARG_OPTIONS, options)
            dlgCustomBottomSheetDialog.arguments = args
            return dlgCustomBottomSheetDialog
        }
    }
}
