/*
 * Callback with a string result on confirm and a separate cancel notification.
 */
package com.cynemex.ai18_version2.entity;

/**
 * 接口回调
 */
public interface IDialogCallBack2 {
    void ok(String msg);
    void cancel();
}
