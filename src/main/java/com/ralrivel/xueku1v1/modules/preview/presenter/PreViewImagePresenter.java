/*
 * Presenter for the image preview screen. It passes its context and view to the MVP base class
 * and, through createModel, supplies a new model that has no behavior.
 */
package com.ralrivel.xueku1v1.modules.preview.presenter;

import android.content.Context;

import com.ralrivel.xueku1v1.modules.preview.model.IPreViewImageModel;
import com.ralrivel.xueku1v1.modules.preview.model.PreViewImageModel;
import com.ralrivel.xueku1v1.modules.preview.view.IPreViewImageView;

import net.ralrivel.aedu.mvp.MvpBasePresenter;

public class PreViewImagePresenter extends MvpBasePresenter<IPreViewImageView, IPreViewImageModel>
        implements IPreViewImagePresenter {
    public PreViewImagePresenter(Context context, IPreViewImageView baseView) {
        super(context, baseView);
    }

    @Override
    public IPreViewImageModel createModel() {
        return new PreViewImageModel();
    }
}
