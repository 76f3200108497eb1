/*
 * Presenter for the account write-off screen. It wires the view and context into MvpBasePresenter
 * and returns an AccountWrittenOffModel from createModel. That model is empty, so this class
 * issues no write-off request.
 */
package com.ralrivel.xueku1v1.modules.mine.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.mine.model.AccountWrittenOffModel;
import com.ralrivel.xueku1v1.modules.mine.model.IAccountWrittenOffModel;
import com.ralrivel.xueku1v1.modules.mine.view.IAccountWrittenOffView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 注销账号Presenter层
 */
public class AccountWrittenOffPresenter extends MvpBasePresenter<IAccountWrittenOffView, IAccountWrittenOffModel> implements IAccountWrittenOffPresenter {

    public AccountWrittenOffPresenter(Context context, IAccountWrittenOffView mIAccountWrittenOffView) {
        super(context, mIAccountWrittenOffView);

    }

    @Override
    public IAccountWrittenOffModel createModel() {
        // A fresh model is built on each call. AccountWrittenOffModel holds no state, so separate
        // instances are interchangeable.
        return new AccountWrittenOffModel();
    }
}
