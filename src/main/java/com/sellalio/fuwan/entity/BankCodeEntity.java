package com.sellalio.fuwan.entity;

/**
 * One bank of the bank picker, parsed from a JSON array.
 */
public class BankCodeEntity {
    public String code;
    public String name;
}
