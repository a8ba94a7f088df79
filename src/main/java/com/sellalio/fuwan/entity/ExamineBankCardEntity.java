package com.sellalio.fuwan.entity;

/**
 * A label and value row of the bank-card review screen. Built in code.
 */
public class ExamineBankCardEntity {
    public String title;
    public String value;

    public ExamineBankCardEntity(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
