/*
 * Abstract data binding for the password recovery layout. It keeps direct references to the
 * recover button, the identifier edit field and the loading view, and holds the
 * RecoverPassViewModel that a subclass stores through setViewModel. The static inflate methods
 * build the binding from the layout resource through ViewDataBinding.inflateInternal, and the
 * subclass receives the mapped views through the protected constructor.
 */
package app.databinding2;

import android.view.View;

public abstract class ActivityRecoverPassBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Protected so the subclass can store it in setViewModel and read it when a click arrives; it
     * stays null until setViewModel is called.
     */
    protected velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel viewModel;
    public final velvitro.reader.utils.widgets.ButtonView recoverButton;
    public final androidx.appcompat.widget.AppCompatEditText editIdentifier;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView;
    protected ActivityRecoverPassBinding(Object bindingComponent, View root, int localFieldCount
        , velvitro.reader.utils.widgets.ButtonView recoverButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatEditText editIdentifier
        , androidx.appcompat.widget.AppCompatImageView recoverPassImage
        , velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView
        , com.google.android.material.textfield.TextInputLayout identifierLayout
        , androidx.appcompat.widget.AppCompatTextView recoverPassText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recoverButton = recoverButton;


        this.editIdentifier = editIdentifier;

        this.loadingView = loadingView;

    }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel ViewModel);

    @androidx.annotation.Nullable
    public velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil.
     */
    public static ActivityRecoverPassBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecoverPassBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a container itself.
        return (ActivityRecoverPassBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.vodafone.R.layout.activity_recover_pass, null, false, component);
    }
}
