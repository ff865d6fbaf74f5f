/*
 * Retrofit service: sendUpdateInfo sends GET api/appinfo with name as a query parameter and
 * returns the Result-wrapped UpdateInfo as an RxJava Observable.
 */
package com.next.transfer.frame.tool.network;

import com.next.transfer.business.model.updateInfo.UpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网络请求API
 */
public interface IRequest {
    @GET("api/appinfo")
    Observable<Result<UpdateInfo>> sendUpdateInfo(@Query("name") String name);


}
