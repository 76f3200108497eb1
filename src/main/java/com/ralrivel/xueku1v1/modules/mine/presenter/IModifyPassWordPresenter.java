package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IModifyPassWordView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 外层Presenter接口
 */
public interface IModifyPassWordPresenter extends IMvpPresenter<IModifyPassWordView,IMineModel> {
    /**
     * 修改密码
     * @param oldPassWord
     * @param newPassWord
     * @param confirmPassWord
     */
    void modifyPassWord(String oldPassWord,String newPassWord,String confirmPassWord);
}
