/*
 * Connects LoginActivity's annotated fields and its click method to the inflated layout. The
 * constructor looks up each view by id in source and stores five of them in the target's fields.
 * It gives six clickable views a debouncing listener that forwards to target.onClick; the
 * txt_verify view serves both as a field and as a click source. unbind reverses this: it nulls the
 * target's fields, removes each listener and drops the kept views. A second call to unbind throws.
 */
package com.rallemex.sharebooks.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    protected T target;

    /**
     * This and the other View fields are kept only so that unbind can remove the listeners set in
     * the constructor.
     */
    private View txtVerifyView;

    private View btnLoginView;

    private View txtRuleView;

    private View rbWeixinView;

    private View rbWeiboView;

    private View rbQqView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or has the wrong type, naming the field
        // or method from the description string.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
        target.editVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_verify, "field 'txtVerify' and method 'onClick'");
        target.txtVerify = Utils.castView(view, R.id.txt_verify, "field 'txtVerify'", TextView.class);
        txtVerifyView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_rule, "method 'onClick'");
        txtRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_weixin, "method 'onClick'");
        rbWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_weibo, "method 'onClick'");
        rbWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_qq, "method 'onClick'");
        rbQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.editTel = null;
        target.editVerify = null;
        target.txtVerify = null;
        target.checkbox = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // point back at the activity.
        txtVerifyView.setOnClickListener(null);
        txtVerifyView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        txtRuleView.setOnClickListener(null);
        txtRuleView = null;
        rbWeixinView.setOnClickListener(null);
        rbWeixinView = null;
        rbWeiboView.setOnClickListener(null);
        rbWeiboView = null;
        rbQqView.setOnClickListener(null);
        rbQqView = null;

        this.target = null;
    }
}
