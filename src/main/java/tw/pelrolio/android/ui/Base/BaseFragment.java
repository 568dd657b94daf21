/*
 * Base fragment that keeps one inflated root view for its whole life, runs initData with the
 * fragment arguments only once, shows messages as a snackbar and runs RxJava requests off the main
 * thread. onCreateView inflates through createView only while no root view is cached.
 * onDestroyView detaches that view from its parent, so a later onCreateView can attach the same
 * view again. Subscriptions made through subscribe go into one CompositeDisposable that onDestroy
 * disposes.
 */
package tw.pelrolio.android.ui.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pritario.httpmodel.base.BaseObserver;
import com.pritario.mysnackbar.TSnackbar;
import com.taltarix.android.base.activity.view.ActivityContract;

import org.xutils.x;

import tw.pelrolio.android.R;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment implements ActivityContract {

    protected Context context;
    public ViewGroup snackbarParent;
    private View rootView;
    /**
     * Guards initData: set after the first onActivityCreated, so a recreated view does not load
     * the data again.
     */
    private Boolean argumentsHandled = false;
    /**
     * Becomes true when the root view is first inflated; onViewCreated injects views only while it
     * is false.
     */
    public Boolean firstCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for subclasses; showMsg does not use it and calls getActivity again.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            firstCreate = true;
            rootView = createView(inflater, container);
        }

        return rootView;
    }

    @Override
    public boolean checkPermission(String permission) {
        // Only checks the current grant state; it does not ask the user for the permission.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        return rxPermissions.isGranted(permission);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle bundle);

    @Override
    public void showMsg(String message) {
        if (rootView != null) {
            // Defaults to the top view of the hierarchy the root view belongs to, unless a
            // subclass set snackbarParent beforehand.
            if (snackbarParent == null) snackbarParent = (ViewGroup) rootView.getRootView();
            if (snackbarParent != null) {
                Context context = getActivity();
                // getActivity is null once the fragment is detached, so the colours are then
                // resolved through the application context.
                if (context == null) {
                    context = x.app().getApplicationContext();
                }
                TSnackbar
                        .make(snackbarParent, message, -1, 0)
                        .setMessageTextColor(ContextCompat.getColor(context, R.color.text_white))
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.text_black))
                        .show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!firstCreate) {
            x.view().inject(this, getView());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!argumentsHandled) {
            initData(getArguments());
            argumentsHandled = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching lets onCreateView hand back the cached view next time; adding a view that
        // still has a parent throws IllegalStateException.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request still running; once disposed, the composite disposes any later
        // addition at once, so subscribe must not be used after onDestroy.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        //及时清除引用
        disposables.clear();
    }

    public final CompositeDisposable disposables = new CompositeDisposable();

    public <T> void subscribe(Observable<T> ob, final BaseObserver<T> observer) {
        // Added to disposables so onDestroy cancels it; all four callbacks are forwarded to the
        // BaseObserver, so its onNext, onError and onComplete run on the main thread.
        disposables.add(ob.subscribeOn(Schedulers.io())//请求在后台线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中更新UI
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T o) throws Exception {
                        observer.onNext(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        observer.onError(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        observer.onComplete();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        observer.onSubscribe(disposable);
                    }
                }));
    }
}
