package com.sellalio.fuwan.entity;

import java.util.List;

/**
 * One province of the bank-card area picker, parsed from a JSON array. cities must not be null.
 */
public class ProvinceCityEntity {
    public String title;
    public String value;
    public List<CitiesDTO> cities;

    public static class CitiesDTO {
        public String title;
        public String value;
    }
}
