package com.sellalio.fuwan.entity;

/**
 * Resale income detail: the friends' orders of one day, as rows of returns.
 */
public class RechargeAppDetailEntity extends InviteReturnsDetailedEntity {
}
