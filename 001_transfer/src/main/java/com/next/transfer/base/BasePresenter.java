/*
 * Runs one request at a time: reqeust takes the Observable from the subclass's observable(args),
 * subscribes on the io scheduler, delivers on the Android main thread and passes each Result, or
 * the error converted by CustomException, to the DataCall.
 */
package com.next.transfer.base;

import com.next.transfer.network.DataCall;
import com.next.transfer.network.Result;
import com.next.transfer.network.exception.CustomException;
import com.next.transfer.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter {
    private DataCall dataCall;
    private boolean running = false;

    public BasePresenter(DataCall dataCall) {
        this.dataCall = dataCall;
    }

    protected abstract Observable observable(Object... args);

    /**
     * Calls made while a request is in flight are dropped, not queued; running is cleared on each
     * result or on error.
     */
    public void reqeust(Object... args) {
        if (running) {
            return;
        }
        running = true;
        observable(args).compose(new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                running = false;
                if (dataCall != null)
                    dataCall.success(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                running = false;
                LogUtil.i("请求失败");
                if (dataCall != null)
                    dataCall.fail(CustomException.handleException(throwable));
            }
        });
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * After this, results still arrive and clear running but reach no DataCall.
     */
    public void unBind() {
        this.dataCall = null;
    }
}
