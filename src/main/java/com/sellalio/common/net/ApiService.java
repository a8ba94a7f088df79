package com.sellalio.common.net;

import com.sellalio.common.bean.ResponseBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Generic requests to full URLs; every answer is a {@link ResponseBean}.
 */
public interface ApiService {

    @GET
    Flowable<ResponseBean> sendGet(@Url String url);

    @GET
    Flowable<ResponseBean> sendGet(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Flowable<ResponseBean> sendPost(@Url String url);

    /** A form-encoded POST. */
    @FormUrlEncoded
    @POST
    Flowable<ResponseBean> sendPost(@Url String url, @FieldMap Map<String, String> params);

    /** A POST with {@code params} as a JSON object body. */
    @POST
    Flowable<ResponseBean> sendObjectPost(@Url String url, @Body Map<String, Object> params);
}
