/*
 * Presenter for the "mine" screen, tying IMineView to a MineModel through MvpBasePresenter.
 * MineModel has no members, and this class sends no requests.
 */
package com.ralrivel.xueku1v1.modules.mine.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.model.MineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IMineView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 我的Presenter层
 */
public class MinePresenter extends MvpBasePresenter<IMineView,IMineModel> implements IMinePresenter {

    public MinePresenter(Context context, IMineView mIMineView) {
        super(context, mIMineView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }
}
