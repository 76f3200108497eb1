package com.ralrivel.xueku1v1.modules.main.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 主界面View
 *
 */
public interface IMainView extends IMvpView {
}
