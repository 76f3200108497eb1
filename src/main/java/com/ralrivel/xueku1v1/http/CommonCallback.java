/*
 * Default callback that toasts a failure's message and ignores completion, so subclasses need only
 * handle success.
 */
package com.ralrivel.xueku1v1.http;

import com.ralrivel.xueku1v1.util.ToastUtils;

/**
 * @ Describe CommonCallback.class
 */
public abstract class CommonCallback<T> extends Callback<T> {

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.show(t.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
