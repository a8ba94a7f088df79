package com.sellalio.fuwan.entity;

/**
 * A bottom tab built in code: drawable ids and "#RRGGBB" text colours for both states.
 */
public class HomeMenuEntity {
    public String fragmentTag;
    public String name;
    public int img;
    public int selectImg;
    public String textColor;
    public String textSelectColor;
}
