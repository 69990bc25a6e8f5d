/*
 * Adapts a group-management request to two optional callbacks. onFinish runs on both success and
 * failure, and onSuccess runs only on success. On failure, the server message is shown as a toast
 * when it is non-empty.
 */
package com.chat.groupmanage;

import android.text.TextUtils;

import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.utils.WKToastUtils;

/**
 * 统一处理群管理接口的返回
 */
public class GMOkListener implements IRequestResultListener<CommonResponse> {
    private final Runnable onSuccess;
    private final Runnable onFinish;

    public GMOkListener(Runnable onSuccess) {
        this(onSuccess, null);
    }

    public GMOkListener(Runnable onSuccess, Runnable onFinish) {
        this.onSuccess = onSuccess;
        this.onFinish = onFinish;
    }

    @Override
    public void onSuccess(CommonResponse result) {
        // onFinish runs first, so the caller's loading popup is gone before the success action
        // runs.
        if (onFinish != null) {
            onFinish.run();
        }
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (onFinish != null) {
            onFinish.run();
        }
        if (!TextUtils.isEmpty(msg)) {
            WKToastUtils.getInstance().showToastNormal(msg);
        }
    }
}
