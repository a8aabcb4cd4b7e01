/*
 * Intent service with a helper that posts an expandable alert notification which opens the main
 * activity when tapped.
 */
package gartevia.plantcare.com.push;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.utils.Constants;

public class GCMIntentService extends IntentService {
	/**
	 * A single fixed id, so each posted alert replaces the previous one instead of adding another.
	 */
	private static int NOTIF_ALERTA_ID = 1;
	private static String TAG = "GCMIntentService";

	public GCMIntentService() {
		// The name passed to IntentService names its worker thread.
		super(Constants.SENDER_ID);
	}


	@Override
	protected void onHandleIntent(Intent intent) {
	}

    private void mostrarNotification(String mensaje){

        NotificationManager mNM= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Construimos la notificacion
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)

                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getText(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setTicker("Nueva alerta registrada en PlantCare")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(mensaje))
                .setContentText(mensaje);

        // The pattern alternates off and on times in milliseconds: wait 1000, vibrate 1000, wait
        // 1000, vibrate 1000.
        builder.setVibrate(new long[] { 1000, 1000, 1000, 1000 });
        // The green light stays on for 2000 ms, then off for 2000 ms, repeating.
        builder.setLights(Color.GREEN, 2000, 2000);

        // Al pulsar, entra a la app directamente
	    Intent intent = new Intent(this, Activity_main.class);
        // Casting the current time to int gives a fresh request code per call; FLAG_CANCEL_CURRENT
        // drops any matching earlier intent, and FLAG_IMMUTABLE keeps receivers from altering it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        mNM.notify(NOTIF_ALERTA_ID, builder.build());
    }

}
