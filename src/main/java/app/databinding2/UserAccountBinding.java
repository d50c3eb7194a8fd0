/*
 * Holds references to the user account screen's root layout, name and email texts, item recycler
 * view and user photo, plus the bindable view model. It inflates that layout through the data
 * binding library. inflate passes the caller's parent and attach flag along with the default
 * binding component. A concrete subclass implements setViewModel.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public abstract class UserAccountBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final RecyclerView itemsRecyclerView;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final CircleUserPhoto userPhoto;

    /**
     * Null until setViewModel stores a model. Since setViewModel accepts null, getViewModel can
     * return null at any time.
     */
    @Bindable
    protected UserAccountViewModel viewModel;

    /**
     * Arguments arrive in the order the generated subclass passes them. Five of them become final
     * fields, and localFieldCount goes to ViewDataBinding unchanged.
     */
    protected UserAccountBinding(Object bindingComponent, View view, int localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout includedContent, AppCompatTextView nameText,
            RecyclerView itemsRecyclerView, AppCompatTextView emailText, CircleUserPhoto userPhoto) {
        super(bindingComponent, view, localFieldCount);

        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.itemsRecyclerView = itemsRecyclerView;
        this.emailText = emailText;
        this.userPhoto = userPhoto;
    }

    public static UserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself. With true, the view is added to root during inflation.
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserAccountBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_account, root, attachToRoot,
                component);
    }

    public abstract void setViewModel(@Nullable UserAccountViewModel viewModel);

    @Nullable
    public UserAccountViewModel getViewModel() {
        return viewModel;
    }
}
