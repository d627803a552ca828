// Stands in for FirebaseInstanceIdService (obfuscated m_2): a Service with nothing to do here.
package k.f.b.y;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class m_2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
