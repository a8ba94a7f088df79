package com.sellalio.fuwan.entity;

/**
 * One row of the assets file city.json. pid is "0" for a province; otherwise it is the id of the
 * parent province or city.
 */
public class AddressBean {
    public String id;
    public String pid;
    public String name;
    public String lng;
    public String lat;
    public String first;
}
