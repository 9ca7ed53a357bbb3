package com.welsalor.match.it.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.welsalor.match.it.main.SView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's part of a run under Robolectric: it starts SView as the launcher does, hands the
 * game thread a canvas (BitmapSurfaceViewShadow), lets MediaPlayer report audio, keeps the app's
 * exit from ending the JVM, feeds input, and prints the dialogs and activities the app opens.
 */
public class Host {
	public volatile static boolean exited;
	public final ActivityController<SView> controller;
	public final SView activity;
	private AlertDialog lastDialog;
	/** The newest activity the app started (run() takes them off Robolectric's list to print them). */
	public Intent lastStarted;
	/** Every sound handed to a MediaPlayer since the host started. */
	public final List<DataSource> played = Collections.synchronizedList(new ArrayList<DataSource>());

	public Host() {
		exited = false;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			played.add(ds);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) { }
			@Override public void checkExit(int status) {
				exited = true;
				System.out.println("APP EXIT " + status);
				throw new SecurityException("app exit");
			}
		});
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		controller = Robolectric.buildActivity(SView.class, launch).setup();
		activity = controller.get();
	}

	/** Stops the game thread and ends the exit trap; call when the run is over. */
	public void close() {
		try {
			if (!exited)
				controller.pause().stop();
		} finally {
			System.setSecurityManager(null);
		}
	}

	/** Runs the UI thread for ms of real time while the game thread plays. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
			report();
			try { Thread.sleep(5); } catch (InterruptedException e) { return; }
		} while (System.currentTimeMillis() < end && !exited);
	}

	/** Runs the game until done holds, for ms at the most; returns whether it held. */
	public boolean until(BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			run(20);
		return done.getAsBoolean();
	}

	/** Reads a field of o by reflection, declared in c or a class above it; o null reads a static one. */
	public static Object field(Object o, Class<?> c, String name) {
		try {
			for (;; c = c.getSuperclass()) {
				try {
					java.lang.reflect.Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return f.get(o);
				} catch (NoSuchFieldException e) {
					if (c.getSuperclass() == null)
						throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public View view() {
		return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	public BitmapSurfaceViewShadow.Holder holder() {
		View game = ((android.view.ViewGroup) view()).getChildAt(0);
		return ((BitmapSurfaceViewShadow) Shadow.extract(game)).holder;
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
		((android.view.ViewGroup) view()).getChildAt(0).dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Taps the centre of a button (anything with getX, getY, getWidth and getHeight). */
	public void tapCentre(Object button) {
		tap(call(button, "getX") + call(button, "getWidth") / 2f, call(button, "getY") + call(button, "getHeight") / 2f);
	}

	private static int call(Object o, String getter) {
		try {
			return (Integer) o.getClass().getMethod(getter).invoke(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** How a raw sound of the app reaches MediaPlayer, as played lists it. */
	public DataSource sound(int raw) {
		return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(80);
		touch(MotionEvent.ACTION_UP, x, y);
		run(80);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		run(60);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(30);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(80);
	}

	public void back() {
		activity.onBackPressed();
		run(80);
	}

	/** Presses the newest dialog's positive (yes) or negative button. */
	public void dialog(boolean yes) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		run(80);
	}

	/** Clicks item n (from 0, as printed) of the newest dialog's list. */
	public void item(int n) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n);
		run(80);
	}

	public void shot(File png) throws IOException {
		Bitmap copy;
		synchronized (holder().shown) {
			copy = holder().shown.copy(Bitmap.Config.ARGB_8888, false);
		}
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			copy.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Prints a dialog when it opens and each activity the app starts. */
	private void report() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d != lastDialog && d.isShowing()) {
			lastDialog = d;
			ShadowAlertDialog s = shadowOf(d);
			System.out.println("DIALOG " + s.getTitle() + " | " + s.getMessage());
			ListView items = d.getListView();
			for (int i = 0; items != null && items.getAdapter() != null && i < items.getAdapter().getCount(); i++)
				System.out.println("  ITEM " + i + " " + items.getAdapter().getItem(i));
		}
		Intent i;
		while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
			Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
			Intent shown = inner != null ? inner : i;
			lastStarted = i;
			System.out.println("ACTIVITY " + i.getAction() + " " + shown.getAction() + " " + shown.getData()
					+ " " + shown.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	/** Copies the app's files and preferences from dir into its data folder (a device keeps them). */
	public static void restore(File dir) throws IOException {
		copy(dir, RuntimeEnvironment.getApplication().getDataDir());
	}

	public static void save(File dir) throws IOException {
		copy(RuntimeEnvironment.getApplication().getDataDir(), dir);
	}

	private static void copy(File from, File to) throws IOException {
		for (String sub : new String[] { "files", "shared_prefs" }) {
			File[] list = new File(from, sub).listFiles();
			if (list == null)
				continue;
			new File(to, sub).mkdirs();
			for (File f : list)
				Files.copy(f.toPath(), new File(new File(to, sub), f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
