/*
 * Callback that returns either a ModelInfo object or a plain string message.
 */
package com.cynemex.ai18_version2.entity;

public interface IDialogCallBack3 {
    void beanBack(ModelInfo modelInfo);

    void ok(String msg);
}
