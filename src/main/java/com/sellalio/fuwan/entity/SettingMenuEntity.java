/*
 * Holds one settings menu row as a title, a content string and a boolean flag. The class has no
 * Gson annotations.
 */
package com.sellalio.fuwan.entity;

public class SettingMenuEntity {

    public String title;
    public String content;
    public boolean checkUp;

    public SettingMenuEntity(String title, String content, boolean checkUp) {
        this.title = title;
        this.content = content;
        this.checkUp = checkUp;
    }

    /**
     * Leaves title and content null and checkUp false until they are assigned.
     */
    public SettingMenuEntity() {
    }
}
