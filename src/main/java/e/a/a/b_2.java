/*
 * Turns an e.b_2 call into an h_2 that emits m<T> responses through a callback. On each
 * subscription, b copies the call with d() and builds one a_2 that serves both as the handle given
 * to onSubscribe and as the callback passed to call.a. A response gives onNext followed by
 * onComplete, and a failure gives onError. Nothing is delivered while call.c() is true.
 */
package e.a.a;

import b.a.h_2;
import b.a.k;

import e.m;

final class b_2<T> extends h_2<m<T>> {
    private final e.b_2<T> a;

    b_2(e.b_2<T> call) {
        a = call;
    }

    @Override protected void b(k<? super m<T>> observer) {
        // Each observer works on its own copy of the call.
        e.b_2<T> call = a.d();
        a_2<T> disposableObserver = new a_2<>(call, observer);
        // onSubscribe comes before call.a, so the observer holds the handle before any callback
        // can arrive.
        observer.onSubscribe(disposableObserver);
        call.a(disposableObserver);
    }

    private static final class a_2<T>
            implements b.a.b.b_2, e.d_2<T> {
        /**
         * Set just before onComplete, so a throw from onComplete goes to b.a.g.a_2.a rather than
         * into a second terminal onError.
         */
        boolean a = false;
        private final e.b_2<?> b_4;
        private final k<? super m<T>> c;

        a_2(e.b_2<?> call, k<? super m<T>> observer) {
            this.b_4 = call;
            this.c = observer;
        }

        @Override public void a(e.b_2<T> call, m<T> response) {
            if (call.c()) {
                return;
            }

            try {
                c.onNext(response);

                if (!call.c()) {
                    a = true;
                    c.onComplete();
                }
            } catch (Throwable t) {
                // A throwable after completion goes to b.a.g.a_2.a. Earlier, it goes to onError
                // unless c() is true, and if onError itself throws, both throwables are passed
                // together inside b.a.c.a_2.
                if (a) {
                    b.a.g.a_2.a(t);
                } else if (!call.c()) {
                    try {
                        c.onError(t);
                    } catch (Throwable inner) {
                        b.a.c.b_2.b(inner);
                        b.a.g.a_2.a(new b.a.c.a_2(t, inner));
                    }
                }
            }
        }

        @Override public void a(e.b_2<T> call, Throwable t) {
            if (call.c()) {
                return;
            }

            try {
                c.onError(t);
            } catch (Throwable inner) {
                b.a.c.b_2.b(inner);
                b.a.g.a_2.a(new b.a.c.a_2(t, inner));
            }
        }

        @Override public void a() {
            // Disposing calls b() on the copied call, and i_() reads c() from that same copy.
            b_4.b();
        }

        @Override public boolean i_() {
            return b_4.c();
        }
    }
}
