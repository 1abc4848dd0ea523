/*
 * Carries a success flag, a result string and a typed DataResponse together.
 */
package com.cynemex.ai18_version2.entity;

import com.cynemex.ai18_version2.net.DataResponse;

public class BaseMessageEvent<T> {
    public boolean success;
    public String result;
    public DataResponse<T> response;
}
