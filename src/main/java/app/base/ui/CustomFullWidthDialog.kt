/*
 * Shows a list of OptionItem entries in a plain dialog fragment that reuses the bottom-sheet
 * layout and view model, and reports the tapped option through onOptionSelected. On tablets it
 * uses the AppTheme_Dialog theme and is sized to 70% of the screen width in onStart. On other
 * devices it takes the bottom-sheet theme and keeps the theme's size. The options reach the view
 * model through the arguments set by newInstance and read in onViewCreated. The Koin scope
 * supplying the view model is closed in onDestroyView.
 */
package app.base.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SingleUseValue
import app.databinding2.CustomBottomSheetDialogBinding
import app.prefs2.isTablet
import es.velvitro.vodafone.R
import velvitro.reader_kotlin.ui.commons.models.OptionItem
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class CustomFullWidthDialog : AppCompatDialogFragment(), KoinScopeComponent {

    /**
     * The caller sets this, and it is held only in memory. While it is null, selected options are
     * dropped.
     */
    var onOptionSelected: ((option: OptionItem) -> Unit)? = null

    override val scope: Scope by lazy { createScope() }

    private lateinit var binding: CustomBottomSheetDialogBinding

    private val viewModel by inject<CustomBottomSheetDialogViewModel>()

    private fun observeViewModel() {
        with(viewModel) { clickOptionSelected.observe(viewLifecycleOwner, this@CustomFullWidthDialog::onOptionClicked) }
    }

    private fun onOptionClicked(optionSelectedEvent: SingleUseValue<OptionItem>) {
        // A null from take() means there is nothing to report.
        when (val option = optionSelectedEvent.take()) {
            null -> {}
            else -> onOptionSelected?.invoke(option)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window already exists by onStart, so setLayout applies here. Example: a
        // display 2000 pixels wide gives a dialog 2000 × 0.7 = 1400 pixels wide, with its height
        // wrapping the content.
        if (activity != null && activity?.isTablet == true) {
            val displaymetrics = resources.displayMetrics
            val widthScreen = (displaymetrics.widthPixels * 0.7).toInt()

            dialog?.window?.setLayout(widthScreen, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView()
        observeViewModel()
        // list of options items to show
        requireArguments().getParcelableArrayList<OptionItem>(KEY_ARG_OPTIONS)?.let {
            viewModel.loadData(it)
        }
    }

    override fun getTheme(): Int {
        val activity = requireActivity()
        // Tablets get AppTheme_Dialog here. Otherwise super.getTheme() returns the style chosen in
        // onCreate through setStyle.
        return if (activity.isTablet) {
            R.style.AppTheme_Dialog
        } else {
            super.getTheme()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature must be called before the dialog's content is set, so it runs right
        // after the dialog is created and before the fragment view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun releaseKoinScope() {
        closeScope()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only non-tablet devices set the bottom-sheet theme here; tablets rely on getTheme
        // instead.
        if (!requireActivity().isTablet) {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false)

        // binding
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the root of the shared layout a rounded background in this dialog.
        binding.bottomSheetLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        return binding.root
    }

    override fun onDestroyView() {
        // The scope is closed first, then the binding is released.
        releaseKoinScope()
        binding.unbind()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ARG_OPTIONS = "key_arg_options"

        /**
         * The arguments bundle lets the options list be restored when the dialog is recreated.
         */
        fun newInstance(options: ArrayList<OptionItem>): CustomFullWidthDialog {
            val dlgCustomBottomSheetDialog = CustomFullWidthDialog()
            val args = Bundle()
            args.putParcelableArrayList(KEY_ARG_OPTIONS, options)
            dlgCustomBottomSheetDialog.arguments = args
            return dlgCustomBottomSheetDialog
        }
    }
}
