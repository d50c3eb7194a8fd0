/*
 * Binds the fragment_main_item layout, exposing its two FrameLayout containers and a
 * SecondaryFrameFragment variable. inflate delegates to inflateInternal with the default binding
 * component, and that call inflates the layout and returns the matching concrete binding.
 * setFragment is left to that subclass, which stores the fragment into mFragment for getFragment
 * to return.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.ui.SecondaryFrameFragment;
import es.velvitro.vodafone.R;

public abstract class FragmentMainItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerOne;
    @NonNull
    public final FrameLayout containerTwo;

    @Bindable
    protected SecondaryFrameFragment mFragment;

    protected FragmentMainItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      FrameLayout containerOne, FrameLayout containerTwo, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
    }

    public abstract void setFragment(@Nullable SecondaryFrameFragment fragment);

    @Nullable
    public SecondaryFrameFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library-wide default component held by DataBindingUtil, so callers need not
        // supply one.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainItemBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_item, root, attachToRoot, bindingComponent);
    }
}
