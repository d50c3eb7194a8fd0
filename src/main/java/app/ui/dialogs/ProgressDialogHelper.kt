/*
 * Wraps an AlertDialog around an inflated progress layout that is bound to an injected view model.
 * The dialog is built from the builder on the first show and reused afterwards. Title and
 * cancelable settings go to the builder and, once the dialog exists, to the dialog as well.
 */
package app.ui.dialogs

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import app.databinding2.CustomProgressDialogBinding

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel

class ProgressDialogHelper(context: Activity) {
    private val activity: Activity = context
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    private var dialog: AlertDialog? = null
    private lateinit var binding: CustomProgressDialogBinding

    private val viewModel: Lazy<CustomProgressViewModel> = org.koin.java.KoinJavaComponent.inject(CustomProgressViewModel::class.java)

    init {
        // Inflating here lets setMessage work before the first show.
        binding = CustomProgressDialogBinding.inflate(activity.layoutInflater)
        binding.setViewModel(viewModel.value)
        builder.setView(binding.root)
    }


    fun dismiss() {
        dialog?.dismiss()
    }

    fun isShowing(): Boolean {
        // This returns false before the first show.
        return dialog?.isShowing ?: false
    }

    fun setCancelable(cancelable: Boolean){
        builder.setCancelable(cancelable)
        if (dialog != null) {
            dialog?.setCancelable(cancelable)
        }
    }

    fun setMessage(message: String) {
        binding.messageView.text = message
    }

    fun setDialogTitle(title: String) {
        builder.setTitle(title)
        if (dialog != null) {
            dialog?.setTitle(title)
        }
    }

    fun show() {
        if (dialog == null) {
            // The dialog is created only once. Later builder changes reach it only through the
            // direct setter calls.
            dialog = builder.create()
        }
        dialog?.show()
    }
}
