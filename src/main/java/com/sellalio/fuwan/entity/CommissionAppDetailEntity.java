package com.sellalio.fuwan.entity;

/**
 * Commission detail of the reward statistics. No field is read yet; the data must be a JSON object.
 */
public class CommissionAppDetailEntity {
}
