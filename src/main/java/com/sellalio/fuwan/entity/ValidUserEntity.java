/*
 * Wraps a single data string from a response.
 */
package com.sellalio.fuwan.entity;

public class ValidUserEntity {
    public String data;
}
