package com.next.transfer.presenter;

import com.next.transfer.base.BasePresenter;
import com.next.transfer.network.DataCall;
import com.next.transfer.network.IRequest;
import com.next.transfer.network.NetworkManager;

import io.reactivex.Observable;

/**
 *  请求应用更新信息的Presenter，参数为应用名称
 */

public class UpdateInfoPresenter extends BasePresenter {
    public UpdateInfoPresenter(DataCall dataCall) {
        super(dataCall);
    }

    /**
     * objects[0] must be the app name as a String. With no argument it throws
     * ArrayIndexOutOfBoundsException, and with another type it throws ClassCastException.
     */
    @Override
    protected Observable observable(Object... objects) {
        return NetworkManager.instance()
                .create(IRequest.class)
                .sendUpdateInfo((String)objects[0]);
    }


}
