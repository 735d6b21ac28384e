package com.sollatro.wukong.api.service;

import com.sollatro.wukong.api.Ret;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.Page;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Cargo order calls; the filters go in the map, paging in page and pageSize.
 */
public interface TransOrderService {

    @GET("transOrder/getList")
    Call<Ret<Page<TransOrderVO>>> fetchTransOrders(@QueryMap HashMap<String, String> map, @Query("page") int page, @Query("pageSize") int pageSize);
}
