package com.ralrivel.xueku1v1.widget.loading;

import com.ralrivel.common.widget.Loading.StuLoadingDialog;

/**
 * 学生端加载框：{@link StuLoadingDialog#show(android.content.Context)} / {@link StuLoadingDialog#dismiss()}
 */
public class XueKuLoadingDialog extends StuLoadingDialog {
}
