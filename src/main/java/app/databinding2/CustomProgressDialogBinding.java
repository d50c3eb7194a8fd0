/*
 * Declares the typed handle for the custom progress dialog layout. It exposes the message text
 * view as a field, leaves setViewModel to the concrete binding, and inflates the layout standalone
 * through two static factories.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel;

/**
 * Data binding for the layout_custom_progress_dialog layout.
 */
public abstract class CustomProgressDialogBinding extends ViewDataBinding {
    public final AppCompatTextView messageView;

    protected CustomProgressDialogBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ProgressBar progressBar,
            AppCompatTextView messageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as the last argument becomes the only public view field of this binding.
        this.messageView = messageView;
    }

    public abstract void setViewModel(
            CustomProgressViewModel viewModel
    );

    public static CustomProgressDialogBinding inflate(
            LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomProgressDialogBinding inflate(
            LayoutInflater inflater,
            Object component
    ) {
        // Inflates with no parent and attach set to false, so the caller receives an unattached
        // root.
        return inflateInternal(inflater, R.layout.layout_custom_progress_dialog, null, false, component);
    }
}
