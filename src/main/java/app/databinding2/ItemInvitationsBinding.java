/*
 * Declares the abstract binding for the item_invitations layout, holding its two image views, the
 * text field and its input layout as final fields, plus a nullable view model. The inflate methods
 * build an instance through the data binding runtime and cast it to this type. setViewModel is
 * left to a subclass. getViewModel only returns mViewModel, so it stays null until a subclass
 * assigns that field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ItemInvitationsBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView ivLeading;
	@NonNull
	public final AppCompatImageView ivTrailing;
	@NonNull
	public final TextInputEditText etInvitation;
	@NonNull
	public final TextInputLayout tilInvitation;
	// variables
	@Nullable
	protected InvitationItemViewModel mViewModel;

	// Only stores the views a subclass passes in; localFieldCount goes to ViewDataBinding as the
	// number of observed field slots.
	protected ItemInvitationsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
		, @NonNull AppCompatImageView ivLeading
		, @NonNull AppCompatImageView ivTrailing
		, @NonNull TextInputEditText etInvitation
		, @NonNull TextInputLayout tilInvitation
		) {
		super(bindingComponent, root, localFieldCount);
		// init holderViews
		this.ivLeading = ivLeading;
		this.ivTrailing = ivTrailing;
		this.etInvitation = etInvitation;
		this.tilInvitation = tilInvitation;
	}
	@NonNull
	public static ItemInvitationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Delegates to the four-argument overload with DataBindingUtil's default component.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ItemInvitationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// The cast holds only if inflateInternal returns the binding class generated for
		// R.layout.item_invitations.
		return (ItemInvitationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_invitations, root, attachToRoot, bindingComponent);
	}
	public abstract void setViewModel(@Nullable InvitationItemViewModel viewModel);

    @Nullable
    public InvitationItemViewModel getViewModel() {
        return mViewModel;
    }
}
