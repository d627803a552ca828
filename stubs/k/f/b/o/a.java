// Stands in for ActionCodeSettings (obfuscated name): o the request type; nested a_2 its Builder.
package k.f.b.o;

public class a {
    public int o;

    public a(a_2 builder) {
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
