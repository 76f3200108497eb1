package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IAboutUsModel;
import com.ralrivel.xueku1v1.modules.mine.view.IAboutUsView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 外层Presenter接口
 */
public interface IAboutUsPresenter extends IMvpPresenter<IAboutUsView,IAboutUsModel> {

}
