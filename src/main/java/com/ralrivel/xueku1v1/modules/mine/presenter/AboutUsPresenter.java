/*
 * Presenter for the about-us screen. It passes the context and view to MvpBasePresenter and
 * supplies an AboutUsModel as its model. That model declares no members, and this class adds no
 * requests or logic of its own.
 */
package com.ralrivel.xueku1v1.modules.mine.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.mine.model.AboutUsModel;
import com.ralrivel.xueku1v1.modules.mine.model.IAboutUsModel;
import com.ralrivel.xueku1v1.modules.mine.view.IAboutUsView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

/**
 * 关于我们Presenter层
 */
public class AboutUsPresenter extends MvpBasePresenter<IAboutUsView,IAboutUsModel> implements IAboutUsPresenter {

    public AboutUsPresenter(Context context, IAboutUsView mIAboutUsView) {
        super(context, mIAboutUsView);
    }

    @Override
    public IAboutUsModel createModel() {
        return new AboutUsModel();
    }
}
