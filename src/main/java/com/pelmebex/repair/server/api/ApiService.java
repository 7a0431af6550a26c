package com.pelmebex.repair.server.api;

import com.squareup.okhttp.RequestBody;

import java.util.Map;

import retrofit.Call;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.QueryMap;

/**
 * The repair server's HTTP interface. Every reply is the Result envelope as text.
 */
public interface ApiService {

    // worker
    @GET("api/sendCode")
    Call<String> sendCode(@QueryMap Map<String, String> query);

    @GET("api/confirmCode")
    Call<String> confirmCode(@QueryMap Map<String, String> query);

    @GET("api/login")
    Call<String> login(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/register")
    Call<String> register(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("api/getRegisterDetail")
    Call<String> getRegisterDetail(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/updateRegister")
    Call<String> updateRegister(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("api/getUserInfo")
    Call<String> getUserInfo(@QueryMap Map<String, String> query);

    @GET("api/updateWorkerStatus")
    Call<String> updateWorkerStatus(@QueryMap Map<String, String> query);

    @Multipart
    @POST("api/uploadImage")
    Call<String> uploadImage(@Part("file\"; filename=\"image.jpg") RequestBody file, @QueryMap Map<String, String> query);

    @GET("api/uploadLocation")
    Call<String> uploadLocation(@QueryMap Map<String, String> query);

    // common data
    @GET("api/getGlobalData")
    Call<String> getGlobalData(@QueryMap Map<String, String> query);

    @GET("api/getProvinces")
    Call<String> getProvinces(@QueryMap Map<String, String> query);

    @GET("api/getIndex")
    Call<String> getIndex(@QueryMap Map<String, String> query);

    @GET("api/getNotices")
    Call<String> getNotices(@QueryMap Map<String, String> query);

    // orders
    @GET("api/getOrderList")
    Call<String> getOrderList(@QueryMap Map<String, String> query);

    @GET("api/getDetail")
    Call<String> getDetail(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/getLook")
    Call<String> getLook(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("api/addWorker")
    Call<String> addWorker(@QueryMap Map<String, String> query);

    @GET("api/checkOrder")
    Call<String> checkOrder(@QueryMap Map<String, String> query);

    @GET("api/recoverOrder")
    Call<String> recoverOrder(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/finishOrder")
    Call<String> finishOrder(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/receiveOrder")
    Call<String> receiveOrder(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/refuseOrder")
    Call<String> refuseOrder(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/suspendOrder")
    Call<String> suspendOrder(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/applyOverTime")
    Call<String> applyOverTime(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    // offers
    @GET("api/getOffer")
    Call<String> getOffer(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/submitOffer")
    Call<String> submitOffer(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/editOffer")
    Call<String> editOffer(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);

    @GET("api/confirmPay")
    Call<String> confirmPay(@QueryMap Map<String, String> query);

    // materials
    @GET("api/getMaterialMainList")
    Call<String> getMaterialMainList(@QueryMap Map<String, String> query);

    @GET("api/getMaterialDetailList")
    Call<String> getMaterialDetailList(@QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("api/searchMaterialDetail")
    Call<String> searchMaterialDetail(@FieldMap Map<String, String> fields, @QueryMap Map<String, String> query);
}
