package com.cynemex.ai18_version2.net;

/**
 * The backend's envelope: code 0 is success, any other code carries the reason in message.
 */
public class DataResponse<T> {

    private int code;
    private String message;
    private T data;

    public DataResponse(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public boolean success() {
        return code == 0;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
