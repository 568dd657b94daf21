/*
 * Base activity that gives subclasses shared UI helpers and RxJava-based thread switching. Each
 * setContentView override records the window's decor view in viewGroup and then attaches a
 * progress overlay to it once. setProgressVisible later fades that overlay in and out on the main
 * thread. Requests passed to addRequest and tasks from postDelayed are added to the subscription
 * container, which onDestroy clears so their callbacks do not run after the activity is gone.
 * Messages can appear as a centred toast, a modal dialog or a snackbar, and two permission helpers
 * wrap RxPermissions.
 */
package com.taltarix.android.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.taltarix.android.base.R;

import java.util.concurrent.TimeUnit;

public class BaseActivity extends AppCompatActivity {
    /**
     * Root view that the progress overlay and snackbars attach to. It is set to the decor view by
     * setContentView, or taken from the content view's root if it is still null.
     */
    public ViewGroup viewGroup;
    /**
     * Inflated once from layout_progress. It stays null until initProgressLayout runs, and
     * setProgressVisible ignores calls until then.
     */
    protected View mProgressView;
    /**
     * Holds the disposables of addRequest and postDelayed. clear in onDestroy disposes them but
     * leaves the container usable.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The decor view is captured after super.setContentView, and initProgressLayout must
        // follow this assignment. The overlay is then added as the decor view's last child, so it
        // is drawn over the new content.
        viewGroup = (ViewGroup) getWindow().getDecorView();
        initProgressLayout();
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same order as the layout-id overload: capture the decor view first, then attach the
        // overlay.
        viewGroup = (ViewGroup) getWindow().getDecorView();
        initProgressLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only subscriptions added to this container are disposed. showMsg, run, post and
        // requestPermission subscribe without adding theirs.
        subscription.clear();
    }

    @SuppressLint("CheckResult")
    public void showMsg(final String message) {
        // Switches to the main thread so a toast can be raised from any thread. The toast uses the
        // application context and is centred on screen.
        Observable.just(message).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });
    }

    public boolean checkPermission(String permission) {
        // Reads the current grant state without prompting the user. A new helper is built on each
        // call.
        RxPermissions permissionUtils = new RxPermissions(this);
        return permissionUtils.isGranted(permission);
    }

    /**
     * When isNeed is true, shows a non-cancelable dialog with a fixed title and a single button
     * that dismisses it; otherwise shows a short snackbar. Unlike the one-argument overload, this
     * runs on the caller's thread, so it expects the main thread.
     */
    public void showMsg(String message, boolean isNeed) {
        if (isNeed) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setTitle("\u63d0\u793a");
            builder.setPositiveButton("\u786e\u5b9a",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // Back presses and outside taps cannot close the dialog; only its button does.
            builder.setCancelable(false);
            // 显示对话框
            if (!isFinishing()) {
                // Skipped while the activity is finishing, since its window may be going away.
                builder.create().show();
            }
        } else {
            // viewGroup is null only if content was set without these overrides; in that case the
            // root of the content view is used.
            if (viewGroup == null)
                viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
            if (!isFinishing()) {
                TSnackbar snackbar = TSnackbar.make(viewGroup, message, TSnackbar.LENGTH_SHORT, 0);
                // White text on a black background, taken from this module's colour resources.
                snackbar.setMessageTextColor(ContextCompat.getColor(this, R.color.text_white))
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.text_black))
                        .show();
            }
        }


    }

    /**
     * 获取FileProvider名称
     *
     * @param context context
     * @return authority
     */
    public static String getFileProviderName(Context context) {
        // Appends ".provider" to the package name, e.g. package "com.example.app" gives
        // "com.example.app.provider".
        return context.getPackageName() + ".provider";
    }


    /**
     * Runs its setup only once, guarded by mProgressView being null, so both setContentView
     * overloads can call it.
     */
    protected void initProgressLayout() {
        if (viewGroup == null)
            viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
        if (mProgressView == null) {
            // The parent supplies layout params, but attachToRoot is false; the view is added
            // explicitly below.
            mProgressView = getLayoutInflater().inflate(R.layout.layout_progress, viewGroup, false);
            // The empty click listener makes the overlay consume taps, so views beneath it cannot
            // be clicked while it is shown.
            mProgressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Starts hidden. setProgressVisible posts to the main thread, so the hide takes effect
            // after this method returns.
            setProgressVisible(false);
            viewGroup.addView(mProgressView);
        }
    }

    /**
     * 设置进度显示与隐藏
     *
     * @param visible 是否可见
     */
    public void setProgressVisible(boolean visible) {
        // Posts to the main thread so it can be called from any thread. Visibility is applied
        // before the alpha animation starts and again when it ends. Example: false sets GONE at
        // once, animates alpha to 0 over the platform's short animation time, then sets GONE
        // again.
        Observable
                .just(visible)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(final Boolean visible) throws Exception {
                        if (mProgressView != null) {

                            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
                            mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                            mProgressView.animate().setDuration(shortAnimTime).alpha(visible ? 1 : 0)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // Re-applies the requested state once the fade has
                                            // finished.
                                            mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Subscribes to the request on the IO scheduler, delivers its results on the main thread and
     * forwards each event to the observer. The returned disposable goes into subscription, so
     * onDestroy cancels a request that is still running.
     */
    public <T> void addRequest(Observable<T> httpRequest, final BaseObserver<? super T> observer) {
        subscription.add(
                httpRequest
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                observer.onNext(t);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                observer.onError(throwable);
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                observer.onComplete();
                            }
                        }, new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Passes the Disposable on, so the observer also holds a handle to
                                // the request.
                                observer.onSubscribe(disposable);
                            }
                        })
        );
    }


    /**
     * 运行
     */
    public void run(Runnable runnable) {
        // Runs the runnable once on a newly created thread. The subscription is not added to
        // subscription, so onDestroy does not cancel it.
        Observable.just(runnable).observeOn(Schedulers.newThread()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                runnable.run();
            }
        });
    }

    /**
     * 主线程运行
     */
    public void post(Runnable runnable) {
        // Always posted through the main-thread scheduler, even when called from the main thread,
        // so the runnable runs after the current call returns.
        Observable.just(runnable).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                runnable.run();
            }
        });
    }

    /**
     * 延时运行
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        // The delay runs on RxJava's computation scheduler, and then the runnable moves to the
        // main thread. Because the disposable is added to subscription, a pending task is dropped
        // if the activity is destroyed first. Example: postDelayed(r, 500) runs r on the main
        // thread about 500 ms later.
        subscription.add(Observable.just(runnable).delay(delayMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                runnable.run();
            }
        }));
    }


    @SuppressLint("CheckResult")
    public void requestPermission(String permission, Consumer<Boolean> consumer) {
        RxPermissions permissionUtils = new RxPermissions(this);
        permissionUtils.request(permission).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

}
