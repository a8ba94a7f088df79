package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's membership level from their points: the level reached, the next one (empty at the
 * top) and every level with the points it needs.
 */
public class MembershipLevelEntity {
    public String level;
    @SerializedName("next_level")
    public String nextLevel;
    public int integral;
    @SerializedName("level_value")
    public int levelValue;
    @SerializedName("next_value")
    public int nextValue;
    public List<LevelDTO> levels;

    public static class LevelDTO {
        public String name;
        public int value;
    }
}
