/*
 * A started service that shows a fixed Korean notice as a short toast on each start, then stops
 * itself. It ignores the intent's extras, and onBind returns null after a toast, so it cannot be
 * bound.
 */
package kt.WarOfReproduction;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class PushService_Tribute extends Service {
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

        // Fixed text, roughly "Master, your tribute has arrived."; it is the same for every start
        // request.
        String strMsg   = "주인님 조공이 도착했습니다.";

        Toast.makeText(this, strMsg, Toast.LENGTH_SHORT).show();
        stopSelf();

        return START_STICKY_COMPATIBILITY;
    }
}
