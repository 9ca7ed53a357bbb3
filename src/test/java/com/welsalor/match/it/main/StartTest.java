/*
 * Runs the game under Robolectric through Host and checks how it starts and exits. A seeded run
 * counter goes up by one at launch. A second launcher start that is not its task's root finishes
 * without replacing the running SView. A menu tap and the top-bar back tap move MenusControler
 * between menus. Back asks before exiting. Host is closed in finally, so a failed assertion does
 * not leave it open.
 */
package com.welsalor.match.it.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.welsalor.match.it.R;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.host.BitmapSurfaceViewShadow;
import com.welsalor.match.it.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The qualifiers give a landscape screen of 1280 by 720 dp at mdpi, where one dp is one pixel, so
 * every tap coordinate below is a screen pixel on that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = BitmapSurfaceViewShadow.class)
public class StartTest {

	@Test
	public void startsAtTheMainMenuGoesBackFromTheBarAndExitsOnlyOnYes() {
		// Seeding 4 makes 5 the expected count once this launch has stored its own run.
		FileManipulation.writeInFile(RuntimeEnvironment.getApplication(), "runcount", "4");
		Host host = new Host();
		try {
			host.run(2500);
			assertEquals(MenusControler.conMainMenu, MenusControler.getCon());
			assertEquals("5", FileManipulation.readFromFile(host.activity, "runcount"));

			// A second launch from the home icon, not as its task's root, ends at once and leaves
			// the running game whole.
			ActivityController<SView> copy = Robolectric.buildActivity(SView.class,
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
			shadowOf(copy.get()).setIsTaskRoot(false);
			copy.create().destroy();
			assertTrue(copy.get().isFinishing());
			assertEquals(host.activity, SView.getSView());

			// The top bar's back button leads back from a menu.
			host.tap(368, 216);
			reach(host, MenusControler.conMatchItMenu);
			host.run(500);
			host.tap(45, 30);
			reach(host, MenusControler.conMainMenu);
			host.run(1000);

			host.back();
			host.run(500);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(host.activity.getString(R.string.exitDispMsg1), shadowOf(d).getMessage());
			host.dialog(false);
			host.run(500);
			assertFalse(Host.exited);
			assertEquals(MenusControler.conMainMenu, MenusControler.getCon());

			host.back();
			host.dialog(true);
			host.run(1500);
			assertTrue(Host.exited);
		} finally {
			host.close();
		}
	}

	/**
	 * The assertion follows the wait so that, if host.until returns without reaching the state,
	 * the test fails and reports the state actually reached.
	 */
	private static void reach(Host host, int con) {
		host.until(() -> MenusControler.getCon() == con, 8000);
		assertEquals(con, MenusControler.getCon());
	}
}
