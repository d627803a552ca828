// Stand-in for com.android.billingclient.api.BillingClientImpl (obfuscated name k.b.a.a.d). There is
// no store on this machine and nobody has paid: no purchases, no product offers, and a purchase flow
// ends with USER_CANCELED. Field names are those the app pokes when it ends the connection
// (d_4, g_3, f, e, q, a_5; state a_5: 0 disconnected, 1 connecting, 2 connected, 3 closed).
package k.b.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d extends c {
    public b d_4;
    public a g_3;
    public Object f;
    public Context e;
    public ExecutorService q;
    public int a_5;
    private final Handler main = new Handler(Looper.getMainLooper());

    public d(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.d_4 = new b(listener);
    }

    @Override
    public boolean isReady() {
        return a_5 == 2;
    }

    @Override
    public void startConnection(Runnable onSetupFinished) {
        if (a_5 == 3) {
            k.f.a.b.h.l.b.h("BillingClient", "Client was already closed and can't be reused.");
            return;
        }
        a_5 = 1;
        g_3 = new a();
        q = Executors.newSingleThreadExecutor();
        a_5 = 2;
        if (onSetupFinished != null) {
            main.post(onSetupFinished);
        }
    }

    @Override
    public List<j_2> queryPurchases(String skuType) {
        return Collections.emptyList();
    }

    @Override
    public void querySkuDetailsAsync(String skuType, List<String> skus, final SkuDetailsListener listener) {
        final int code = isReady() ? OK : SERVICE_DISCONNECTED;
        main.post(() -> listener.onSkuDetails(code, new ArrayList<>()));
    }

    @Override
    public int b(Activity activity, f params) {
        if (!isReady()) {
            return SERVICE_DISCONNECTED;
        }
        final b broadcast = d_4;
        main.post(() -> broadcast.deliver(USER_CANCELED, null));
        return OK;
    }

    /** Hands purchase results to the app's listener until a() detaches it. */
    public static class b {
        private PurchasesUpdatedListener listener;

        b(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        void deliver(int code, List<j_2> purchases) {
            if (listener != null) {
                listener.onPurchasesUpdated(code, purchases);
            }
        }

        public void a() {
            listener = null;
        }
    }

    /** Connection to the store service: a = lock, c = listener waiting for setup, b_3 = disconnected. */
    public static class a implements ServiceConnection {
        public final Object a = new Object();
        public Object c;
        public boolean b_3;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (a) {
                b_3 = true;
            }
        }
    }
}
