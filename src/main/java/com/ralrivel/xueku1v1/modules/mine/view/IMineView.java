package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 我的 View
 */
public interface IMineView extends IMvpView {
}
