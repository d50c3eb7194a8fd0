/*
 * Declares the typed handle for the sign-up screen layout. It has a constructor that takes the
 * screen's eight widgets in a fixed order, an abstract setViewModel for the SignUpViewModel
 * variable, and static inflate methods that build the view tree without a parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel;

/**
 * Data binding for the activity_sign_up layout.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {

    /**
     * The argument order is a contract with the subclass, which passes bindings[4], [1], [7], [6],
     * [8], [5], [3] and [2] in exactly this order. Reordering either side hands a slot to the
     * wrong parameter and breaks the casts.
     */
    protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CheckBoxTermsAndConditions acceptTermsAndConditions,
                                    NestedScrollView containerRegisterView,
                                    FragmentContainerView containerValidateCode,
                                    AppCompatTextView footerLogin,
                                    NotTouchableLoadingView loadingView,
                                    ButtonView registerButton,
                                    RecyclerView registerFieldsList,
                                    SpinnerWithTitle registerLibraryList) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(SignUpViewModel viewModel);

    public static ActivitySignUpBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignUpBinding inflate(LayoutInflater inflater, Object component) {
        // Gives no parent and no attach, so the root comes back standalone for the caller to
        // install.
        return inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
    }
}
