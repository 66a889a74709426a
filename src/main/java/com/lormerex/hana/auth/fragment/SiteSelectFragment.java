/*
 * Shows the site selection screen, whose single register row opens LoginActivity in
 * first-registration mode. It carries both the Screen and Secured markers.
 */
package com.lormerex.hana.auth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalridex.ngOTP.databinding.FragmentSiteSelectBinding;
import com.lormerex.hana.auth.R;
import com.lormerex.hana.auth.login.act.LoginActivity;
import com.lormerex.hana.auth.annotation.Screen;
import com.lormerex.hana.auth.annotation.Secured;

/// 사이트 선택 화면 프래그먼트
@Secured
@Screen
public class SiteSelectFragment extends BaseFragment<FragmentSiteSelectBinding> {

    public SiteSelectFragment() {
        super(R.layout.frag_site_select);
    }

    /// 첫 등록 화면으로 이동
    private void onFirstRegClick(View v) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // CLEAR_TOP reuses a LoginActivity already in the task rather than opening another on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With VALUE_TYPE_FIRST_REG, LoginActivity's login button takes the same OTP registration
        // path as VALUE_TYPE_OTP_REG.
        intent.putExtra("KEY_AUTH_TYPE", "VALUE_TYPE_FIRST_REG");
        getMainActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().registerLayout.setOnClickListener(this::onFirstRegClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
