package com.lormerex.hana.auth.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.dalridex.ngOTP.databinding.FragmentOtpBinding;
import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.R;
import com.lormerex.otp.OtpManager;
import com.lormerex.otp.OtpType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/// OTP 정보를 보여주기 위한 프래그먼트
public class OtpFragment extends BaseFragment<FragmentOtpBinding> {

    private OtpManager otpManager;

    public OtpFragment() {
        super(R.layout.frag_otp);
    }

    /// OTP 정보를 업데이트 한다
    @SuppressLint("SetTextI18n")
    private void updateOtpDisplay() {
        // 남은 시간과 현재 OTP 값을 화면에 표시한다.
        // 진행률은 30초 주기를 기준으로 계산한다.
        long remainingSeconds = otpManager.getRemainingSeconds(OtpType.LOCAL);
        getBinding().remainTimeText.setText(
            String.format(
                Locale.getDefault(),
                getString(R.string.remain_time),
                remainingSeconds
            )
        );

        getBinding().progressBar.setProgress(
            (int) ((30D - remainingSeconds) / 30D * 100D)
        );

        String otpCode = otpManager.getOtp(OtpType.LOCAL);
        // Only a six-digit code is shown, split as "123 456"; any other result leaves the previous
        // text on screen.
        if (otpCode != null && otpCode.length() == 6) {
            getBinding().otpCodeText.setText(
                otpCode.substring(0, 3) + " " + otpCode.substring(3, 6)
            );
        }
    }

    private void onTick(Long tick) {
        updateOtpDisplay();
    }

    /**
     * The header is switched after super.onResume, which would otherwise reset it to Default.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 타이틀 바를 변경 후 OTP 정보를 업데이트 한다.
        getMainActivity().setHeaderType(BaseActivity.HeaderType.Type2);
        updateOtpDisplay();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The OTP manager must exist before onResume calls updateOtpDisplay, or that call fails with
        // a null manager.
        otpManager = new OtpManager(requireContext());

        // 500ms 마다 OTP 정보를 갱신하는 루프
        Observable.interval(500L, TimeUnit.MILLISECONDS)
            .onTerminateDetach()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(this::onTick);
    }
}
