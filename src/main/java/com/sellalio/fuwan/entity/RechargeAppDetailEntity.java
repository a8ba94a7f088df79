package com.sellalio.fuwan.entity;

/**
 * Resale income detail. No field is read yet; the data must be a JSON object.
 */
public class RechargeAppDetailEntity {
}
