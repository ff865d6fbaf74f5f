package com.next.transfer.business.tool.update;

import com.next.transfer.frame.tool.BasePresenter;
import com.next.transfer.frame.tool.network.DataCall;
import com.next.transfer.frame.tool.network.IRequest;
import com.next.transfer.frame.tool.network.NetworkManager;

import io.reactivex.Observable;

public class UpdateInfoPresenter extends BasePresenter {

    public UpdateInfoPresenter(DataCall call) {
        super(call);
    }

    @Override
    protected Observable observable(Object... objects) {
        // The first argument must be the app name as a String; a missing or non-String argument throws
        // before any request is made.
        String name = (String) objects[0];
        IRequest iReq = NetworkManager.instance().create(IRequest.class);
        return iReq.sendUpdateInfo(name);
    }
}
