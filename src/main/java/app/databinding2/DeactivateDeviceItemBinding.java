/*
 * Declares the typed view fields and view-model slot of a device list item binding, with static
 * factories that inflate the device_list_item_layout resource. The concrete subclass supplies the
 * views to the protected constructor and implements setViewModel. getViewModel only returns what
 * mViewModel holds, which is null until a subclass assigns it. Both inflate overloads end in
 * inflateInternal; the three-argument one adds the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.ItemDeactivateDeviceViewModel;

public abstract class DeactivateDeviceItemBinding extends ViewDataBinding
{
    public final ButtonView deactivateButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView statusText;
    protected ItemDeactivateDeviceViewModel mViewModel;

    protected DeactivateDeviceItemBinding(Object componentTag, View rootView, int localLayoutId,
                                          ButtonView paramButtonView, ConstraintLayout paramConstraintLayout,
                                          AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView1,
                                          AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3)
    {
        // Six views arrive, but only the button, the root layout and the first and third text
        // views are kept; the image view and the second text view get no field.
        super(componentTag, rootView, localLayoutId);
        this.deactivateButton = paramButtonView;
        this.rootLayout = paramConstraintLayout;
        this.titleText = paramAppCompatTextView1;
        // The third text view, not the second, becomes statusText.
        this.statusText = paramAppCompatTextView3;
    }

    public abstract void setViewModel(@Nullable ItemDeactivateDeviceViewModel paramItemDeactivateDeviceViewModel);

    @Nullable
    public ItemDeactivateDeviceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeactivateDeviceItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup rootView, boolean localLayoutId)
    {
        // The boolean is passed straight through as inflateInternal's attach-to-parent flag;
        // rootView may be null when the view is not attached.
        return inflate(paramLayoutInflater, rootView, localLayoutId, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeactivateDeviceItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup rootView, boolean localLayoutId, @Nullable Object dslConfig)
    {
        // The cast holds only if the binding made for device_list_item_layout is a
        // DeactivateDeviceItemBinding; otherwise it throws ClassCastException.
        return (DeactivateDeviceItemBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.device_list_item_layout, rootView, localLayoutId, dslConfig);
    }
}
