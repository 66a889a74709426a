/*
 * Static helpers for messages to the user and for leaving the app. showMessage and showError build
 * a single-button CommonDialog. showRetryDialog builds a two-button dialog that either re-enqueues
 * a clone of a failed Retrofit call or ends the app through logoutAndExit, which cancels two fixed
 * notification ids, finishes the activity's task and exits the process.
 */
package com.lormerex.hana.auth.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.dialog.CommonDialog;

import androidx.core.app.ActivityCompat;

import retrofit2.Call;
import retrofit2.Callback;

public class DialogUtils {

    public static void logoutAndExit(Activity activity) {
        cancelNotifications(activity);
        ActivityCompat.finishAffinity(activity);

        // Terminates the process right after the activities are asked to finish.
        System.exit(0);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isNullOrEmpty(String str) {
        // Also treats the literal text "null" in any letter case, such as "NULL", as empty.
        return str == null || str.isEmpty() || "null".equalsIgnoreCase(str);
    }

    public static void showError(Activity activity, String message) {
        showMessage(activity, message, null);
    }

    public static void showMessage(Activity activity, String message, Runnable action) {
        CommonDialog dialog = new CommonDialog(activity, CommonDialog.CONFIRM_BUTTON);
        dialog.setTitleText(activity.getString(R.string.noti));
        // Falls back to the auth_noti string when the message is null, empty or "null".
        dialog.setBodyText(isNullOrEmpty(message) ? activity.getString(R.string.auth_noti) : message);
        dialog.setConfirmText(activity.getString(R.string.confirm));



        dialog.setConfirmColor("#ffffff");
        dialog.checkText("#6966cc");

        // Both callbacks act alike: they dismiss first, then run the action only when it is
        // non-null.
        dialog.setListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
                if (action != null) action.run();
            }

            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
                if (action != null) action.run();
            }
        });

        dialog.show();
    }

    public static void showRetryDialog(Activity activity, Call<?> call, Callback<?> callback) {
        CommonDialog dialog = new CommonDialog(activity, CommonDialog.RETURN_CANCEL_BUTTON);
        dialog.setTitleText(activity.getString(R.string.noti));
        dialog.setBodyText(activity.getString(R.string.msg_network_conn_error));

        dialog.setButtonText("종료","재시도");   // cancel, confirm 버튼텍스트 설정
        dialog.setListener(new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
                logoutAndExit(activity);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
                // Raw types let a Call and a Callback with unrelated wildcard types be combined,
                // so the call is unchecked.
                Call rawCall = call;
                Callback rawCallback = callback;
                // Clones the call because a Retrofit Call can run only once. The same callback is
                // reused, so a ProgressCallback retry reports back to itself.
                rawCall.clone().enqueue(rawCallback);
            }
        });
        dialog.show();
    }

    public static void cancelNotifications(Activity activity) {
        Object obj = activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Guards against a null or unexpected service object before the cast.
        if (obj instanceof NotificationManager) {
            NotificationManager notificationManager = (NotificationManager) obj;
            notificationManager.cancel(12345);
            notificationManager.cancel(123456);
        }
    }
}
