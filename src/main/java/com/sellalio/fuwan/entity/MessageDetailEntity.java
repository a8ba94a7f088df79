/*
 * Gson fills it with one message: its title, HTML body and the time it was created.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One message; content is HTML.
 */
public class MessageDetailEntity {
    public String title;
    public String content;
    @SerializedName("created_at")
    public String createdAt;
}
