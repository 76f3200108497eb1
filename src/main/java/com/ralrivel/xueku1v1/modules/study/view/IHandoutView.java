package com.ralrivel.xueku1v1.modules.study.view;

import com.ralrivel.xueku1v1.modules.study.vo.HandoutVO;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 *
 */
public interface IHandoutView extends IMvpView {

    /**
     * 获取讲义成功数据
     *
     * @param vo HandoutVO
     */
    void onGetHandoutDataSuccess(HandoutVO vo);


    /**
     * 获取讲义课程列表数据失败
     *
     * @param msg
     */
    void onGetHandoutDataError(String msg);

    /**
     * This is called when a request starts, and disLoading is called when it ends.
     */
    void showLoading();

    void disLoading();
}
