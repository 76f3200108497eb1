/*
 * Verifies the parental control password from the tips page. checkControlPassWord posts the
 * password, with the user id as a path segment of CHECK_PARENT_CONTROL_PWD. It then reports
 * onChangeParentControlStateSuccess or onChangeParentControlStateError to IParentControlTipsView.
 * Despite those callback names, no control state is changed here; only the check request is sent.
 * Loading is shown before the post and hidden in onComplete.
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
import com.ralrivel.xueku1v1.modules.mine.view.IParentControlTipsView;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 家长管控提示页Presenter层
 */
public class ParentControlTipsPresenter extends MvpBasePresenter<IParentControlTipsView,IMineModel> implements IParentControlTipsPresenter{

    public ParentControlTipsPresenter(Context context, IParentControlTipsView mView) {
        super(context, mView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }

    @Override
    public void checkControlPassWord(String passWord) {
        getView().showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("pass",passWord);
        HttpUtil.post(HttpUrls.CHECK_PARENT_CONTROL_PWD.addPaths(XuekuContext.getLoginVo().getUserId()), map, new CommonCallback<UserVo>(){

            @Override
            public void onSuccess(Response<UserVo> response) {
                // Unlike the same check in ModifyControlPwdPresenter, the password is not passed
                // back to the view, so the parameter need not be final.
                getView().onChangeParentControlStateSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                getView().onChangeParentControlStateError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }
}
