package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IParentControlTipsView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 外层Presenter接口
 */
public interface IParentControlTipsPresenter extends IMvpPresenter<IParentControlTipsView,IMineModel> {

    /**
     * 校验管控密码
     * @param passWord
     */
    void checkControlPassWord(String passWord);
}
