/*
 * On each broadcast, plays the default notification sound, reads the stored language code, picks a
 * random message from that language's string array and posts it as a notification that opens
 * cakemaker. The language code comes from the preferences file named after the package, with
 * ENGLISH as the fallback, and any code outside the listed constants also gives English. The fixed
 * notification id means each new message replaces the one already shown.
 */
package com.jalbevia.cakemaker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver 
{
	private String msg;
	/**
	 * Fallback for the preference read in onReceive: it is used when no "language" key has been
	 * stored.
	 */
	private int LANGUAGE=ENGLISH;     
    /**
     * Codes compared with the stored "language" int in onReceive's switch; each maps to one
     * message string array.
     */
    static final int ARABIC = 8;  
    static final int CHINESE = 0;  
    static final int DUTCH = 7;  
    static final int ENGLISH = 10;  
    static final int FRENCH = 1;  
    static final int GERMAN = 2;  
    static final int HINDI = 9;  
    static final int JAPANESE = 6;  
    static final int KOREAIN = 5;  
    static final int RUSSIAN = 4;  
    static final int SPANESE = 3;  
    @Override  
    public void onReceive(Context context, Intent intent)
    {
   	
    	// The sound is wrapped on its own so that a failure to find or play the ringtone is only
    	// logged and the notification is still posted.
    	try
    	{
		        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		        Ringtone r = RingtoneManager.getRingtone(context, notification);
		        r.play();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    	
    	
    	// Reads the preferences file named after the package, in private mode. It must be the
    	// same file the language is written to.
    	SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(),Context.MODE_PRIVATE);
        LANGUAGE = prefs.getInt("language", LANGUAGE); 
        Log.e("message", Locale.getDefault().getDisplayLanguage());
        String[] arr;
        // Example: a stored 9 selects message_hindi, while 11 or -1 reach default and select
        // message_english. The ENGLISH case falls through to default, which loads the same array.
        switch (LANGUAGE) 
        {
			case HINDI:
				arr=context.getResources().getStringArray(R.array.message_hindi);
				break;

			case JAPANESE:
				arr=context.getResources().getStringArray(R.array.message_japanese);
				break;

			case GERMAN:
				arr=context.getResources().getStringArray(R.array.message_german);
				break;

			case FRENCH:
				arr=context.getResources().getStringArray(R.array.message_french);
				break;

			case SPANESE:
				arr=context.getResources().getStringArray(R.array.message_spanish);
				break;
				
			case CHINESE:
				arr=context.getResources().getStringArray(R.array.message_chinese);
				break;
				
			case KOREAIN:
				arr=context.getResources().getStringArray(R.array.message_koriean);
				break;

			case DUTCH:
				arr=context.getResources().getStringArray(R.array.message_dutch);
				break;

			case RUSSIAN:
				arr=context.getResources().getStringArray(R.array.message_russian);
				break;

			case ARABIC:
				arr=context.getResources().getStringArray(R.array.message_arabic);
				break;

			case ENGLISH:
				arr=context.getResources().getStringArray(R.array.message_english);
				
			default:
				arr=context.getResources().getStringArray(R.array.message_english);
				break;
		}
        
        
        Random rand = new Random();
        // nextInt gives an index from 0 to length - 1, so any entry of the chosen array can be
        // shown; an empty array makes nextInt throw IllegalArgumentException.
        int  n = rand.nextInt(arr.length);
        msg=arr[n];
    	
    	
	    NotificationManager mManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context.getApplicationContext(), cakemaker.class);
        Notification notification = new Notification(R.drawable.icon, msg, System.currentTimeMillis());
        // With CLEAR_TOP and SINGLE_TOP, tapping reuses a cakemaker already on top of the task
        // instead of stacking another one.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the current time in milliseconds cut down to an int, so it usually
        // differs between alarms. FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent
        // before creating this one.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context.getApplicationContext(), (int)(Calendar.getInstance().getTimeInMillis()), notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);
        // AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context.getApplicationContext(), context.getString(R.string.app_name) , msg, pendingNotificationIntent);
        // Id 0 is reused on every call, so only the latest message stays in the shade.
        mManager.notify(0, notification);	        
	 }
}
