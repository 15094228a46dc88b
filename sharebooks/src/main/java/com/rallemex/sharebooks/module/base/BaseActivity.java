/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds its annotated views,
 * caches the context and application, then calls initViews. onDestroy unbinds and drops the shared
 * loading dialog.
 */
package com.rallemex.sharebooks.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 自己的baseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {

	private Unbinder unbinder;

	protected MyApplication application;

	private LoadingDialog dialog;

	public Context context;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, since binding looks views up in it, and initViews
		// runs last so subclasses see bound fields.
		setContentView(getLayoutId());
		unbinder = ButterKnife.bind(this);
		context = this;
		application = MyApplication.from(this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// EMPTY is what binding returns when the class has no bound views, so there is nothing to
		// unbind.
		if(unbinder != Unbinder.EMPTY){
			unbinder.unbind();
		}
		dismissDialog();
		System.gc();
	}

	protected abstract int getLayoutId();
	protected abstract void initViews();

	public LoadingDialog getLoadingDialog(){
		// The dialog is created lazily; dismissDialog nulls it, so the next show builds a fresh
		// dialog.
		if (dialog == null) {
			dialog = new LoadingDialog(BaseActivity.this, "加载中...");
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	public void showDialog() {
		getLoadingDialog().show();
	}

	public void dismissDialog() {
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
