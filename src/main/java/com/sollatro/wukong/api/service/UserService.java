package com.sollatro.wukong.api.service;

import com.sollatro.lszs.teacher.data.table.User;
import com.sollatro.wukong.api.Ret;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sign-in calls; the path resolves against the base URL like AppService.
 */
public interface UserService {

    @FormUrlEncoded
    @POST("sign/login")
    Call<Ret<User>> login(@Field("username") String username, @Field("password") String password);
}
