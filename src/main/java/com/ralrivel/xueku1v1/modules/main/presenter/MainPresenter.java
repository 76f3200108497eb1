/*
 * Main screen presenter. It passes the context and view to the MVP base and supplies a new
 * MainModel each time the base asks; it adds no behaviour of its own.
 */
package com.ralrivel.xueku1v1.modules.main.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.main.model.IMainModel;
import com.ralrivel.xueku1v1.modules.main.model.MainModel;
import com.ralrivel.xueku1v1.modules.main.view.IMainView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 主界面Presenter层
 */
public class MainPresenter extends MvpBasePresenter<IMainView, IMainModel> implements IMainPresenter {

    public MainPresenter(Context context, IMainView view) {
        super(context, view);
    }

    @Override
    public IMainModel createModel() {
        return new MainModel();
    }
}
