package com.sellalio.common.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * A failed request, with a message fit to show the user.
 */
public class ApiException extends Exception {

    /** No answer in time. */
    public static final int TIMEOUT = -1;
    /** No connection to the server. */
    public static final int NETWORK = -2;
    /** The answer could not be read (bad or empty JSON). */
    public static final int PARSE = -3;
    /** Anything else. */
    public static final int UNKNOWN = -4;

    private final int code;
    private final String msg;

    public ApiException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    /**
     * {@code t} itself when it already is an ApiException, otherwise one that describes it:
     * HTTP errors keep their status code, the others get one of the codes above.
     */
    public static ApiException from(Throwable t) {
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        if (t instanceof HttpException) {
            return new ApiException(((HttpException) t).code(), "服务器繁忙，请稍后再试", t);
        }
        if (t instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT, "网络连接超时，请稍后再试", t);
        }
        if (t instanceof JsonParseException || t instanceof MalformedJsonException
                || t instanceof EOFException || t instanceof NullPointerException) {
            return new ApiException(PARSE, "数据解析错误", t);
        }
        if (t instanceof IOException) {
            return new ApiException(NETWORK, "网络连接失败，请检查网络", t);
        }
        return new ApiException(UNKNOWN, "未知错误", t);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
