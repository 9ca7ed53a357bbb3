/*
 * Checks the rate prompt of RateIt on the seventh start. The stored count of 6 becomes 7 on this
 * launch, and a first-launch date of 0 lies long enough ago, so the prompt appears. Answering yes
 * must start a view intent and set dontshowagain. The test then expects a further app_launched
 * call to show no new dialog and to leave the count at 7.
 */
package com.welsalor.match.it.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welsalor.match.it.R;
import com.welsalor.match.it.host.BitmapSurfaceViewShadow;
import com.welsalor.match.it.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = BitmapSurfaceViewShadow.class)
public class RateItTest {

	@Test
	public void seventhStartAfterDaysAsksToRateUntilYes() {
		// Mode 0 is Context.MODE_PRIVATE, and commit() writes synchronously, so the values are
		// stored before Host starts the activity that reads them.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		prefs.edit().putLong("launch_count", 6).putLong("date_firstlaunch", 0).commit();
		Host host = new Host();
		try {
			host.run(300);
			AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(host.activity.getString(R.string.rateDispMsg4), shadowOf(rate).getMessage());
			host.dialog(true);
			assertEquals(Intent.ACTION_VIEW, host.lastStarted.getAction());
			assertTrue(prefs.getBoolean("dontshowagain", false));

			RateIt.app_launched(host.activity, host.activity);
			host.run(100);
			assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(7, prefs.getLong("launch_count", 0));
		} finally {
			host.close();
		}
	}
}
