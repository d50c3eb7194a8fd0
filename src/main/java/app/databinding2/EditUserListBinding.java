/*
 * Exposes the views of the edit user list screen as final fields, so screen code can reach the
 * buttons, inputs, cover image, switch and toolbar directly. It also keeps the bindable view model
 * that a concrete subclass applies through setViewModel. Instances come from inflate, which
 * inflates the activity layout with the default binding component, no parent and no attaching. The
 * caller therefore has to install the returned root view itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel;

public abstract class EditUserListBinding extends ViewDataBinding {

    @NonNull
    public final ButtonView primaryButton;
    @NonNull
    public final ButtonView secondaryButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final ThumbnailImageView coverImage;

    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final SwitchCompat publicSwitch;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until setViewModel stores a model. Because setViewModel accepts null, clearing the
     * model is allowed, and getViewModel then returns null again.
     */
    @Bindable
    protected EditUserListViewModel viewModel;

    /**
     * Receives every view the layout hands over, in the order the generated subclass passes them,
     * and assigns eleven of them to final fields that cannot be reassigned later. localFieldCount
     * is passed to ViewDataBinding unchanged to size its table of observable registrations.
     */
    protected EditUserListBinding(Object bindingComponent, View view, int localFieldCount, ButtonView primaryButton,
                                   ButtonView secondaryButton, ConstraintLayout includedButtons, ConstraintLayout rootLayout,
                                   TextInputEditText nameInput, TextInputEditText descriptionInput, AppCompatImageButton clearButton,
                                   ThumbnailImageView coverImage, NotTouchableLoadingView loadingView, AppBarLayout appBar,
                                   NestedScrollView contentScrollView, SwitchCompat publicSwitch,
                                   TextInputLayout nameLayout, TextInputLayout descriptionLayout, Toolbar toolbar,
                                   AppCompatTextView counterText) {
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.clearButton = clearButton;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.appBar = appBar;
        this.publicSwitch = publicSwitch;
        this.toolbar = toolbar;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), so the binding uses whatever component
     * has been set as the process-wide default, or none.
     */
    public static EditUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditUserListBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                      Object component) {
        // R.layout.activity_edit_user_list is inflated with a null root and attachToRoot false.
        // Layout parameters from a parent are therefore not applied at inflation time.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_user_list, null, false, component);
    }

    /**
     * Declared abstract here, so the actual wiring of the model into the views lives in a concrete
     * subclass.
     */
    public abstract void setViewModel(@Nullable EditUserListViewModel viewModel);

    @Nullable
    public EditUserListViewModel getViewModel() {
        return viewModel;
    }
}
