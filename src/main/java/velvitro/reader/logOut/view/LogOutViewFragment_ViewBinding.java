/*
 * Binds the views of a logout fragment's layout to fields on that fragment and routes their clicks
 * to its onClick. The constructor does all the work at once. It looks up each required view by id
 * under the source view and casts it to the field's type. It attaches debouncing click listeners
 * to the user photo, virtual-card, password and continue views. Finally it reads one boolean and
 * three strings from the source view's resources into the target. unbind is empty and clears none
 * of the fields.
 */
package velvitro.reader.logOut.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.LinealDotAnimation;

public class LogOutViewFragment_ViewBinding implements Unbinder {
    public LogOutViewFragment_ViewBinding(final LogOutViewFragment target, View source) {
        // Each findRequired call throws if the id is absent under source, and the quoted text
        // names the field in that error message.
        target.txUserName = Utils.findRequiredViewAsType(source, R.id.txUserName, "field 'txUserName'", TextView.class);
        target.txVendor = Utils.findRequiredViewAsType(source, R.id.txVendorId, "field 'txVendor'", TextView.class);
        View view;
        // The view is looked up once and then used for both the field and the click listener, so
        // the listener sits on the same view that mUserPhoto holds.
        view = Utils.findRequiredView(source, R.id.user_photo, "field 'mUserPhoto' and method 'onClick'");
        target.mUserPhoto = Utils.castView(view, R.id.user_photo, "field 'mUserPhoto'", CircleUserPhoto.class);
        // The debouncing listener drops rapid repeated clicks, so a burst of taps reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This call has no type argument, so the field receives the plain View with no cast.
        target.ivChangePassword = Utils.findRequiredView(source, R.id.ivChangePassword, "field 'ivChangePassword'");
        target.logoLibrary = Utils.findRequiredViewAsType(source, R.id.logoLibrary, "field 'logoLibrary'", AppCompatImageView.class);
        target.mAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'mAppLogo'", CircleUserPhoto.class);
        target.mvBarCode = Utils.findRequiredViewAsType(source, R.id.bar_code_image_container, "field 'mvBarCode'", AppCompatImageView.class);
        target.mLabelIdUser = Utils.findRequiredViewAsType(source, R.id.lb_user_id, "field 'mLabelIdUser'", TextView.class);
        target.mToogleButton = Utils.findRequiredView(source, R.id.bt_toggle_carnet, "field 'mToogleButton'");
        target.mPasswordButton = Utils.findRequiredView(source, R.id.bt_toggle_password, "field 'mPasswordButton'");
        target.mCarnetIcon = Utils.findRequiredView(source, R.id.ic_carnet, "field 'mCarnetIcon'");
        target.mLabelVirtualCard = Utils.findRequiredView(source, R.id.label_button_virtual_card, "field 'mLabelVirtualCard'");
        target.txCondition = Utils.findRequiredViewAsType(source, R.id.txCondition, "field 'txCondition'", TextView.class);
        target.mLinealDotAnimation = Utils.findRequiredViewAsType(source, R.id.lineal_dot_animation, "field 'mLinealDotAnimation'", LinealDotAnimation.class);
        target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
        target.container_user_data = Utils.findRequiredViewAsType(source, R.id.container_user_data, "field 'container_user_data'", FrameLayout.class);
        target.container_layout_bar_code = Utils.findRequiredViewAsType(source, R.id.container_layout_bar_code, "field 'container_layout_bar_code'", FrameLayout.class);
        View view2;
        // view2 is reused for two buttons, and each listener is attached before the variable is
        // reassigned.
        view2 = Utils.findRequiredView(source, R.id.btnVirtualCard, "field 'btnVirtualCard' and method 'onClick'");
        target.btnVirtualCard = Utils.castView(view2, R.id.btnVirtualCard, "field 'btnVirtualCard'", ConstraintLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.btnPassword, "field 'btnPassword' and method 'onClick'");
        target.btnPassword = Utils.castView(view2, R.id.btnPassword, "field 'btnPassword'", ConstraintLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // continueBtn has no field, only a click hookup. All four listeners call the same onClick
        // with the clicked view, so the fragment tells them apart from that argument.
        Utils.findRequiredView(source, R.id.continueBtn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        Context context;
        // Resources come from the source view's context, so the values follow that context's
        // configuration, such as its locale.
        context = source.getContext();

        Resources res;
        res = context.getResources();
        // The boolean and the three strings are read once, at binding time, and are not refreshed
        // later.
        target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
        target.mTitle = res.getString(R.string.ASSOCIATED);
        target.strLogoutErrorMessage = res.getString(R.string.LOGOUT_ERROR_NO_INTERNET);
        target.strLastAccess = res.getString(R.string.STRING_INFO_LAST_ACCESS);
    }

  @Override
  public void unbind() {
  }
}
