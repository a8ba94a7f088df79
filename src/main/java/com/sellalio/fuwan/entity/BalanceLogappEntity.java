package com.sellalio.fuwan.entity;

/**
 * One page of the balance log. No field is read yet; the data must be a JSON object.
 */
public class BalanceLogappEntity {
}
