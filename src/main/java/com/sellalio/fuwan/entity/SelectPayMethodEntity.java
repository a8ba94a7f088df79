package com.sellalio.fuwan.entity;

/**
 * A payment method row; type is the paytype value sent to the server (1 WeChat, 2 Alipay,
 * 3 volt balance). Only an available row can be selected.
 */
public class SelectPayMethodEntity {
    public int type;
    public String title;
    public boolean available = true;

    public SelectPayMethodEntity(int type) {
        this.type = type;
    }

    public SelectPayMethodEntity(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
