package com.ralrivel.common.annotations;

import android.view.View;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p><strong>Visibility</strong> 标注常量值
 * <UL>
 * <LI>{@link View#VISIBLE}
 * <LI>{@link View#INVISIBLE}
 * <LI>{@link View#GONE}
 * </UL>
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
public @interface Visibility {
}
