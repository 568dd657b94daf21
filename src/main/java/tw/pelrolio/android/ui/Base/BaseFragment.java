package tw.pelrolio.android.ui.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.a.d.d_2;
import b.a.h_2;

import com.c.a.b_2;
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
    private Boolean argumentsHandled = false;
    public Boolean firstCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        b_2 rxPermissions = new b_2(getActivity());
        return rxPermissions.a(permission);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle bundle);

    @Override
    public void showMsg(String message) {
        if (rootView != null) {
            if (snackbarParent == null) snackbarParent = (ViewGroup) rootView.getRootView();
            if (snackbarParent != null) {
                Context context = getActivity();
                if (context == null) {
                    context = x.app().getApplicationContext();
                }
                TSnackbar
                        .a(snackbarParent, message, -1, 0)
                        .a(ContextCompat.getColor(context, R.color.text_white))
                        .c(ContextCompat.getColor(context, R.color.text_black))
                        .a();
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

        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.i_()) {
            disposables.a();
        }
        //及时清除引用
        disposables.c();
    }

    public final b.a.b.a_2 disposables = new b.a.b.a_2();

    public <T> void subscribe(h_2<T> ob, final BaseObserver<T> observer) {
        disposables.a(ob.b(b.a.h.a_2.b())//请求在后台线程中执行
                .a(b.a.a.b.a_2.a())      //请求完成后在主线程中更新UI
                .a(new d_2<T>() {
                    @Override
                    public void accept(T o) throws Exception {
                        observer.onNext(o);
                    }
                }, new d_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        observer.onError(e);
                    }
                }, new b.a.d.a_2() {
                    @Override
                    public void a() throws Exception {
                        observer.onComplete();
                    }
                }, new d_2<b.a.b.b_2>() {
                    @Override
                    public void accept(b.a.b.b_2 disposable) throws Exception {
                        observer.onSubscribe(disposable);
                    }
                }));
    }
}
