/*
 * Dialog base class that uses R.style.Dialog unless a theme is passed in. It routes onCreate to
 * the subclass's onCreateView. Either setContentView overload binds ButterKnife views and then
 * calls initView. Content set inside onCreateView is therefore bound before initView runs.
 */
package com.ralrivel.xueku1v1.modules.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ralrivel.xueku1v1.R;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with no parent and hands off to the View overload, so both paths bind and call
        // initView.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        // Binding comes before initView so that bound fields are usable inside it.
        ButterKnife.bind(BaseDialog.this, view);
        initView(view);
    }

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

    /**
     * 创建View
     */
    protected abstract void onCreateView(Bundle savedInstanceState);
}
