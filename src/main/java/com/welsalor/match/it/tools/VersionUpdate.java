package com.welsalor.match.it.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;

/**
 * The prompt shown when the server reports a newer version than this one (see TableVersion). Its
 * yes button opens the store page.
 */
public class VersionUpdate {

	/** Shows the dialog; must run on the UI thread. */
	public static void app_launched(final Context mContext, SView sView) {
		AlertDialog alertDialog = new AlertDialog.Builder(sView)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.app_name)
				.setMessage(mContext.getString(R.string.updateDispMsg1))
				.setPositiveButton(mContext.getString(R.string.exitYes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								SView.callActivityOpenURL(mContext,
										mContext.getString(R.string.google_play_link));
							}
						})
				.setNegativeButton(mContext.getString(R.string.exitNo), null).show();

		// Yellow button texts, as in SView's dialogs.
		TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);
		button1.setTextColor(0xFFFFFF00);
		TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);
		button2.setTextColor(0xFFFFFF00);
	}
}
