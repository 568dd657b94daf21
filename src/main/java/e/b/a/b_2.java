/*
 * Serialises a value into an aa: adapter d writes JSON through a writer from c_4 into a d.c_2
 * buffer, and the bytes are tagged with media type a.
 */
package e.b.a;

import c.aa;
import c.u;

import com.a.a.t;

import e.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class b_2<T> implements e_2 {
    private static final u a = u.a("application/json; charset=UTF-8");
    private static final Charset b = Charset.forName("UTF-8");

    private final com.a.a.e_2 c_4;
    private final t<T> d;

    @Override
    public Object a(Object o) throws IOException {
        // The cast is unchecked, so a value of another type fails inside the adapter, not here.
        return b((T) o);
    }

    b_2(com.a.a.e_2 gson, t<T> adapter) {
        this.c_4 = gson;
        this.d = adapter;
    }

    public aa b(T value) throws IOException {
        d.c_2 buffer = new d.c_2();
        // Characters are encoded as UTF-8 into the buffer's stream.
        OutputStreamWriter writer = new OutputStreamWriter(buffer.d(), b);
        com.a.a.d.c_2 jsonWriter = c_4.a(writer);
        d.a(jsonWriter, value);
        jsonWriter.close();
        // Runs only after jsonWriter.close(), when writing is finished.
        return aa.a(a, buffer.o());
    }
}
