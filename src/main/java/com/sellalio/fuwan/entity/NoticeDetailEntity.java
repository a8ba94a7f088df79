/*
 * Gson fills it with one notice: its title, HTML contents and creation time.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One notice; contents is HTML.
 */
public class NoticeDetailEntity {
    public String title;
    public String contents;
    @SerializedName("created_at")
    public String createdAt;
}
