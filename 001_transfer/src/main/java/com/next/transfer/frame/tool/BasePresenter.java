/*
 * Base for presenters that run one request at a time and report the outcome to a DataCall
 * listener. A subclass supplies the Observable for the given parameters; reqeust subscribes to it
 * on the IO scheduler, delivers on the Android main thread, and passes each Result to success or a
 * converted error to fail.
 */
package com.next.transfer.frame.tool;

import com.next.transfer.frame.tool.network.DataCall;
import com.next.transfer.frame.tool.network.Result;
import com.next.transfer.frame.tool.network.exception.CustomException;
import com.next.transfer.frame.tool.system.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter {

	private DataCall dataCall;
	
	/**
	 * Set when a request starts and cleared when a result or error arrives; while set, new calls
	 * to reqeust return without doing anything.
	 */
	private boolean running;

	public BasePresenter(DataCall dataCall){
		this.dataCall=dataCall;
	}

	protected abstract Observable observable(Object... params);
	
	public void reqeust(Object... params){
		// Example: two taps in quick succession start only one request; the second call returns
		// here.
		if(running)return;
		running = true;
		// The transformer moves subscription work to the IO pool and callbacks to the main thread,
		// so DataCall methods can touch views.
		observable(params).compose(new ObservableTransformer() {
			@Override
			public ObservableSource apply(Observable upstream) {
				return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			}} ).subscribe(new Consumer<Result>() {
				@Override
				public void accept(Result result) throws Exception {
					running = false;
					if(dataCall!=null) dataCall.success(result);
				}
		},new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				running = false;
				LogUtil.i("请求失败");
				// The throwable is converted by CustomException.handleException before it reaches
				// the listener.
				if(dataCall!=null) dataCall.fail(CustomException.handleException(throwable));
			}
		});
	}

	public boolean isRunning(){
		return running;
	}

	/**
	 * 调用这个方法，接受不到数据
	 */
	public void unBind(){
		// Results that arrive later are dropped, but running is still reset by the callbacks.
		dataCall = null;
	}
}
