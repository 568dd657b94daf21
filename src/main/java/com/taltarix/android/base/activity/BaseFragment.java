/*
 * Fragment base that forwards the shared helpers to its hosting BaseActivity. onCreate captures
 * the host and rejects any other activity type, so every delegating method relies on onCreate
 * having run first.
 */
package com.taltarix.android.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;

import com.pritario.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.view.ActivityContract;

public class BaseFragment extends Fragment implements ActivityContract {

    /**
     * Set in onCreate and used by every helper below.
     */
    protected BaseActivity activity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalArgumentException when the host is not a BaseActivity, and also when
        // getActivity() returns null, since null fails instanceof.
        if (getActivity() instanceof BaseActivity) {
            this.activity = (BaseActivity) getActivity();
        } else {
            throw new IllegalArgumentException("only BaseActivity can init BaseNewFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showMsg(String message) {
        activity.showMsg(message);
    }

    public void setProgressVisible(boolean visible) {
        activity.setProgressVisible(visible);
    }

    @Override
    public boolean checkPermission(String permission) {
        return activity.checkPermission(permission);
    }

    /**
     * Narrower than the activity version, because the observer must take exactly T rather than a
     * supertype. The request is disposed when the host activity is destroyed, not when this
     * fragment is.
     */
    public <T> void addRequest(Observable<T> httpRequest, final BaseObserver<T> observer) {
        activity.addRequest(httpRequest, observer);
    }


    /**
     * 后台运行
     */
    public void run(Runnable runnable) {
        activity.run(runnable);
    }

    /**
     * 主线程运行
     */
    public void post(Runnable runnable) {
        activity.post(runnable);
    }


    /**
     * 延时运行
     */
    public void runDelayed(Runnable runnable, long delayMillis) {
        // Cancelled by the host activity's onDestroy, not by this fragment's lifecycle.
        activity.postDelayed(runnable, delayMillis);
    }
}
