package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IParentControlEditView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 校验密码Presenter接口
 */
public interface IParentControlEditPresenter extends IMvpPresenter<IParentControlEditView,IMineModel> {

    /**
     * 校验控制密码
     * @param passWord 控制密码
     */
    void checkControlPassWord(String passWord);

    /**
     * 修改家长管控状态
     */
    void changeParentControlState(String passWord);
}
