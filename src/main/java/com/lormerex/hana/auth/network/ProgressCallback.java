/*
 * A Retrofit callback that shows a non-cancelable progress dialog while a request runs and
 * dismisses it when a response or failure arrives. On failure, an IOException opens a retry dialog
 * and any other throwable shows a read-error message. Subclasses that override these methods keep
 * the dismissal only if they call super.
 */
package com.lormerex.hana.auth.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.lormerex.hana.auth.R;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressCallback<T> implements Callback<T> {
    Context context;
    private ProgressDialog progressDialog;

    /**
     * Shows the dialog immediately, so construct it on the main thread when the request is
     * enqueued.
     */
    public ProgressCallback(Context context) {
        this.context = context;
        progressDialog = new ProgressDialog(this.context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.progress));
        progressDialog.show();
    }

    /**
     * When showProgress is false, progressDialog stays null; both handlers check for that.
     */
    public ProgressCallback(Context context, boolean showProgress) {
        this.context = context;
        if (showProgress) {
            progressDialog = new ProgressDialog(this.context, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.progress));
            progressDialog.show();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Passes this as the callback so a retried call reports here again. The progress dialog is
        // not shown again on retry, because only the constructors show it. The context must be an
        // Activity, or the casts throw ClassCastException.
        if (t instanceof IOException) {
            DialogUtils.showRetryDialog((Activity) context, call, this);
        } else {
            DialogUtils.showError((Activity) context, context.getString(R.string.msg_network_read_error));
        }
    }

}
