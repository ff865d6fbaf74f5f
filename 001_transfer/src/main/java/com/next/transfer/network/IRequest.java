/*
 * Retrofit service that issues a GET to api/appinfo with a name query and emits the Result as an
 * Observable.
 */
package com.next.transfer.network;

import com.next.transfer.bean.UpdateInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IRequest {

    //更新接口
    @GET("api/appinfo")
    Observable<Result<UpdateInfoBean>> sendUpdateInfo(@Query("name") String name);
}
