package com.sellalio.fuwan.entity;

/**
 * A card of the rights center. No field is read yet.
 */
public class RightsCenterCardEntity {
}
