/*
 * Wires the settings screen. The deregister row opens LoginActivity in deregistration mode, the
 * PIN row opens PinActivity, and a label shows a fixed version string.
 */
package com.lormerex.hana.auth.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalridex.ngOTP.databinding.FragmentSettingBinding;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.login.act.LoginActivity;
import com.lormerex.hana.auth.pin.PinActivity;

/// 설정 프래그먼트
public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

    public SettingFragment() {
        super(R.layout.frag_setting);
    }

    /// 사용자 등록 해지를 위한 로그인 화면으로 이동
    private void onDeregisterClick(View v) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // LoginActivity reads this extra in onCreate; for VALUE_TYPE_DEREG its login button sends
        // a deregistration request instead of a registration.
        intent.putExtra("KEY_AUTH_TYPE", "VALUE_TYPE_DEREG");
        // FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the task and closes the
        // activities above it, instead of stacking a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getMainActivity().startActivity(intent);
    }

    /// PIN 설정 화면으로 이동
    private void onPinClick(View v) {
        Intent intent = new Intent(requireContext(), PinActivity.class);
        requireActivity().startActivity(intent);
    }

    /// 앱 버전 이름과 버전 코드를 표시용 문자열로 만든다.
    @SuppressLint("DefaultLocale")
    private String getVersionName() {
        // Formats literal values; for example "1.0.1" and 1060 give "1.0.1 (1060)".
        return String.format(
            "%s (%d)",
            "1.0.1",
            1060
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().deregisterLayout
            .setOnClickListener(this::onDeregisterClick);
        getBinding().pinLayout
            .setOnClickListener(this::onPinClick);

        getBinding().versionText.setText(getVersionName());
    }
}
