package com.sellalio.fuwan.entity;

/**
 * Result of submitting a points-mall order. No field is read yet; the data must be a JSON object.
 */
public class AddBuyOrderDetailsEntity {
}
