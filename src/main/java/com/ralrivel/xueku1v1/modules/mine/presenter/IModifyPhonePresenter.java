package com.ralrivel.xueku1v1.modules.mine.presenter;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IModifyPhoneView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * 外层Presenter接口
 */
public interface IModifyPhonePresenter extends IMvpPresenter<IModifyPhoneView,IMineModel> {

    /**
     * 获取验证码
     * @param phone
     */
    void getCode(String phone);

    /**
     * 修改手机号
     * @param phone
     * @param verifyCode
     */
    void modifyPhoneNumber(String phone,String verifyCode);
}
