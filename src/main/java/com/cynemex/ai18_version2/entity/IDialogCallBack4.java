/*
 * Callback whose confirm step delivers a non-null string map and a collect string; it also has a
 * cancel step.
 */
package com.cynemex.ai18_version2.entity;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IDialogCallBack4 {
    void ok(@NotNull Map<String, String> infoModel, @NotNull String collect);
    void cancel();
}
