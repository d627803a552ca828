// Stand-in for kotlinx.coroutines' CoroutineScope (obfuscated j.a.u): b() is its context.
package j.a;

import kotlin.coroutines.CoroutineContext;

public interface u {

    CoroutineContext b();

    /** A scope over a given context (ContextScope). */
    final class a implements u {
        private final CoroutineContext context;

        public a(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext b() {
            return context;
        }
    }
}
