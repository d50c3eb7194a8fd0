/*
 * Shows the user account screen with the user name, the library, a photo, a barcode built from the
 * activated user's vendor name, and buttons for password change, virtual card and logout.
 * onCreateView inflates and binds the layout, then creates a LogOutPresenterImpl whose constructor
 * immediately calls back into showLogoutConfirmation. Logout runs from the continue button through
 * an online check and a confirmation dialog to presenter.onDeactivateClicked. Results come back
 * through showProgress, showError, goBack2 and navigateToLogin. Profile modes switch between a
 * child UserDataViewFragment and the barcode container.
 */
package velvitro.reader.logOut.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.account.ui.UserAccountFragment.AccountOption;
import app.login.session.ProfileMode;
import app.login.session.SessionManager;

import es.velvitro.vodafone.R;

import java.text.SimpleDateFormat;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.logOut.presenter.LogOutPresenterImpl;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.MainView;
import velvitro.reader.userData.view.UserDataViewFragment;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.BarcodeUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.LinealDotAnimation;

public class LogOutViewFragment extends BaseFragment implements LogOutView, View.OnClickListener {

    @BindView(R.id.ivChangePassword)
    View ivChangePassword;
    @BindView(R.id.btnPassword)
    ConstraintLayout btnPassword;

    @BindView(R.id.container_layout_bar_code)
    FrameLayout container_layout_bar_code;

    @BindView(R.id.logoLibrary)
    AppCompatImageView logoLibrary;

    @BindView(R.id.container_user_data)
    FrameLayout container_user_data;

    @BindView(R.id.lb_user_id)
    TextView mLabelIdUser;

    @BindView(R.id.bar_code_image_container)
    AppCompatImageView mvBarCode;

    @BindView(R.id.user_photo)
    CircleUserPhoto mUserPhoto;

    @BindView(R.id.app_logo)
    CircleUserPhoto mAppLogo;

    @BindView(R.id.lineal_dot_animation)
    LinealDotAnimation mLinealDotAnimation;

    @BindView(R.id.bt_toggle_carnet)
    View mToogleButton;

    @BindView(R.id.bt_toggle_password)
    View mPasswordButton;

    @BindView(R.id.ic_carnet)
    View mCarnetIcon;

