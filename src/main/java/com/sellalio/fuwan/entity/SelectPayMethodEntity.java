package com.sellalio.fuwan.entity;

/**
 * A payment method row; type is the paytype value sent to the server.
 */
public class SelectPayMethodEntity {
    public int type;

    public SelectPayMethodEntity(int type) {
        this.type = type;
    }
}
