package com.sellalio.fuwan.entity;

/**
 * One entry-ticket offer, parsed from a JSON array.
 */
public class MyTicketEntity {
    public int id;
    public String name;
    public String num;
    public String days;
    public String price;
}
