/*
 * Carries a numeric error code and a message text, both set after construction through setters.
 */
package com.rallemex.sharebooks.http.exception;

/**
 * 网络请求错误：错误码与提示文字
 */
public class BaseException extends Exception {
    private int code;
    private String errorMessage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * getMessage returns only errorMessage, so it is null until setErrorMessage has been called.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }
}
