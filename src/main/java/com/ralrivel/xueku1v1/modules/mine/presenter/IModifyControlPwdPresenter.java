package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IModifyControlPwdView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 外层Presenter接口
 */
public interface IModifyControlPwdPresenter extends IMvpPresenter<IModifyControlPwdView,IMineModel> {

    /**
     * 校验控制密码
     * @param passWord
     */
    void checkControlPassWord(String passWord);

    /**
     * 修改管控密码
     * @param oldPassWord
     * @param newPassWord
     */
    void modifyControlPwd(String oldPassWord,String newPassWord);
}
