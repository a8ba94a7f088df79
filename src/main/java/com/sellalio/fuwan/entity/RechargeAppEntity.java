package com.sellalio.fuwan.entity;

/**
 * Resale income summary. No field is read yet; the data must be a JSON object.
 */
public class RechargeAppEntity {
}
