/*
 * Same contract as the callback-based variant, but synchronous: b runs the copied call's a() on
 * the subscribing thread and returns only after onNext and onComplete, or onError. Each emission
 * is skipped when call.c() is true.
 */
package e.a.a;

import b.a.h_2;
import b.a.k;

import e.m;

final class c_2<T> extends h_2<m<T>> {
    private final e.b_2<T> a;

    c_2(e.b_2<T> call) {
        a = call;
    }

    @Override protected void b(k<? super m<T>> observer) {

        // Each observer works on its own copy of the call.
        e.b_2<T> call = a.d();
        a_2 disposable = new a_2(call);
        // The handle is given out before call.a() runs, so the observer can reach a_2.a() while
        // the call is in progress.
        observer.onSubscribe(disposable);

        boolean terminated = false;
        try {
            m<T> response = call.a();
            if (!call.c()) {
                observer.onNext(response);
            }

            if (!call.c()) {
                // Set just before onComplete, so a throw from onComplete goes to b.a.g.a_2.a
                // instead of a second onError.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            b.a.c.b_2.b(t);
            if (terminated) {
                b.a.g.a_2.a(t);
            } else if (!call.c()) {
                try {
                    // If onError also throws, both throwables go to b.a.g.a_2.a inside one
                    // b.a.c.a_2.
                    observer.onError(t);
                } catch (Throwable inner) {
                    b.a.c.b_2.b(inner);
                    b.a.g.a_2.a(new b.a.c.a_2(t, inner));
                }
            }
        }
    }

    private static final class a_2 implements b.a.b.b_2 {
        private final e.b_2<?> a;

        a_2(e.b_2<?> call) {
            this.a = call;
        }

        @Override public void a() {
            a.b();
        }

        @Override public boolean i_() {
            return a.c();
        }
    }
}
