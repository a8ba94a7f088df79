package com.sellalio.fuwan.entity;

/**
 * The incentive plan. No field is read yet; the data must be a JSON object.
 */
public class IncentivePlanEntity {
}
