/*
 * Keeps an AlertDialog builder and a lazily injected alert view model. setDialogTitle only
 * retitles a dialog that already exists.
 */
package app.ui.dialogs

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel

class AlertDialogHelper(context: Activity) {
    private var dialog: AlertDialog? = null
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    /**
     * Koin's inject returns a Lazy, so the view model resolves on first access.
     */
    private val viewModel: Lazy<CustomAlertViewModel> = org.koin.java.KoinJavaComponent.inject(CustomAlertViewModel::class.java)
    fun setDialogTitle(title: String) {
        if (dialog != null) {
            dialog?.setTitle(title)
        }
    }
}
