package com.lormerex.hana.auth.main.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;
import com.WellaVik.mVaccine.b2b2c.util.ToastHelper;
import com.dalridex.ngOTP.databinding.ActIntroBaseBinding;
import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.network.DialogUtils;
import com.lormerex.hana.auth.pin.PinActivity;
import com.solrelia.smartmedic.core.CoreConfig;

import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import timber.log.Timber;

/**
 * Entry screen: runs the device security scan and only moves on to PIN entry when the scan result
 * code is one of the accepted values.
 */
public class IntroActivity extends BaseActivity<ActIntroBaseBinding> {

    public IntroActivity() {
        super(R.layout.act_intro);
    }

    @SuppressLint("DefaultLocale")
    private String getVersionName() {
        return String.format("%s (%d)", "1.0.1", 1060);
    }

    private void onDialogOk(DialogInterface dialog, int which) {
        dialog.dismiss();
        DialogUtils.logoutAndExit(this);
    }

    private void handleVerifyResult(Integer result) {

        // Only the codes 1000, 1010 and 1100 count as a pass; any other value, including an
        // unknown one, shows the blocking alert.
        if (result == 1000 || result == 1010 || result == 1100) {
            startActivity(new Intent(this, PinActivity.class));
            finish();
        } else {
            // The alert cannot be cancelled, so the only way out is its button, which logs out and
            // exits.
            new AlertDialog.Builder(this)
                    .setMessage("악성코드가 탐지되었습니다.")
                    .setPositiveButton("확인", this::onDialogOk)
                    .setCancelable(false)
                    .show();
        }
    }

    private void startScan(SingleEmitter<Integer> emitter) {
        // The scan result code is passed to the emitter before it is logged, so a failure in
        // logging cannot hold back the verdict.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            emitter.onSuccess(resultCode);
            Timber.d("mVaccine result : %d", resultCode);
        }).launch(new Intent(this, ScanActivity.class)
                .putExtra("useBlackAppCheck", true) // 블랙 앱 체킹 사용 여부
                .putExtra("scan_rooting", true) // 루팅 여부 검사
                .putExtra("scan_package", true) // 패키지 위변조 여부 검사
                .putExtra("useDualEngine", true) // 듀얼 엔진 사용 여부
                .putExtra("backgroundScan", true) // 백그라운드 스캔 기능 사용 여부
                .putExtra("rootingexitapp", true) // 루팅 시 실행 중인 앱 종료 여부
                .putExtra("show_update", false) // 업데이트 여부 안내 여부
                .putExtra("show_license", false) // 라이선스 안내 여부
                .putExtra("show_notify", false) // 노티 설정 안내 여부
                .putExtra("show_toast", false) // 각종 토스트 메시지 보여주기 여부
                .putExtra("show_warning", false) // 경고 메시지 여부
                .putExtra("show_scan_ui", true) // 검사현황 보여주기 여부
        );
    }

    private Single<Integer> initSecurity() {
        // These fields are assigned before the scan is launched, because the scan is only started
        // once the returned source is subscribed.
        CoreConfig.versionInfo = "YOUR_APP_ID";
        CoreConfig.statusText = "YOUR_LICENSE_KEY";

        CoreConfig.debugMode = false;
        ToastHelper.debug = false;

        return Single.create(this::startScan);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().version.setText(getVersionName());
        // The subscription is bound to the lifecycle, so a result that arrives after the activity
        // is destroyed is not delivered to handleVerifyResult.
        initSecurity().compose(bindToLifecycle()).subscribe(this::handleVerifyResult);
    }

}
