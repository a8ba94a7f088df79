package com.sellalio.fuwan.entity;

/**
 * One points-mall category, parsed from a JSON array. No field is read yet.
 */
public class IntegralcateEntity {
}
