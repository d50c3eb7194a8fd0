package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel;

public abstract class FragmentPromotionalCodeBinding extends ViewDataBinding {

    public final AppCompatButton applyButton;

    public final AppCompatEditText codeInput;

    public final AppCompatTextView messageText;

    // Bindable data
    protected ValidateCodeViewModel viewModel;

    protected FragmentPromotionalCodeBinding(Object bindingComponent, View root, int localFieldCount,
                                             AppCompatButton applyButton, AppCompatEditText codeInput, AppCompatTextView messageText,
                                             ImageView textView, AppCompatTextView textView1, TextInputLayout textInputLayout) {

        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.codeInput = codeInput;
        this.messageText = messageText;

    }


    //----------------------------------------------------------------------------------------------
    //-------------------------------------- SETTERS ---------------------------------------------
    //----------------------------------------------------------------------------------------------

    public abstract void setViewModel(ValidateCodeViewModel viewModel);

    @Nullable
    public ValidateCodeViewModel getViewModel() {
        return viewModel;
    }

    //----------------------------------------------------------------------------------------------
    //-------------------------------- BINDING INITIALIZATION ------------------------------------
    //----------------------------------------------------------------------------------------------

    /**
     * This method receives the inflater that will create the view, the parent of the view users, and if the root view must be attached to its parent.
     *
     * @param inflater    The layout inflater.
     * @param root        The parent of the views user.
     * @param attachToRoot The boolean variable that tell if the root view will be attached to its parent.
     */
    public static FragmentPromotionalCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPromotionalCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentPromotionalCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_promotional_code, root, attachToRoot, bindingComponent);
    }

}
