package com.sellalio.common.bean;

/**
 * The envelope of every backend answer: {"code": 0, "msg": "...", "data": ...}.
 * {@code data} is whatever JSON the server sent, parsed into maps, lists, numbers and strings.
 */
public class ResponseBean {
    public int code;
    public String msg;
    public Object data;
}
