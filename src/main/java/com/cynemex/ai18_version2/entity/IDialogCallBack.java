/*
 * Single-method callback that hands a result string back to its caller.
 */
package com.cynemex.ai18_version2.entity;

/**
 * 接口回调
 */
public interface IDialogCallBack {
    void ok(String msg);
}
