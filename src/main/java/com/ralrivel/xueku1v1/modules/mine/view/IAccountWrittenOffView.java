package com.ralrivel.xueku1v1.modules.mine.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * 注销账号 View
 */
public interface IAccountWrittenOffView extends IMvpView {
}
