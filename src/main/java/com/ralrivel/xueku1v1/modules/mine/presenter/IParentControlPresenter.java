package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IParentControlView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 外层Presenter接口
 */
public interface IParentControlPresenter extends IMvpPresenter<IParentControlView,IMineModel> {
}
