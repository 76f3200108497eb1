/*
 * Changes the account's phone number in two steps: getCode asks the server for a verification code
 * for the new number, then modifyPhoneNumber submits that number together with the code. Both
 * requests carry the logged-in user's id from XuekuContext under the same "new_phone" key, so the
 * number passed to the second call should match the first. Each request shows the view's loading
 * state first and hides it in onComplete. Failures appear as a toast of the exception message.
 */
package com.ralrivel.xueku1v1.modules.mine.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.CommonCallback;
import com.ralrivel.xueku1v1.http.HttpUrls;
import com.ralrivel.xueku1v1.http.HttpUtil;
import com.ralrivel.xueku1v1.http.Response;
import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.model.MineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IModifyPhoneView;
import com.ralrivel.xueku1v1.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 修改手机号Presenter层
 */
public class ModifyPhonePresenter extends MvpBasePresenter<IModifyPhoneView, IMineModel> implements IModifyPhonePresenter {

    public ModifyPhonePresenter(Context context, IModifyPhoneView mView) {
        super(context, mView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }

    @Override
    public void getCode(String phone) {
        getView().showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", XuekuContext.getLoginVo().getUserId());
        map.put("new_phone", phone);
        // The response is typed as String; onSuccess ignores it and only tells the view a code was
        // requested.
        HttpUtil.post(HttpUrls.GET_CODE_MODIFY_PHONE, map, new CommonCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {
                getView().onGetCodeSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // super.onFailure is skipped here, so CommonCallback's default handling does not
                // run. The toast is the user's only feedback, and the view gets no error callback.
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
    public void modifyPhoneNumber(String phone, String verifyCode) {
        getView().showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", XuekuContext.getLoginVo().getUserId());
        map.put("new_phone", phone);
        map.put("verify_code", verifyCode);
        HttpUtil.post(HttpUrls.MODIFY_PHONE_NUMBER, map, new CommonCallback<String>() {

            @Override
            public void onSuccess(Response<String> response) {
                getView().onModifyPhoneNumberSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }
}
