/*
 * Reads a T from an ac body by passing a reader over value.e() to adapter b.
 */
package e.b.a;

import c.ac;

import com.a.a.t;

import e.e_2;

import java.io.IOException;

final class c_2<T> implements e_2<ac, T> {
    private final com.a.a.e_2 a;
    private final t<T> b;

    c_2(com.a.a.e_2 gson, t<T> adapter) {
        this.a = gson;
        this.b = adapter;
    }

    @Override
    public T a(ac value) throws IOException {
        com.a.a.d.a_2 jsonReader = a.a(value.e());
        try {
            return b.b(jsonReader);
        } finally {
            // The body is closed whether parsing returns or throws.
            value.close();
        }
    }
}
