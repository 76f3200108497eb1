package com.ralrivel.xueku1v1.modules.preview.view;

import net.ralrivel.aedu.mvp.IMvpView;

/**
 * View contract for the preview screen. It adds nothing to IMvpView.
 */
public interface IPreViewImageView extends IMvpView {
    // 加载View需要实现的接口，以及一些UI操作
}
