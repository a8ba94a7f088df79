package com.sellalio.fuwan.entity;

/**
 * A title and content row of an order-information list. Built in code.
 */
public class CommonInfoEntity {
    public String title;
    public String content;

    public CommonInfoEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
