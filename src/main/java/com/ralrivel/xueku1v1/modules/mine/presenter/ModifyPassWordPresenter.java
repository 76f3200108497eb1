/*
 * Changes the login password. modifyPassWord posts the user id and the old, new and confirmation
 * passwords to MODIFY_PASS_WORD, and on success calls onModifyPassWordSuccess on
 * IModifyPassWordView. The loading indicator shown at the start is hidden in onComplete. All three
 * password strings are sent as given; this class does not compare the new and confirmation values.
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
import com.ralrivel.xueku1v1.modules.mine.view.IModifyPassWordView;
import com.ralrivel.xueku1v1.modules.mine.vo.ModifyPassWordVO;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 修改登录密码Presenter层
 */
public class ModifyPassWordPresenter extends MvpBasePresenter<IModifyPassWordView,IMineModel> implements IModifyPassWordPresenter{

    public ModifyPassWordPresenter(Context context, IModifyPassWordView mView) {
        super(context, mView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }

    @Override
    public void modifyPassWord(String oldPassWord, String newPassWord, String confirmPassWord) {
        getView().showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("user_id",XuekuContext.getLoginVo().getUserId());
        map.put("old_password",oldPassWord);
        map.put("new_password",newPassWord);
        map.put("confirm_password",confirmPassWord);
        // The response body is typed as ModifyPassWordVO, but onSuccess ignores its content and
        // only signals success.
        HttpUtil.post(HttpUrls.MODIFY_PASS_WORD, map, new CommonCallback<ModifyPassWordVO>(){

            @Override
            public void onSuccess(Response<ModifyPassWordVO> response) {
                getView().onModifyPassWordSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure only CommonCallback's own handling runs. The view gets no dedicated
                // error callback, so its loading state ends only through onComplete.
                super.onFailure(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                getView().disLoading();
            }
        });
    }
}
