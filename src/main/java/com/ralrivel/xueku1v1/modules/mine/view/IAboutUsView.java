package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 关于我们 View
 */
public interface IAboutUsView extends IMvpView {
}
