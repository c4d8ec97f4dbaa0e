/*
 * A started service that shows the intent's "MSG" extra as a short toast and then stops itself.
 * Binding is not offered: onBind shows a toast and returns null.
 */
package kt.WarOfReproduction;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class PushService_Stamina extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Toast.makeText(this, "NotificationMessage::onBind", Toast.LENGTH_SHORT).show();
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        String strTitle = intent.getStringExtra("TITLE");
        String strMsg   = intent.getStringExtra("MSG");

        Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
        // Stopping right after posting the toast means each start request is handled once and the
        // service does not stay running.
        stopSelf();

        return START_STICKY_COMPATIBILITY;
    }
}
