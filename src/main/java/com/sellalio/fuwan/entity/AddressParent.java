package com.sellalio.fuwan.entity;

import java.util.List;

/**
 * The three picker levels: cities.get(p) belongs to provinces.get(p), and dis.get(p).get(c) to
 * cities.get(p).get(c).
 */
public class AddressParent {
    public List<AddressProvince> provinces;
    public List<List<AddressProvince.AddressCity>> cities;
    public List<List<List<AddressProvince.AddressDis>>> dis;
}
