package com.sellalio.fuwan.entity;

/**
 * Invite returns detail. No field is read yet; the data must be a JSON object.
 */
public class InviteReturnsDetailedEntity {
}
