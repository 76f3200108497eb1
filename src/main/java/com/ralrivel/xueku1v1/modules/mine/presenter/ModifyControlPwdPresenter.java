/*
 * Sends two requests for the parental control password: one checks the current password, the other
 * replaces an old password with a new one. Each method shows the view's loading state, builds a
 * form map and posts it through HttpUtil. It then reports a success or error callback to
 * IModifyControlPwdView, and calls disLoading when the callback completes. Both read the logged-in
 * user's id from XuekuContext, so a user must be logged in before either is called. The model from
 * createModel is not used here.
 */
package com.ralrivel.xueku1v1.modules.mine.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.modules.login.vo.UserVo;
import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.model.MineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IModifyControlPwdView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 修改管控密码Presenter层
 */
public class ModifyControlPwdPresenter extends MvpBasePresenter<IModifyControlPwdView,IMineModel> implements IModifyControlPwdPresenter{

    public ModifyControlPwdPresenter(Context context, IModifyControlPwdView mView) {
        super(context, mView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }

    @Override
    public void checkControlPassWord(final String passWord) {
        getView().showLoading();
        // The user id goes into the URL path; the password goes in the POST body, kept out of URLs.
        Map<String,String> map = new HashMap<>();
        map.put("pass",passWord);
        HttpUtil.post(HttpUrls.CHECK_PARENT_CONTROL_PWD.addPaths(XuekuContext.getLoginVo().getUserId()), map, new CommonCallback<UserVo>(){

            @Override
            public void onSuccess(Response<UserVo> response) {
                getView().onCheckControlPassWordSuccess(passWord);
            }

            @Override
            public void onFailure(Throwable e) {
                // super.onFailure runs first, so CommonCallback's own error handling happens
                // before the view shows its error state.
                super.onFailure(e);
                getView().onCheckControlPassWordError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }

    @Override
    public void modifyControlPwd(String oldPassWord, String newPassWord) {
        getView().showLoading();
        Map<String,String> map = new HashMap<>();
        // Unlike the check, this endpoint takes the user id as a form field rather than as a URL
        // path segment.
        map.put("user_id",XuekuContext.getLoginVo().getUserId());
        map.put("oldpass",oldPassWord);
        map.put("newpass",newPassWord);
        HttpUtil.post(HttpUrls.MODIFY_CONTROL_PASS_WORD, map, new CommonCallback<UserVo>(){

            @Override
            public void onSuccess(Response<UserVo> response) {
                getView().onModifyControlPwdSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                getView().onModifyControlPwdError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }
}
