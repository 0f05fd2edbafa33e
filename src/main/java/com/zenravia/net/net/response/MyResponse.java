/*
 * A mutable holder for the server's reply envelope: a string code, where "0" means success, a
 * message, and data of type T. toString shows all three fields, with data through its own
 * toString.
 */
package com.zenravia.net.net.response;

/**
 * The server's reply envelope: {"code":"0","msg":"...","data":...}; code "0" is success.
 */
public class MyResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MyResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
