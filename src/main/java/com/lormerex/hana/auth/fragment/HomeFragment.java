package com.lormerex.hana.auth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dalridex.ngOTP.databinding.FragmentHomeBinding;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.prefs.AuthPreferences;
import com.lormerex.hana.auth.annotation.Screen;

/// 메인 화면 프래그먼트
@Screen
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    public HomeFragment() {
        super(R.layout.frag_home);
    }

    /// OTP 화면으로 이동
    private void onOtpRegClick(View v) {
        getMainActivity().showFragment(OtpFragment.class);
    }

    /// QR 스캔 화면으로 이동
    private void onQrRegClick(View v) {
        getMainActivity().showFragment(QrFragment.class);
    }

    /**
     * Runs on every resume, so the two labels and the button listeners follow the current login
     * state each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Both labels are reset to the same grey before the text is chosen, so neither state keeps
        // an earlier colour.
        getBinding().otpText.setTextColor(Color.parseColor("#999999"));
        getBinding().qrText.setTextColor(Color.parseColor("#999999"));

        // 등록된 계정이 없으면 두 문구 모두 미등록 안내로 표시
        if (!AuthPreferences.getInstance(requireContext()).isLoggedIn()) {
            getBinding().otpText.setText(R.string.main_no_reg);
            getBinding().qrText.setText(R.string.main_no_reg);
            getBinding().qrLayout.setOnClickListener(null);
            getBinding().otpLayout.setOnClickListener(null);
            getBinding().qrLayout.setClickable(false);
            getBinding().otpLayout.setClickable(false);
        } else {
            getBinding().otpText.setText(R.string.main_reg_otp);
            getBinding().qrText.setText(R.string.main_reg_qr);
            getBinding().qrLayout.setOnClickListener(this::onQrRegClick);
            getBinding().otpLayout.setOnClickListener(this::onOtpRegClick);
        }
    }

    /**
     * Listeners are attached when the view is created and again on every resume, so a user who
     * logs in or out while this view exists gets buttons that follow the new state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 등록된 계정이 없으면 아래 부분을 실행하지 않는다.
        // 즉 OTP 및 QR 버튼은 클릭되지 않는다.
        if (!AuthPreferences.getInstance(requireContext()).isLoggedIn()) {
            return;
        }

        // OTP, QR 버튼 클릭 리스너 추가
        getBinding().qrLayout.setOnClickListener(this::onQrRegClick);
        getBinding().otpLayout.setOnClickListener(this::onOtpRegClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
