package com.sellalio.fuwan.entity;

/**
 * Account-security state of the user. No field is read yet.
 */
public class SafetyDetailEntity {
}
