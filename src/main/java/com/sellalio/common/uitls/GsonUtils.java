package com.sellalio.common.uitls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Type;

/**
 * The shared Gson. Numbers read into untyped values ({@code Object}, maps) stay Long when
 * integral and Double otherwise, so converting such data back to JSON writes {@code 12}, not
 * {@code 12.0}.
 */
public final class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();

    private final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    /** The configured Gson, also used for request and response bodies. */
    public Gson getGson() {
        return gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
