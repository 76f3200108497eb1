/*
 * Presenter for IHomeWorkView that only supplies a HomeWorkModel and makes no requests. The
 * homework network calls live in the other presenters here.
 */
package com.ralrivel.xueku1v1.modules.homework.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.homework.model.HomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.model.IHomeWorkModel;
import com.ralrivel.xueku1v1.modules.homework.view.IHomeWorkView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class HomeWorkPresenter extends MvpBasePresenter<IHomeWorkView, IHomeWorkModel> implements IHomeWorkPresenter {
    public HomeWorkPresenter(Context context, IHomeWorkView view) {
        super(context, view);
    }

    @Override
    public IHomeWorkModel createModel() {
        return new HomeWorkModel();
    }

}
