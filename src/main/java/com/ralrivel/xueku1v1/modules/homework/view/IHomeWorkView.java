/*
 * A view interface that declares nothing beyond IMvpView.
 */
package com.ralrivel.xueku1v1.modules.homework.view;

import net.ralrivel.aedu.mvp.IMvpView;

public interface IHomeWorkView extends IMvpView {


}
