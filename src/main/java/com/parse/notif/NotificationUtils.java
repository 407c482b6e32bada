/*
 * Posts a status-bar notification for a push message that opens the given intent when tapped. It
 * keeps a running count in the default shared preferences and shows that count as the launcher
 * badge. Both the id it posts under and the count depend on whether the last stored id is still on
 * screen.
 */
package com.parse.notif;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.teldarel.notification.count.ShortcutBadger;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;

public class NotificationUtils {
	private Context mContext;

	public NotificationUtils() {

	}

	/**
	 * showNotificationMessage reads mContext throughout, so it needs an instance made with this
	 * constructor.
	 */
	public NotificationUtils(Context mContext) {
		super();
		this.mContext = mContext;

	}

	public void showNotificationMessage(final String title,
			final String message, Intent intent) {

		// Check for empty push message
		if (TextUtils.isEmpty(message))
			return;

		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap
		// opens this call's intent extras. A mutability flag such as FLAG_IMMUTABLE is required
		// for pending intents from API 31 on.
		final PendingIntent resultPendingIntent = PendingIntent.getActivity(
				mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT
						| PendingIntent.FLAG_IMMUTABLE);

		final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
				.setSmallIcon(R.drawable.icon).setTicker(title).setWhen(0)
				.setAutoCancel(true).setContentTitle(title)
				.setContentText(message).setContentIntent(resultPendingIntent)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setLargeIcon(
						BitmapFactory.decodeResource(mContext.getResources(),
								R.drawable.icon));

		Notification notification;
		notification = mBuilder.build();

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor edit = pref.edit();

		int nCount = 1;
		// Ids start at 100. For example, if id 100 is still shown and the stored count is 2, the
		// count becomes 3 and the post goes under id 101. If id 100 is no longer shown, the stored
		// values reset to 1 and 100, and the post reuses 100.
		int mNotifId = pref.getInt("mNotifId", 100);
		if (isNotificationVisible(intent, mNotifId)) {
			nCount = pref.getInt("nCount", 0) + 1;
			edit.putInt("nCount", nCount);
			edit.putInt("mNotifId", mNotifId);
			mNotifId = mNotifId + 1;

		} else {
			edit.putInt("nCount", 1);
			edit.putInt("mNotifId", 100);

		}

		edit.commit();
		if (Utils.isUpHoneycomb) {
			edit.apply();
		} else {
			edit.commit();
		}

		// The badge shows nCount, the same value just stored.
		ShortcutBadger.with(mContext).count(nCount);

		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(mNotifId, notification);
	}

	/**
	 * Reports whether notification id is still posted. The notification manager lists what is
	 * posted from API 23; before that this reports false.
	 */
	private boolean isNotificationVisible(Intent intent, int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (StatusBarNotification posted : ((NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications())
				if (posted.getId() == id)
					return true;
		}
		return false;
	}
}
