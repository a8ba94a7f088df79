package com.sellalio.fuwan.entity;

/**
 * A province of the area picker, with its nested city and district types. Built in code from
 * AddressBean rows.
 */
public class AddressProvince {
    public String id;
    public String pid;
    public String name;
    public String lng;
    public String lat;
    public String first;

    public static class AddressCity {
        public String id;
        public String pid;
        public String name;
        public String lng;
        public String lat;
        public String first;
    }

    public static class AddressDis {
        public String id;
        public String pid;
        public String name;
        public String lng;
        public String lat;
    }
}
