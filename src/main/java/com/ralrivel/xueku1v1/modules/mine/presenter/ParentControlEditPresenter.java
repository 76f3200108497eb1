/*
 * Toggles parental control after verifying its password. checkControlPassWord posts the password,
 * and on success calls changeParentControlState, which posts the flipped status. The loading
 * indicator shown at the start stays up across both requests. The second request's onComplete
 * hides it, or the check's onFailure does if the check fails. Either failure ends in
 * onChangeParentControlStateError.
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
import com.ralrivel.xueku1v1.modules.mine.view.IParentControlEditView;
import com.ralrivel.xueku1v1.modules.mine.vo.ModifyPassWordVO;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 家长管控编辑Presenter层
 */
public class ParentControlEditPresenter extends MvpBasePresenter<IParentControlEditView, IMineModel> implements IParentControlEditPresenter {

    public ParentControlEditPresenter(Context context, IParentControlEditView mView) {
        super(context, mView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }

    @Override
    public void checkControlPassWord(final String passWord) {
        getView().showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pass", passWord);
        HttpUtil.post(HttpUrls.CHECK_PARENT_CONTROL_PWD.addPaths(XuekuContext.getLoginVo().getUserId()), map, new CommonCallback<UserVo>() {
            @Override
            public void onSuccess(Response<UserVo> response) {
                // Loading is left showing here; the chained request hides it when it completes.
                changeParentControlState(passWord);
            }

            @Override
            public void onFailure(Throwable e) {
                // The check's onComplete does not hide loading, so a failed check must do it here
                // or the indicator would stay after the error.
                getView().disLoading();
                super.onFailure(e);
                getView().onChangeParentControlStateError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void changeParentControlState(String passWord) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", XuekuContext.getLoginVo().getUserId());
        map.put("pass", passWord);
        // The status sent is the opposite of the current flag: if parental control is open, "0" is
        // sent; otherwise "1".
        map.put("status", XuekuContext.isParentControlOpen() ? "0" : "1");
        HttpUtil.post(HttpUrls.CHANGE_PARENT_CONTROL_STATE, map, new CommonCallback<ModifyPassWordVO>() {
            @Override
            public void onSuccess(Response<ModifyPassWordVO> response) {
                // The flag is read again when the response arrives. If it has not changed since
                // the request, the reported value equals the status that was sent; for example,
                // open gives 0.
                getView().onChangeParentControlStateSuccess(XuekuContext.isParentControlOpen() ? 0 : 1);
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
