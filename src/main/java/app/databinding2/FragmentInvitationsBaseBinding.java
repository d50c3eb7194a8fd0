/*
 * Gives typed access to the views of the fragment_invitations layout: the cancel and confirm
 * buttons, the root layout, a loading view, the email list, the prompt and add-email texts, and a
 * disconnection view. It also holds the InvitationsViewModel bound to them. The static inflate
 * methods return a subclass instance that implements setViewModel, such as
 * FragmentInvitationsBinding, which maps these views from the layout and pushes view-model state
 * into them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

public abstract class FragmentInvitationsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView buttonCancel;

    @NonNull
    public final ButtonView buttonConfirm;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NotTouchableLoadingView loadingView;

    @NonNull
    public final RecyclerView emailsList;

    @NonNull
    public final AppCompatTextView promptText;

    @NonNull
    public final AppCompatTextView addEmailText;

    @NonNull
    public final View viewDisconnection;

    /**
     * Bindable view model, null until assigned. FragmentInvitationsBinding checks it for null
     * before each use, both in bindings and in click handling.
     */
    @Bindable
    protected InvitationsViewModel viewModel;

    /**
     * Argument order decides which view becomes which field, so a subclass must pass its binding
     * slots in exactly this order. Each kept reference is final and annotated non-null.
     */
    protected FragmentInvitationsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonView buttonCancel, ButtonView buttonConfirm, ConstraintLayout emailsContainer, ConstraintLayout rootLayout, NotTouchableLoadingView loadingView, RecyclerView emailsList, AppCompatTextView promptText, AppCompatTextView addEmailText, View viewDisconnection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.emailsList = emailsList;
        this.promptText = promptText;
        this.addEmailText = addEmailText;
        this.viewDisconnection = viewDisconnection;
    }

    public abstract void setViewModel(@Nullable InvitationsViewModel viewModel);

    @Nullable
    public InvitationsViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentInvitationsBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInvitationsBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_invitations and returns the binding the inflation produced, cast to
        // this base type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_invitations, root, attachToRoot, component);
    }
}
