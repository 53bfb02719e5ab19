/*
 * Carries one API response whose code, message and data fields Gson fills from JSON by field name;
 * isSuccess treats only code 10000 as success.
 */
package com.library.http;

import java.io.Serializable;

/**
 * 接口统一返回格式：{"code":10000,"message":"...","data":...}
 */
public class JsonResult<T> implements Serializable {

    /**
     * 成功的返回码
     */
    public static final int SUCCESS = 10000;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
