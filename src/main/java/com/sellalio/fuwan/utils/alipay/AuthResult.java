package com.sellalio.fuwan.utils.alipay;

/**
 * The result of an Alipay authorization, handed to the login view; nothing reads its fields yet.
 */
public class AuthResult {
}
