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
import butterknife.b.b;
import butterknife.b.c_2;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.LinealDotAnimation;

public class LogOutViewFragment_ViewBinding implements Unbinder {
    public LogOutViewFragment_ViewBinding(final LogOutViewFragment target, View source) {
        target.txUserName = c_2.e(source, R.id.txUserName, "field 'txUserName'", TextView.class);
        target.txVendor = c_2.e(source, R.id.txVendorId, "field 'txVendor'", TextView.class);
        View view;
        view = c_2.d(source, R.id.user_photo, "field 'mUserPhoto' and method 'onClick'");
        target.mUserPhoto = c_2.b(view, R.id.user_photo, "field 'mUserPhoto'", CircleUserPhoto.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.ivChangePassword = c_2.d(source, R.id.ivChangePassword, "field 'ivChangePassword'");
        target.logoLibrary = c_2.e(source, R.id.logoLibrary, "field 'logoLibrary'", AppCompatImageView.class);
        target.mAppLogo = c_2.e(source, R.id.app_logo, "field 'mAppLogo'", CircleUserPhoto.class);
        target.mvBarCode = c_2.e(source, R.id.bar_code_image_container, "field 'mvBarCode'", AppCompatImageView.class);
        target.mLabelIdUser = c_2.e(source, R.id.lb_user_id, "field 'mLabelIdUser'", TextView.class);
        target.mToogleButton = c_2.d(source, R.id.bt_toggle_carnet, "field 'mToogleButton'");
        target.mPasswordButton = c_2.d(source, R.id.bt_toggle_password, "field 'mPasswordButton'");
        target.mCarnetIcon = c_2.d(source, R.id.ic_carnet, "field 'mCarnetIcon'");
        target.mLabelVirtualCard = c_2.d(source, R.id.label_button_virtual_card, "field 'mLabelVirtualCard'");
        target.txCondition = c_2.e(source, R.id.txCondition, "field 'txCondition'", TextView.class);
        target.mLinealDotAnimation = c_2.e(source, R.id.lineal_dot_animation, "field 'mLinealDotAnimation'", LinealDotAnimation.class);
        target.nestedScroll = c_2.e(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
        target.container_user_data = c_2.e(source, R.id.container_user_data, "field 'container_user_data'", FrameLayout.class);
        target.container_layout_bar_code = c_2.e(source, R.id.container_layout_bar_code, "field 'container_layout_bar_code'", FrameLayout.class);
        View view2;
        view2 = c_2.d(source, R.id.btnVirtualCard, "field 'btnVirtualCard' and method 'onClick'");
        target.btnVirtualCard = c_2.b(view2, R.id.btnVirtualCard, "field 'btnVirtualCard'", ConstraintLayout.class);
        view2.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view2 = c_2.d(source, R.id.btnPassword, "field 'btnPassword' and method 'onClick'");
        target.btnPassword = c_2.b(view2, R.id.btnPassword, "field 'btnPassword'", ConstraintLayout.class);
        view2.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        c_2.d(source, R.id.continueBtn, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        Context context;
        context = source.getContext();

        Resources res;
        res = context.getResources();
        target.hasOauthLoginWithGoogle = res.getBoolean(R.bool.hasOauthLoginWithGoogle);
        target.mTitle = res.getString(R.string.ASSOCIATED);
        target.strLogoutErrorMessage = res.getString(R.string.LOGOUT_ERROR_NO_INTERNET);
        target.strLastAccess = res.getString(R.string.STRING_INFO_LAST_ACCESS);
    }
}
