/*
 * Builds e_2 converters backed by one com.a.a.e_2 instance. For a given Type, each factory method
 * asks that instance for a t adapter through com.a.a.c.a_2.get(type), then wraps it in c_2 to read
 * from ac or in b_2 to write to aa.
 */
package e.b.a;

import c.aa;
import c.ac;

import com.a.a.t;

import e.e_2;
import e.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class a_2 extends e_2.a_2 {

    /**
     * Creates an instance using a default {@link com.a.a.e_2} instance for conversion.
     */
    public static a_2 a() {
        // Each call makes a fresh com.a.a.e_2, so factories made this way share no instance.
        return a(new com.a.a.e_2());
    }

    /**
     * Creates an instance using {@code gson} for conversion.
     */
    public static a_2 a(com.a.a.e_2 gson) {
        return new a_2(gson);
    }

    private final com.a.a.e_2 a;

    private a_2(com.a.a.e_2 gson) {
        // Rejecting null here means every converter built later holds a non-null instance.
        if (gson == null) throw new NullPointerException("gson == null");
        this.a = gson;
    }

    @Override
    public e_2<ac, ?> a(Type type,
                                                            Annotation[] annotations,
                                                            n retrofit) {
        // The adapter is looked up again on every call, and each converter gets its own.
        t<?> adapter = a.a(com.a.a.c.a_2.get(type));
        return new c_2<>(a, adapter);
    }

    @Override public e_2<?, aa> a(Type type,
                                                                         Annotation[] parameterAnnotations,
                                                                         Annotation[] methodAnnotations, n retrofit) {
        t<?> adapter = a.a(com.a.a.c.a_2.get(type));
        return new b_2<>(a, adapter);
    }
}
