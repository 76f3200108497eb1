/*
 * Fragment base over CommonFragment that supplies an empty initView, so subclasses override it
 * only when they need to.
 */
package com.ralrivel.xueku1v1.modules.base;

import android.view.View;

import com.ralrivel.common.app.fragment.CommonFragment;

import net.ralrivel.aedu.mvp.IMvpPresenter;
import net.ralrivel.aedu.mvp.IMvpView;

public abstract class BaseFragment<V extends IMvpView, P extends IMvpPresenter> extends CommonFragment<V, P> {
    /**
     * 初始化控件，默认空实现
     */
    @Override
    protected void initView(View contentView) {
    }
}
