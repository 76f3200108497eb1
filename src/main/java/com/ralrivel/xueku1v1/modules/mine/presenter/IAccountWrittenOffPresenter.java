package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IAccountWrittenOffModel;
import com.ralrivel.xueku1v1.modules.mine.view.IAccountWrittenOffView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 注销账号外层Presenter接口
 */
public interface IAccountWrittenOffPresenter extends IMvpPresenter<IAccountWrittenOffView, IAccountWrittenOffModel> {

}
