package com.sellalio.fuwan.entity;

/**
 * Registration form values, built in code; pwd is already hashed.
 */
public class LoginInfo {
    public String auth_mobile;
    public String code_mobile;
    public String pwd;
    public String invited_code;
}
