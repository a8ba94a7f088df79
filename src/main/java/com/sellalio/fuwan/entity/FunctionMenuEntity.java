package com.sellalio.fuwan.entity;

/**
 * A menu entry built in code: drawable id, title, route path (null for badge entries) and badge
 * count.
 */
public class FunctionMenuEntity {
    public int img;
    public String title;
    public String type;
    public String path;
    public int num;

    public FunctionMenuEntity(int img, String title, String type, String path) {
        this.img = img;
        this.title = title;
        this.type = type;
        this.path = path;
    }

    public FunctionMenuEntity(int img, String title, String type, int num) {
        this.img = img;
        this.title = title;
        this.type = type;
        this.num = num;
    }
}
