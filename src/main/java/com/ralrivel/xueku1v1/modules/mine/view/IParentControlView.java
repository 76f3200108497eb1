package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 家长监控 View
 */
public interface IParentControlView extends IMvpView {
}