    @BindView(R.id.btnVirtualCard)
    ConstraintLayout btnVirtualCard;
    @BindView(R.id.label_button_virtual_card)
    View mLabelVirtualCard;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.txCondition)
    TextView txCondition;
    @BindView(R.id.txVendorId)
    TextView txVendor;
    @BindView(R.id.txUserName)
    TextView txUserName;

    @BindString(R.string.ASSOCIATED)
    String mTitle;

    @BindString(R.string.STRING_INFO_LAST_ACCESS)
    String strLastAccess;

    /**
     * Resource flag that turns on the Google sign-out step in goBack2.
     */
    @BindBool(R.bool.hasOauthLoginWithGoogle)
    boolean hasOauthLoginWithGoogle;

    /**
     * Displayed by showProgress, which the presenter calls from onError.
     */
    @BindString(R.string.LOGOUT_ERROR_NO_INTERNET)
    String strLogoutErrorMessage;
    /**
     * Created in onCreateView; onViewCreated, the click handlers and onRequestLogout all assume it
     * exists.
     */
    private LogOutPresenterImpl presenter;

    /**
     * The cached instance handed out by getInstance.
     */
    private static LogOutViewFragment instance;

    private Menu optionsMenu;

    @OnClick
    @Override
    public void onClick(View v) {
        // A single handler serves every wired id. The password button acts only after
        // showUserDataView has created userDataFragment, and the photo reacts only while it is
        // editable.
        switch (v.getId()) {
            case R.id.btnPassword:
                if (userDataFragment != null) {
                    AnalyticsHelper.getInstance().logEvent("EVENT_EDIT_PASSWORD");
                    userDataFragment.setTutorMode(false);
                    showEditMode(ProfileMode.EDIT_PASS, true);
                }
                break;
            case R.id.btnVirtualCard:
                AnalyticsHelper.getInstance().logEvent("EVENT_VIRTUAL_CARD");
                // Virtual-card mode sets the title and, through showEditMode, disables photo
                // editing and hides the first menu item; the barcode container itself is switched
                // by setProfileMode.
                setTitleAndShow(getString(R.string.STRING_MESSSAGE_LOG_OUT_CARNET));
                showEditMode(ProfileMode.VIRTUAL_CARD, true);
                break;
            case R.id.continueBtn:
                onContinueClicked();
                break;
            case R.id.user_photo:
                if (mUserPhoto.isEditable()) {
                    presenter.onUserPhotoClicked();
                }
                break;

        }
    }

    @Override
    public void goBack2() {
        // Sign-out runs only when the flag is set and GoogleSignIn has a cached account. The
        // client requests email, ID token and server auth code for oauth_client_id. signOut
        // returns a Task that is not awaited, so the presenter's navigation continues at once.
        if (hasOauthLoginWithGoogle) {
            // Check if the user is already logged in
            if (GoogleSignIn.getLastSignedInAccount(requireActivity()) != null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.oauth_client_id))
                    .requestServerAuthCode(getString(R.string.oauth_client_id))
                    .build();

                // Build a GoogleSignInClient with the options specified by gso.
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);

                googleSignInClient.signOut();
            }
        }
    }

    public void resetUserPhoto() {
        mUserPhoto.loadLocalPhoto();
    }

    public void openMainWithLogout() {
        // Starts MainActivity with the action action_user_logout and no extra intent flags.
        Intent mainIntent = new Intent(getContext(), MainActivity.class);
        mainIntent.setAction("action_user_logout");
        startActivity(mainIntent);
    }

    public void setProfileMode(AccountOption mode){
        // CHANGE_PASS hides the photo and name and shows the change-password image. EDIT_PROFILE
        // shows the photo. Both load the child user data view. VIRTUAL_CARD hides that container
        // and shows the barcode instead.
        switch (mode){
            case CHANGE_PASS:
                mUserPhoto.setVisibility(View.GONE );
                txUserName.setVisibility(View.GONE);
                ivChangePassword.setVisibility(View.VISIBLE);
                showUserDataView(mode);
                break;
            case EDIT_PROFILE:
                ivChangePassword.setVisibility(View.GONE);
                mUserPhoto.setVisibility(View.VISIBLE );
                showUserDataView(mode);
                break;
            case VIRTUAL_CARD:
                ivChangePassword.setVisibility(View.GONE);
                container_user_data.setVisibility(View.GONE);
                container_layout_bar_code.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public  void navigateToLogin() {
        openMainWithLogout();
    }

    /**
     * Null until showUserDataView runs. The password click checks for null, while showEditMode's
     * EDIT_USER and EDIT_PASS branches expect it to be set.
     */
    private UserDataViewFragment userDataFragment;

    public LogOutViewFragment() {
        new SimpleDateFormat("HH:mm");
        ProfileMode mode = ProfileMode.DEFAULT;
    }

    private void showUserDataView(AccountOption mode) {
        // Each call adds a fresh UserDataViewFragment into container_user_data and replaces the
        // reference kept in userDataFragment.
        container_user_data.setVisibility(View.VISIBLE);
        container_layout_bar_code.setVisibility(View.GONE);
        userDataFragment = new UserDataViewFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container_user_data, userDataFragment);
        // commitNowAllowingStateLoss attaches the child synchronously, so setTutorMode below runs
        // on an added fragment, and the commit is allowed even after state is saved.
        transaction.commitNowAllowingStateLoss();
        // Tutor mode and photo editing are on only for EDIT_PROFILE; CHANGE_PASS turns both off.
        boolean isForTutor = mode.equals(AccountOption.EDIT_PROFILE);
        userDataFragment.setTutorMode(isForTutor);
        mUserPhoto.setEditable(isForTutor);
    }

    /**
     * Lazily creates one instance and returns the same object on every later call, with no
     * synchronization.
     */
    public static LogOutViewFragment getInstance() {
        if (instance == null) {
            instance = new LogOutViewFragment();
        }
        return instance;
    }

    /**
     * The ID label is set at once. The barcode waits for layout because the bitmap is sized to the
     * image view.
     */
    private void setupBarCode() {
        mLabelIdUser.setText("ID: ".concat(AppPreferences.getInstance().getVendorNameActivatedUser()));
        mvBarCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int imageWidth = mvBarCode.getMeasuredWidth();
                int imageHeight = mvBarCode.getMeasuredHeight();

                // A layout pass can run before the view has a size. The listener waits for a
                // positive width and height, then removes itself so the bitmap is built once at
                // that size.
                if (imageWidth > 0 && imageHeight > 0) {
                    mvBarCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mvBarCode.setImageBitmap(BarcodeUtils.createBitmap(AppPreferences.getInstance().getVendorNameActivatedUser(),
                            2, imageWidth, imageHeight));
                }
            }
        });
    }

    private void updateVirtualCardVisibility() {
        // The button becomes GONE and takes no space, while the icon and label become INVISIBLE
        // and keep theirs; each reads isShowVirtualCard from the stored configuration, which must
        // be present.
        btnVirtualCard.setVisibility(AppPreferences.getInstance().getConfiguration().isShowVirtualCard() ? View.VISIBLE : View.GONE);
        mCarnetIcon.setVisibility(AppPreferences.getInstance().getConfiguration().isShowVirtualCard() ? View.VISIBLE : View.INVISIBLE);
        mLabelVirtualCard.setVisibility(AppPreferences.getInstance().getConfiguration().isShowVirtualCard() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onLogoutConfirmed(DialogInterface dialog, int whichButton) {
        // The dialog is dismissed before the presenter starts the deactivate flow.
        dialog.dismiss();
        presenter.onDeactivateClicked();
    }

    private void showLogoutDialog() {
        // The title and the confirm button both use LOGOUT_BUTTON. Only confirm proceeds; cancel
        // just closes the dialog.
        showTwoButtonDialog(R.string.LOGOUT_BUTTON,
                R.string.LOGOUT_DISCLAIMER,
                R.string.LOGOUT_BUTTON,
                (dialog, whichButton) -> {
                    onLogoutConfirmed(dialog, whichButton);
                },
                R.string.REUSABLE_KEY_CANCEL,
                (dialog, whichButton) -> {
                    dialog.cancel();
                });
    }

    protected void showNoInternetDialog() {
        showDialog(
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                R.string.REUSABLE_KEY_ACCEPT,
                (dialog, whichButton) -> {
                    dialog.cancel();
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the dot animation every time the fragment resumes.
        if (mLinealDotAnimation != null) {
            mLinealDotAnimation.startAnimations();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the presenter already exists for canShowPasswordButton.
        // Library apps hide the branding logo, vendor text and password button. Other apps show
        // the branding and let getMaxItems decide the password button.
        setupBarCode();
        if (!AppUtils.isLibraryApp()) {
            mAppLogo.showBrandingImage();
            btnPassword.setVisibility(presenter.canShowPasswordButton() ? View.VISIBLE : View.GONE);
        } else {
            mAppLogo.setVisibility(View.GONE);
            txVendor.setVisibility(View.GONE);
            btnPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // Shows the no-internet logout message; the presenter calls this from onError, just before
        // showError.
        showMessage(strLogoutErrorMessage);
    }

    @Override
    public void hideProgress() {
        // Shows a titled closing-session message; the presenter calls this at the start of
        // onDeactivateClicked.
        showTitledMessage(getString(R.string.LOGOUT_BUTTON),
          getString(R.string.LOGIN_CLOSING_SESSION));
    }

    @Override
    public void showError() {
        // Navigates back. Called after the error message on failure and between Google sign-out
        // and navigateToLogin on success.
        goBack();
    }

    public void onRequestLogout() {
        // Hands the presenter to SessionManager.login through presenter.start.
        presenter.start();
    }

    private MainView mainListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mainListener is set only when the host implements MainView; onLogout depends on it.
        if (context instanceof MainView) {
            mainListener = (MainView) context;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_log_out_layout, container, false);
        // Binding must precede presenter creation, because the presenter constructor calls
        // showLogoutConfirmation, which uses mUserPhoto.
        ButterKnife.bind(this, rootView);
        setTitleAndShow(mTitle);
        setHasOptionsMenu(true);
        presenter = new LogOutPresenterImpl(this, new SessionManager());
        txUserName.setText(AppPreferences.getInstance().getUserName());
        txVendor.setText(AppPreferences.getInstance().getLibraryName());
        txCondition.setText(R.string.STRING_INFO_PRIVACY_BARCODE);
        App.createDateFormat();
        mUserPhoto.setEditable(presenter != null ? presenter.canEditProfile() : false);
        // Reads the stored configuration directly, so a configuration must already be saved when
        // the view is created.
        updateVirtualCardVisibility();
        return rootView;
    }

    public void onContinueClicked() {
        // Online state is checked at tap time: online opens the logout confirmation, offline the
        // no-internet dialog, both through runOnHost.
        if (NetworkCookieManager.isOnline()) {
            runOnHost(()
                    -> this.showLogoutDialog());
        } else {
            runOnHost(()
                    -> this.showNoInternetDialog());
        }
    }


    public void showEditMode(ProfileMode mode, boolean isEditMode) {
        // For EDIT_USER and EDIT_PASS, the child fragment is shown or hidden per isEditMode. Photo
        // editing ends up enabled only for EDIT_USER. The first options menu item is hidden while
        // editing and shown otherwise. Example: showEditMode(EDIT_PASS, true) shows the child,
        // leaves the photo read-only and hides the menu item.
        switch (mode) {
            case VIRTUAL_CARD:
                mUserPhoto.setEditable(false);
                break;
            case EDIT_USER:
            case EDIT_PASS:
                if (isEditMode) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.show(this.userDataFragment);
                    transaction.commitAllowingStateLoss();
                } else {
                    FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
                    transaction.hide(this.userDataFragment);
                    transaction.commitAllowingStateLoss();
                }

                break;
            default:
        }
        mUserPhoto.setEditable(mode == ProfileMode.EDIT_USER);

        if(optionsMenu != null && optionsMenu.size()>0){
            if(isEditMode){
                optionsMenu.getItem(0).setVisible(false);
            }else{
                optionsMenu.getItem(0).setVisible(true);
            }

        }
    }

    @Override
    public void showLogoutConfirmation() {
        // Called from the presenter constructor; it only loads the user photo.
        mUserPhoto.loadUserPhoto();
    }

    @Override
    public void onLogout() {
        // Reached after an editable photo tap through the presenter; it forwards to the MainView
        // host captured in onAttach.
        mainListener.onUserPhotoClicked();
    }

    @Override
    public void onHiddenChanged(boolean menuVisible) {
        super.onHiddenChanged(menuVisible);
        // The framework passes true when the fragment is hidden. On false, when it becomes visible
        // again, branding, photo, library logo and animation are refreshed, since show and hide
        // transactions do not call onResume.
        if (!menuVisible) {
            if (!AppUtils.isLibraryApp()) {
                mAppLogo.showBrandingImage();
            }
            mUserPhoto.loadUserPhoto();
            GlideHelper.getInstance().loadThumbnail(AppPreferences.getInstance().getLogoCarnet(), logoLibrary, R.drawable.acsm_thumbnail);
            mLinealDotAnimation.startAnimations();
        }
    }

}
