/*
 * Holds a feedback type code, its display title and the selection flag that FeedbackTypeAdapter
 * toggles.
 */
package com.sellalio.fuwan.adapter;

public class FeedbackTypeEntity {
    public FeedbackTypeEntity(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int type;
    public boolean isSelect;
    public String title;
}
