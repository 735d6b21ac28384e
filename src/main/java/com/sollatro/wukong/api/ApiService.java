/*
 * Declares the sign-in endpoint; RetrofitManager builds the implementation that posts the username
 * and password as a form and decodes the reply as a Ret wrapping a User.
 */
package com.sollatro.wukong.api;

import com.sollatro.lszs.teacher.data.table.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit interface API
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/sign/login")
    Call<Ret<User>> login(@Field("username") String username, @Field("password") String password);
}
