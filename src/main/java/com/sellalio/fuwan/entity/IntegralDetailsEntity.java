package com.sellalio.fuwan.entity;

/**
 * Details of one points-mall good. No field is read yet; the data must be a JSON object.
 */
public class IntegralDetailsEntity {
}
