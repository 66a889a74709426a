/*
 * Runs a camera barcode scanner inside the main screen and hands each seven-digit code to
 * MainActivity for QR authentication. onViewCreated builds a CaptureManager around the bound
 * DecoratedBarcodeView and arms one decode with the callback. The fragment's resume, pause,
 * save-state and destroy callbacks are forwarded to that manager. Because each arming yields a
 * single result, every outcome ends in restartScanner: the callback passed to authenticateQr, or
 * either button of the invalid-code dialog. Both fields are set in onViewCreated, so the forwarded
 * callbacks and restartScanner assume the view already exists.
 */
package com.lormerex.hana.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalridex.ngOTP.databinding.FragmentQrBinding;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.dialog.CommonDialog;

import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.regex.Pattern;

/// QR 스캔을 위한 프래그먼트
public class QrFragment extends BaseFragment<FragmentQrBinding> {

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    /// QR 스캔 콜백
    private final BarcodeCallback callback = new BarcodeCallback() {
        private void restart() {
            // 인증 처리가 끝나면 다시 스캐너를 동작시킨다.
            restartScanner();
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            String text = result.getText();
            // QR 스캔 코드는 7자리 숫자로 구성되어 있다.
            if (text != null && Pattern.matches("\\d{7}", text)) {
                // restart is handed over as the completion callback, so scanning resumes only when
                // the activity invokes it; for example "1234567" goes here, while "123456" or
                // "12a4567" opens the dialog.
                getMainActivity().authenticateQr(text, this::restart);
            } else {
                // QR 코드가 유효하지 않으면 안내 다이얼로그를 띄우고,
                // 버튼을 누르면 다이얼로그를 닫고 스캐너를 다시 시작시킨다.
                CommonDialog dialog = new CommonDialog(requireActivity(), CommonDialog.CONFIRM_BUTTON);
                dialog.setBodyTextRes(R.string.qr_not_valid);
                // Both buttons dismiss and restart the scanner, so closing the dialog either way
                // always re-arms the scan.
                dialog.setListener(new CommonDialog.ButtonListener() {
                    @Override
                    public void onCancel(CommonDialog d) {
                        d.dismiss();
                        restartScanner();
                    }

                    @Override
                    public void onConfirm(CommonDialog d) {
                        d.dismiss();
                        restartScanner();
                    }
                });
                dialog.show();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {
            // 사용하지 않는 콜백
        }
    };

    public QrFragment() {
        super(R.layout.frag_qr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // captureManager is created in onViewCreated, so these lifecycle calls assume the view already
        // exists.
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager store its state in the bundle that onViewCreated passes back to
        // initializeFromIntent.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 뷰파인더를 숨기고 스캔을 시작한다.
        this.barcodeView = getBinding().barcodeView;
        // Only the viewfinder overlay is hidden; the camera preview itself stays visible.
        barcodeView.getViewFinder().setVisibility(View.INVISIBLE);

        this.captureManager = new CaptureManager(requireActivity(), barcodeView);
        // An empty Intent carries no scan options; savedInstanceState restores whatever the
        // manager saved earlier.
        captureManager.initializeFromIntent(new Intent(), savedInstanceState);
        captureManager.decode();
        // decodeSingle delivers at most one result to callback, which is why restartScanner
        // repeats this pair of calls after each result.
        barcodeView.decodeSingle(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    /// 스캐너 재시작 메소드
    public void restartScanner() {
        // Repeats the start sequence from onViewCreated and needs both fields already set.
        captureManager.decode();
        barcodeView.decodeSingle(callback);
    }
}
