package com.lormerex.hana.auth;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalridex.ngOTP.databinding.HeaderMainBinding;
import com.lormerex.hana.auth.dialog.CommonDialog;
import com.lormerex.hana.auth.network.DialogUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: sets the screen's layout through data binding and keeps its binding,
 * and runs the shared header (back button, drawer menu button, header colour), the drawer lock and
 * logout.
 */
public class BaseActivity<B extends ViewDataBinding> extends RxAppCompatActivity {

    /** Header looks: Default on every screen, Type2 on the OTP screen. */
    public enum HeaderType { Default, Type2 }

    private final int layoutId;
    private B binding;

    /**
     * layoutId is the screen's layout resource. It is inflated once, in onCreate.
     */
    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding stays null until this line, so getBinding() returns null before onCreate.
        binding = DataBindingUtil.setContentView(this, layoutId);
        // Runs after setContentView because the header and drawer are looked up inside the
        // inflated layout.
        setupHeader();
    }

    public B getBinding() {
        return binding;
    }

    /** The included header of screens that have one. */
    protected HeaderMainBinding getHeaderBinding() {
        // Screens with a header override this. The null default makes setupHeader do nothing, but
        // showBackButton, hideBackButton and setHeaderType dereference the header, so call them
        // only where a header exists.
        return null;
    }

    /** Back button goes back; the menu button shows only on a screen with a drawer. Safe to call again. */
    protected void setupHeader() {
        HeaderMainBinding header = getHeaderBinding();
        if (header == null) {
            return;
        }
        header.backButton.setOnClickListener(v -> onBackPressed());
        // The menu button is shown only when the layout has a DrawerLayout with id dl_main_drawer.
        header.menuButton.setVisibility(getDrawer() == null ? View.GONE : View.VISIBLE);
        setHeaderType(HeaderType.Default);
    }

    public void showBackButton() {
        getHeaderBinding().backButton.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        getHeaderBinding().backButton.setVisibility(View.GONE);
    }

    /** Lets the drawer be swiped open. */
    public void enableDrawer() {
        // Requires a DrawerLayout with id dl_main_drawer in the layout, since getDrawer returns
        // null otherwise.
        getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /** Keeps the drawer from being swiped open; the header's menu button still opens it. */
    public void disableDrawer() {
        getDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setHeaderType(HeaderType type) {
        // Any type other than Type2 gets the default colour.
        getHeaderBinding().getRoot().setBackgroundColor(
                getColor(type == HeaderType.Type2 ? R.color.header_type2 : R.color.header_default));
    }

    /** Asks first; on confirmation the app logs out and exits. */
    public void logout() {
        CommonDialog dialog = new CommonDialog(this, CommonDialog.RETURN_CANCEL_BUTTON);
        dialog.setTitleTextRes(R.string.noti);
        dialog.setBodyTextRes(R.string.logout_confirm);
        dialog.setListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog d) {
                d.dismiss();
            }

            @Override
            public void onConfirm(CommonDialog d) {
                d.dismiss();
                // The dialog is dismissed before logoutAndExit runs.
                DialogUtils.logoutAndExit(BaseActivity.this);
            }
        });
        dialog.show();
    }

    private DrawerLayout getDrawer() {
        View view = findViewById(R.id.dl_main_drawer);
        // Returns null when the id is missing or when it names a view that is not a DrawerLayout.
        return view instanceof DrawerLayout ? (DrawerLayout) view : null;
    }
}
