package com.sellalio.fuwan.entity;

/**
 * A guide page image, parsed from a JSON array; img is a path below the image base URL.
 */
public class GuideImgEntity {
    public String img;
}
