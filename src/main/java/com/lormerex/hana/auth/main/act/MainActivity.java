/*
 * Hosts one fragment container inside a drawer layout and switches screens by replacing the
 * fragment in it. All navigation goes through showFragment, which skips the change when that exact
 * class is already shown. After the transaction commits, it reads the Secured and Screen
 * annotations of the new class to set up the drawer and the back button. onCreate and onResume
 * choose between the home and site-select screens from the stored login state. authenticateQr
 * sends a QR nonce with the stored user id and returns to home after a successful reply.
 */
package com.lormerex.hana.auth.main.act;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalridex.ngOTP.databinding.ActMainBaseBinding;
import com.dalridex.ngOTP.databinding.HeaderMainBinding;
import com.lormerex.hana.auth.ApiClient;
import com.lormerex.hana.auth.ApiService;
import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.SecureKeyStore;
import com.lormerex.hana.auth.annotation.Screen;
import com.lormerex.hana.auth.annotation.Secured;
import com.lormerex.hana.auth.dialog.CommonDialog;
import com.lormerex.hana.auth.fragment.BaseFragment;
import com.lormerex.hana.auth.fragment.HomeFragment;
import com.lormerex.hana.auth.fragment.SettingFragment;
import com.lormerex.hana.auth.fragment.SiteSelectFragment;
import com.lormerex.hana.auth.models.AuthenticateQrRequest;
import com.lormerex.hana.auth.models.BaseResult;
import com.lormerex.hana.auth.network.DialogUtils;
import com.lormerex.hana.auth.network.ProgressCallback;
import com.lormerex.hana.auth.prefs.AuthPreferences;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity<ActMainBaseBinding> {

    public MainActivity() {
        super(R.layout.act_main);
    }

    /**
     * Compares the exact runtime class, so a subclass of fragmentClass does not count as showing,
     * and an empty container gives false.
     */
    private boolean isFragmentShowing(Class<? extends BaseFragment<?>> fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getBinding().fragmentContainer.getId());
        if (fragment == null) {
            return false;
        }
        return fragmentClass.equals(fragment.getClass());
    }

    private void toggleDrawer(View v) {
        if (getBinding().drawerLayout.isDrawerOpen(getBinding().drawerMenu)) {
            getBinding().drawerLayout.closeDrawer(getBinding().drawerMenu);
        } else {
            getBinding().drawerLayout.openDrawer(getBinding().drawerMenu);
        }
    }

    private void openHome(View v) {
        getBinding().drawerLayout.closeDrawer(getBinding().drawerMenu);
        showFragment(HomeFragment.class);
    }

    private void openSettings(View v) {
        getBinding().drawerLayout.closeDrawer(getBinding().drawerMenu);
        showFragment(SettingFragment.class);
    }

    private void logoutFromMenu(View v) {
        getBinding().drawerLayout.closeDrawer(getBinding().drawerMenu);
        logout();
    }

    /**
     * A class with Secured gets the drawer enabled, and without it the drawer is disabled. A class
     * with Screen hides the back button, and without it the back button is shown. For example, a
     * fragment carrying both gets the drawer and no back button.
     */
    private void updateNavigation(Class fragmentClass) {
        if (fragmentClass.getAnnotation(Secured.class) == null) {
            disableDrawer();
        } else {
            enableDrawer();
        }

        if (fragmentClass.getAnnotation(Screen.class) == null) {
            showBackButton();
        } else {
            hideBackButton();
        }
    }

    @Override
    protected HeaderMainBinding getHeaderBinding() {
        return getBinding().headerBinding;
    }

    /**
     * With no stored user id it returns at once: no request is sent and onDone is not run.
     */
    public void authenticateQr(String authQrNonce, final Runnable onDone) {
        String userId = AuthPreferences.getInstance(this).getUserId();
        if (userId == null || userId.isEmpty()) {
            return;
        }

        ProgressCallback<BaseResult> callback = new ProgressCallback<BaseResult>(this) {
            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // Calls super first so the progress handling in ProgressCallback runs before
                // onDone.
                super.onFailure(call, t);
                t.printStackTrace();
                onDone.run();
            }

            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                super.onResponse(call, response);
                BaseResult result = response.body();
                // An empty body is handled like a failure: onDone runs and no dialog is shown.
                if (result == null) {
                    onDone.run();
                } else if ("000000".equals(result.code)) {
                    CommonDialog dialog = new CommonDialog(MainActivity.this, CommonDialog.CONFIRM_BUTTON);
                    dialog.setTitleTextRes(R.string.noti);
                    dialog.setBodyTextRes(R.string.qr_auth_success);
                    dialog.setConfirmTextRes(R.string.confirm);

                    dialog.setListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onCancel(CommonDialog dialog) {
                            showFragment(HomeFragment.class);
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(CommonDialog dialog) {
                            showFragment(HomeFragment.class);
                            dialog.dismiss();
                        }

                    });

                    dialog.show();

                } else {
                    // On any other code, the server message is shown and onDone is handed to
                    // DialogUtils rather than run here.
                    DialogUtils.showMessage(MainActivity.this, result.msg, onDone);
                }
            }

        };
        ApiClient.getRetrofit().create(ApiService.class).authenticateQr(new AuthenticateQrRequest(userId, authQrNonce)).enqueue(callback);
    }

    /**
     * newInstance needs a public no-argument constructor, and any failure is rethrown unchecked.
     * Navigation state is updated in runOnCommit, so the drawer and back button change only after
     * the replacement has taken effect.
     */
    public void showFragment(final Class<? extends BaseFragment<?>> fragmentClass) {
        if (isFragmentShowing(fragmentClass)) {
            return;
        }
        final BaseFragment<?> fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(getBinding().fragmentContainer.getId(), fragment);
        transaction.runOnCommit(() -> updateNavigation(fragmentClass));
        transaction.commit();
    }

    /**
     * Back is handled in this order. An open drawer is closed first. Non-BaseFragment or empty
     * content gets the default handling. A fragment without Screen returns to home, and one with
     * Screen logs out.
     */
    @Override
    public void onBackPressed() {
        if (getBinding().drawerLayout.isDrawerOpen(getBinding().drawerMenu)) {
            getBinding().drawerLayout.closeDrawer(getBinding().drawerMenu);
            return;
        } else {
            Fragment current = getSupportFragmentManager().findFragmentById(getBinding().fragmentContainer.getId());
            if (!(current instanceof BaseFragment)) {
                super.onBackPressed();
                return;
            }
            if (current.getClass().getAnnotation(Screen.class) == null) {
                showFragment(HomeFragment.class);
            } else {
                logout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHeaderBinding().menuButton.setOnClickListener(this::toggleDrawer);
        getBinding().menuBinding.homeButton.setOnClickListener(this::openHome);
        getBinding().menuBinding.settingButton.setOnClickListener(this::openSettings);
        getBinding().menuBinding.logoutButton.setOnClickListener(this::logoutFromMenu);

        // The first screen depends only on the stored login flag: home when logged in, site
        // selection otherwise.
        showFragment(AuthPreferences.getInstance(this).isLoggedIn() ? HomeFragment.class : SiteSelectFragment.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the process-wide key store instance that PinActivity sets after unlocking or
        // saving a PIN.
        SecureKeyStore.setInstance(null);
        DialogUtils.cancelNotifications(this);
    }

    /**
     * Keeps the screen in line with the login state on return. Site selection while logged in
     * switches to home, and any other screen while logged out switches to site selection;
     * otherwise nothing changes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        final Class targetFragment;
        if (isFragmentShowing(SiteSelectFragment.class)) {
            if (!AuthPreferences.getInstance(this).isLoggedIn()) {
                return;
            }
            targetFragment = HomeFragment.class;
        } else {
            if (AuthPreferences.getInstance(this).isLoggedIn()) {
                return;
            }
            targetFragment = SiteSelectFragment.class;
        }
        showFragment(targetFragment);
    }
}
