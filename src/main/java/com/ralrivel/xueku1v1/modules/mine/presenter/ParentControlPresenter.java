/*
 * Presenter for the parental control screen. It connects IParentControlView to a MineModel through
 * MvpBasePresenter and defines no requests of its own.
 */
package com.ralrivel.xueku1v1.modules.mine.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.mine.model.IMineModel;
import com.ralrivel.xueku1v1.modules.mine.model.MineModel;
import com.ralrivel.xueku1v1.modules.mine.view.IParentControlView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 家长管控Presenter层
 */
public class ParentControlPresenter extends MvpBasePresenter<IParentControlView,IMineModel> implements IParentControlPresenter{

    public ParentControlPresenter(Context context, IParentControlView mView) {
        super(context, mView);
    }

    @Override
    public IMineModel createModel() {
        return new MineModel();
    }
}
