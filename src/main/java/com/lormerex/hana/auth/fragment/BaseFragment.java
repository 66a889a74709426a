package com.lormerex.hana.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.main.act.MainActivity;

import e.g.a.f.a.a;

/// 프래그먼트들이 상속받기 위한 베이스 프래그먼트
public class BaseFragment<BindingT extends ViewDataBinding> extends a {

    private MainActivity activity;
    private BindingT binding;

    /**
     * The layout id is passed to the base class, which inflates it in k0.
     */
    protected BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Every screen resets the header to Default on resume; subclasses that want another header set
     * it after calling super.
     */
    @Override
    public void B0() {
        super.B0();
        getMainActivity().setHeaderType(BaseActivity.HeaderType.Default);
    }

    @Override
    public void g0(Bundle savedInstanceState) {
        super.g0(savedInstanceState);
        // Only valid while hosted by MainActivity; any other host fails this cast. getMainActivity
        // stays null until this runs.
        this.activity = (MainActivity) j();
    }

    @Override
    public View k0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.k0(inflater, container, savedInstanceState);
        // 생성된 뷰에 데이터 바인딩을 연결한다.
        this.binding = androidx.databinding.e_2.a(view);
        return view;
    }

    public BindingT getBinding() {
        return binding;
    }

    public MainActivity getMainActivity() {
        return activity;
    }
}
