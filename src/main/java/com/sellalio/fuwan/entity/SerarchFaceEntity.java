/*
 * Binds a face-search response: an error code and message, a log id, a timestamp, a cached flag,
 * and a result with a face_token and a list of candidate users. Each candidate carries a score,
 * user id, user info and group id. Missing keys leave numbers at 0 and objects or lists at null.
 */
package com.sellalio.fuwan.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SerarchFaceEntity implements Serializable {

    @SerializedName("error_code")
    public int errorCode;
    @SerializedName("error_msg")
    public String errorMsg;
    /**
     * Declared long so ids beyond the int range still parse.
     */
    @SerializedName("log_id")
    public long logId;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("cached")
    public int cached;
    @SerializedName("result")
    public ResultDTO result;

    public static class ResultDTO implements Serializable {
        @SerializedName("face_token")
        public String faceToken;
        @SerializedName("user_list")
        public List<UserListDTO> userList;

        public static class UserListDTO implements Serializable {
            /**
             * A double keeps fractional scores, and a whole number such as 80 arrives as 80.0.
             */
            @SerializedName("score")
            public double score;
            @SerializedName("user_id")
            public String userId;
            @SerializedName("user_info")
            public String userInfo;
            @SerializedName("group_id")
            public String groupId;
        }
    }
}
