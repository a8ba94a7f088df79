package com.sellalio.fuwan.entity;

/**
 * A picked image slot; imgPath is a path below the image base URL, empty for the add button.
 */
public class SelectImgEntity {
    public String imgPath;
    /**
     * Always show the image, even when imgPath is empty.
     */
    public boolean isShow;
}
