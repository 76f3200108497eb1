/*
 * Resets a password in two calls. getCode posts the phone number to request a verification code.
 * setNewPassWord then posts the phone, the new password and the code. Each call shows loading
 * before its request, and its callback hides loading in onComplete rather than in onSuccess or
 * onFailure.
 */
package com.ralrivel.xueku1v1.modules.login.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.modules.login.model.ILoginModel;
import com.ralrivel.xueku1v1.modules.login.model.LoginModel;
import com.ralrivel.xueku1v1.modules.login.view.IForgetPwdView;
import com.ralrivel.xueku1v1.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class ForgetPwdPresenter extends MvpBasePresenter<IForgetPwdView, ILoginModel> implements IForgetPwdPresenter {

    public ForgetPwdPresenter(Context context, IForgetPwdView view) {
        super(context, view);
    }

    @Override
    public ILoginModel createModel() {
        // LoginModel has no members, so this presenter does all its work through HttpUtil.
        return new LoginModel();
    }


    @Override
    public void getCode(String phone) {
        getView().showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpUtil.post(HttpUrls.GET_CODE, params, new CommonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                getView().onGetCodeSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure here goes straight to a toast and not to the view. onGetCodeSuccess is
                // the only view callback this request makes.
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }

    @Override
    public void setNewPassWord(String phone, String newPassWord, String verifyCode) {
        getView().showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The server expects these keys: phone, newPass and verifyCode.
        params.put("newPass", newPassWord);
        params.put("verifyCode", verifyCode);
        HttpUtil.post(HttpUrls.SET_NEW_PASSWORD, params, new CommonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                getView().onSetNewPassWordSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike getCode, this failure is reported to the view through
                // onSetNewPassWordError.
                getView().onSetNewPassWordError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }
}
