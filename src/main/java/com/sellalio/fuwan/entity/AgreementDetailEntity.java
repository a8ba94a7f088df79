package com.sellalio.fuwan.entity;

/**
 * An agreement page; content is HTML.
 */
public class AgreementDetailEntity {
    public String title;
    public String content;
}
