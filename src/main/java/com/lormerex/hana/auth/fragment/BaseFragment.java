/*
 * Gives each screen fragment a typed data binding and a handle on its hosting MainActivity. The
 * superclass inflates the layout id passed to the constructor, and onCreateView then binds that
 * view so subclasses can reach their widgets through getBinding. onCreate casts the host activity,
 * so any host other than MainActivity fails with ClassCastException. getMainActivity is usable
 * only after onCreate, and getBinding only after onCreateView.
 */
package com.lormerex.hana.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.BaseActivity;
import com.lormerex.hana.auth.main.act.MainActivity;
import com.trello.rxlifecycle4.components.support.RxFragment;

/// 프래그먼트들이 상속받기 위한 베이스 프래그먼트
public class BaseFragment<BindingT extends ViewDataBinding> extends RxFragment {

    private MainActivity activity;
    private BindingT binding;

    /**
     * The layout id is passed to the base class, which inflates it in onCreateView.
     */
    protected BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the header to Default, so a subclass that needs another header must
        // set it after calling super.onResume, as OtpFragment does.
        getMainActivity().setHeaderType(BaseActivity.HeaderType.Default);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached once per creation; before onCreate, getMainActivity returns null.
        this.activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 생성된 뷰에 데이터 바인딩을 연결한다.
        this.binding = DataBindingUtil.bind(view);
        return view;
    }

    public BindingT getBinding() {
        return binding;
    }

    public MainActivity getMainActivity() {
        return activity;
    }
}
