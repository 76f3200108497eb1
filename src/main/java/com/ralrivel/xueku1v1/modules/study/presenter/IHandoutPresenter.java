package com.ralrivel.xueku1v1.modules.study.presenter;

import com.ralrivel.xueku1v1.modules.study.model.IStudyModel;
import com.ralrivel.xueku1v1.modules.study.view.IHandoutView;

import net.ralrivel.aedu.mvp.IMvpPresenter;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 *
 */
public interface IHandoutPresenter extends IMvpPresenter<IHandoutView, IStudyModel> {

    /**
     * 获取讲义列表数据
     *
     * @param suplanId 补习计划Id
     */
    void getHandoutData(String suplanId);
}
