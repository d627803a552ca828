// Stand-in for kotlin.jvm.internal.Intrinsics under its obfuscated name p.m.b.d: each member
// hands on to kotlin-stdlib's Intrinsics (a = areEqual, b = checkNotNull,
// c = checkNotNullExpressionValue, d = checkNotNullParameter,
// g = throwUninitializedPropertyAccessException).
package p.m.b;

import kotlin.jvm.internal.Intrinsics;

public final class d {

    private d() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void g(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
