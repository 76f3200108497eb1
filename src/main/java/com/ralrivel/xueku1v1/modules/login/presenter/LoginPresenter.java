/*
 * Logs in through three chained requests. login posts the phone and password. On success it saves
 * the returned LoginVo in XuekuContext and calls getUser. getUser loads the user by the saved
 * userId, stores the UserVo and calls getParentControlState. That call stores the status and
 * reports onLoginSuccess. Loading is shown once at the start and stays open through the chain.
 * Both later calls read XuekuContext.getLoginVo(), so they need a successful login first.
 */
package com.ralrivel.xueku1v1.modules.login.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.modules.login.model.ILoginModel;
import com.ralrivel.xueku1v1.modules.login.model.LoginModel;
import com.ralrivel.xueku1v1.modules.login.view.ILoginView;
import com.ralrivel.xueku1v1.modules.login.vo.LoginVo;
import com.ralrivel.xueku1v1.modules.login.vo.UserVo;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class LoginPresenter extends MvpBasePresenter<ILoginView, ILoginModel> implements ILoginPresenter {

    public LoginPresenter(Context context, ILoginView view) {
        super(context, view);
    }

    @Override
    public ILoginModel createModel() {
        return new LoginModel();
    }

    @Override
    public void login(String phone, String password) {
        getView().showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        HttpUtil.post(HttpUrls.LOGIN, params, new CommonCallback<LoginVo>() {
            @Override
            public void onSuccess(Response<LoginVo> response) {
                LoginVo data = response.getData();
                // The phone number is stored as the user name, and the password is kept on the
                // LoginVo before it is saved.
                data.setUserName(phone);
                data.setPassword(password);
                XuekuContext.setLoginVo(data);
                // Loading is not hidden here. The dialog stays open while the chain continues.
                getUser();
            }

            @Override
            public void onFailure(Throwable e) {
                // This callback's onComplete does nothing, so a failure in the first two steps
                // must hide loading itself before it reports the error.
                getView().disLoading();
                getView().onLoginError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }

    @Override
    public void getUser() {
        // The request path takes its userId from the LoginVo saved by login.
        HttpUtil.get(HttpUrls.GET_USER.addPaths(XuekuContext.getLoginVo().getUserId()), new CommonCallback<UserVo>() {
            @Override
            public void onSuccess(Response<UserVo> response) {
                XuekuContext.setUserVo(response.getData());
                getParentControlState();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().disLoading();
                getView().onLoginError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void getParentControlState() {
        // The reply is read as a UserVo, and only its status is used.
        HttpUtil.get(HttpUrls.GET_PARENT_CONTROL_STATE.addPaths(XuekuContext.getLoginVo().getUserId()), new CommonCallback<UserVo>() {
            @Override
            public void onSuccess(Response<UserVo> response) {
                XuekuContext.setParentControlState(response.getData().getStatus());
                getView().onLoginSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // The dialog is not hidden here because this callback's onComplete calls
                // disLoading.
                getView().onLoginError(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }

}
