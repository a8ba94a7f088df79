package com.sellalio.fuwan.entity;

/**
 * A tab of a paged list screen, built in code; orderType is the list filter (-1 all).
 */
public class NavigatorCommonBean {
    public String title;
    public int orderType;
}
