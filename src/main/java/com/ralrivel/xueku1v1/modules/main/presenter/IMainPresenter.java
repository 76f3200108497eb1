package com.ralrivel.xueku1v1.modules.main.presenter;

import com.ralrivel.xueku1v1.modules.main.model.IMainModel;
import com.ralrivel.xueku1v1.modules.main.view.IMainView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 主界面Presenter
 *
 */
public interface IMainPresenter extends IMvpPresenter<IMainView, IMainModel> {
}
