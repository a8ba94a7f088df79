package com.sellalio.fuwan.entity;

/**
 * Badge counts of the personal center, one per order state.
 */
public class MyRedNumEntity {
    public int daifukuan;
    public int daiqueren;
    public int daizhuanpai;
    public int daichushou;
    public int daishoukuan;
    public int daifanghuo;
    public int daishouhuo;
    public int tihuo;
    public int tixian;
    public int tuihuo;
    public int yiwancheng;
}
