// Stand-in for kotlinx.coroutines' Dispatchers (obfuscated j.a.c0): a() is the main dispatcher,
// which posts work to the main looper.
package j.a;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;

public final class c0 {

    private static s_2 main;

    private c0() {
    }

    public static synchronized s_2 a() {
        if (main == null) {
            main = new s_2() {
                @Override
                public void dispatch(CoroutineContext context, Runnable block) {
                    new Handler(Looper.getMainLooper()).post(block);
                }
            };
        }
        return main;
    }
}
