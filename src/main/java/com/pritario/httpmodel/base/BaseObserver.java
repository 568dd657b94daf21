/*
 * Adapts an RxJava Observer into four hooks: onStart when subscribed, onSuccess for each item,
 * onFinish at the end, and onFailure with a network flag and a user message. On error, onFinish
 * runs before onFailure, so subclasses get onFinish on both success and failure.
 */
package com.pritario.httpmodel.base;

import android.accounts.NetworkErrorException;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 基础的订阅
 */
public abstract class BaseObserver<ResultType> implements Observer<ResultType> {

    protected BaseObserver() {
    }

    /**
     * 请求开始
     */
    protected abstract void onStart();

    /**
     * 请求完毕
     */
    protected abstract void onFinish();

    /**
     * 请求成功
     */
    protected abstract void onSuccess(ResultType bean);

    /**
     * 请求失败或异常
     */
    protected abstract void onFailure(Throwable e, boolean isNetWorkError, String msg);

    /**
     * onStart runs only while d.isDisposed() returns false.
     */
    @Override
    public void onSubscribe(Disposable d) {
        if (!d.isDisposed()) {
            onStart();
        }
    }

    @Override
    public void onNext(ResultType bean) {
        // Exceptions thrown by onSuccess are printed and swallowed, so they never reach onError or
        // onFailure.
        try {
            onSuccess(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(Throwable e) {
        // onComplete is called first, so a subclass's onFinish always runs before its onFailure on
        // the error path.
        onComplete();

        try {
            Log.e("onError", String.valueOf(e.getMessage()));

            // Only these four types set isNetWorkError; any other error takes the else branch,
            // where a null message is concatenated as "null".
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof UnknownHostException) {
                onFailure(e, true, "网络链接错误,请稍后再试...");
            } else {
                onFailure(e, false, "遇到了一个错误(" + e.getMessage() + ")");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }

}
