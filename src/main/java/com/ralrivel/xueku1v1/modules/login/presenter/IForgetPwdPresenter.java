/*
 * Presenter calls for a password reset: request a verification code for a phone, then set a new
 * password using that code.
 */
package com.ralrivel.xueku1v1.modules.login.presenter;

import com.ralrivel.xueku1v1.modules.login.model.ILoginModel;
import com.ralrivel.xueku1v1.modules.login.view.IForgetPwdView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

public interface IForgetPwdPresenter extends IMvpPresenter<IForgetPwdView, ILoginModel> {

    void getCode(String phone);

    void setNewPassWord(String phone, String newPass, String code);

}
