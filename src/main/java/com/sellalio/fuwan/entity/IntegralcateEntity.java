package com.sellalio.fuwan.entity;

/**
 * One points-mall category, parsed from a JSON array.
 */
public class IntegralcateEntity {
    public int id;
    public String name;
}
