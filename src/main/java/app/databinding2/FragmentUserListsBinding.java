/*
 * Abstract binding for the user-lists layout. It exposes the container, TabLayout and ViewPager2
 * and declares setViewModel for a UserListsViewModel. It has no stored view model field or getter.
 * inflate builds it from R.layout.fragment_user_lists, falling back to the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.vodafone.R;

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

public abstract class FragmentUserListsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is passed to the base class to size its observed-field table; the subclass
   * passes 0.
   */
  protected FragmentUserListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable UserListsViewModel viewModel);

  @NonNull
  public static FragmentUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the global default binding component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and picks the concrete binding class for this layout id,
    // which the cast relies on.
    return (FragmentUserListsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_lists, root, attachToRoot, component);
  }
}
