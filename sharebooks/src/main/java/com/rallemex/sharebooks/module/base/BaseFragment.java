/*
 * Base for the app's fragments. onCreateView inflates the subclass layout and binds ButterKnife,
 * onViewCreated runs the init hooks and onDestroyView dismisses the loading dialog and unbinds.
 * setUserVisibleHint calls onVisible each time the fragment is reported visible. showDialog and
 * dismissDialog manage one lazily created LoadingDialog.
 */
package com.rallemex.sharebooks.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallemex.sharebooks.view.dialog.LoadingDialog;

/**
 * Description: 自己的baseFragment. Inflates getLayoutId(), binds ButterKnife, then runs the init hooks;
 * onVisible runs each time the fragment becomes the page the user sees.
 */
public abstract class BaseFragment extends Fragment {

	private Unbinder unbinder;

	private LoadingDialog dialog;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(getLayoutId(), container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The hooks run in this fixed order after the views are bound: initView, initViews,
		// initData, then initEvents.
		initView();
		initViews();
		initData();
		initEvents();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The framework can call this before onCreateView, so onVisible may run before the view
		// exists and before the bound fields are set.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			onVisible();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dismissDialog();
		// Unbinding after dismissing the dialog clears the ButterKnife fields, so subclasses must
		// not touch bound views after this point.
		unbinder.unbind();
	}

	protected abstract int getLayoutId();

	protected void initView() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	protected void initEvents() {
	}

	protected void onVisible() {
	}

	public void showDialog() {
		// The dialog is built lazily from getActivity and reused until dismissDialog drops it.
		if (dialog == null) {
			dialog = new LoadingDialog(getActivity(), "加载中...");
		}
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Dropping the reference means the next showDialog builds a fresh dialog for the
			// current activity.
			dialog = null;
		}
	}
}
