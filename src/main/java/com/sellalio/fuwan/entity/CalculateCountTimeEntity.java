package com.sellalio.fuwan.entity;

/**
 * State of a session at a given time, made by DateFormaterUtils: type 0 not started yet today,
 * 1 running, 3 starting later, anything else ended; countTime is the number of seconds to count
 * down.
 */
public class CalculateCountTimeEntity {
    public int type;
    public long countTime;
}
