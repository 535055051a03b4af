/*
 * Reacts to a broadcast by re-arming a repeating alarm and then starting
 * ServiceAdvisoryNotification straight away. The static scheduler builds an immutable
 * PendingIntent for that same service with request code 0, so each call yields a matching
 * PendingIntent and the alarm set with it replaces the earlier one instead of adding another.
 */
package daltara.max.appollution;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import daltara.max.appollution.services.ServiceAdvisoryNotification;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ReceiverAdvisoryNotification extends BroadcastReceiver

{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.e("Daltara", "ReceiverAdvisoryNotification:onReceive called");
        // Rescheduling before starting the service keeps the repeating alarm registered for the
        // next runs.
        scheduleAdvisoryNotification(context);
        Intent intentService = new Intent(context, ServiceAdvisoryNotification.class);
        context.startService(intentService);
    }

    static void scheduleAdvisoryNotification(Context context) {
        Intent intentService = new Intent(context, ServiceAdvisoryNotification.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intentService, PendingIntent.FLAG_IMMUTABLE);


        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.SECOND, 00);

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The calendar is moved to 08:00:00 of today (milliseconds untouched), and 5 minutes are
        // added, giving about 08:05 local time; a time already past can fire right away.
        long alarmTimeMilis = calendar.getTimeInMillis() + TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
        // Six hours, i.e. 21,600,000 ms between repeats.
        long periodTwelveHours = TimeUnit.MILLISECONDS.convert(6, TimeUnit.HOURS);
        // RTC alarms use wall-clock time and do not wake a sleeping device; inexact repeats may be
        // batched by the system.
        mgr.setInexactRepeating(AlarmManager.RTC, alarmTimeMilis, periodTwelveHours, pendingIntent);
    }

}
