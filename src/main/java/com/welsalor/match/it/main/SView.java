/*
 * Runs the game as a single landscape, full-screen activity. It measures the screen, builds a
 * controller and a drawing panel inside a relative layout, and forwards touches, back presses and
 * idle resets to the controller. The start, resume, pause and stop callbacks run the panel's
 * thread and the tilt leveler, all of which initVariables builds during onCreate. The current
 * instance, the screen sizes, the layout and the controller are held in static fields so that
 * other code can reach them through static getters. Exit, rating, sharing, unlock and language
 * dialogs are built here and report back through file-backed settings, analytics events and the
 * exitProgram flag.
 */
package com.welsalor.match.it.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalor.match.it.R;
import com.welsalor.match.it.ads.admob.AdBanner;
import com.welsalor.match.it.ads.admob.AdInterstitial;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.files.FileLocked;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.files.FileSettings;
import com.welsalor.match.it.orientation.Leveler;
import com.welsalor.match.it.tools.RateIt;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.Locale;

/**
 * The activity is its own touch listener; initVariables attaches it to the game panel.
 */
public class SView extends Activity implements android.view.View.OnTouchListener {

	private SView menusview = this;

	private boolean soundFXon;

	private boolean languageChange;

	/**
	 * This class only clears the flag, in onDestroy; setting it true is left to callers of
	 * setCreated.
	 */
	private static boolean created = false;

	/**
	 * Reset to 0 on every resume.
	 */
	private int drawCount;

	/**
	 * Makes the run-count file update in initVariables happen at most once per instance.
	 */
	private boolean runOnce = true;

	/**
	 * Bundle key under which mUser is saved and restored.
	 */
	static final String STATE_USER = "user";

	MainGamePanel v;

	public static boolean isOnDestroyBusy() {
		return onDestroyBusy;
	}

	/**
	 * True from the start of teardown in onDestroy until that teardown has finished.
	 */
	private static boolean onDestroyBusy = false;

	/**
	 * Starts at class-load time and changes only through setLastUpdateTimeInMS.
	 */
	static long lastUpdateTimeInMS = System.currentTimeMillis();
	/**
	 * Holds the game panel and is handed to the ad banner; replaced in initVariables and nulled in
	 * releaseMemory.
	 */
	private static RelativeLayout layout;

	private static MenusControler mainCtrl;

	/**
	 * Pixel sizes are refreshed in onCreate, initVariables and onResume; the inch values below are
	 * refreshed only in onCreate and initVariables.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private static double screenInches;
	private static float screenWidthInches;
	private static float screenHeightInches;

	private AdBanner adBanner;

	private Bundle oldState;
	private AlertDialog languageDialog;
	private boolean adMobVisible;
	/**
	 * The static getters return this instance. It is set in onCreate (only after the
	 * duplicate-launch check) and again in every onResume.
	 */
	private static SView sView;
	private static boolean testing = false;
	/**
	 * Set by the exit dialog when no closing interstitial is shown.
	 */
	private static boolean exitProgram;

	private Tracker mTracker;
	private boolean adShowed;
	private AdInterstitial interstitialAds;

	private Leveler leveler;

    public static boolean isCreated() {
		return created;
	}

	public static void setCreated(boolean created) {
		SView.created = created;
	}

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Landscape is requested here, and again in onStart, onResume and onConfigurationChanged.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// A launcher MAIN intent that arrives in a task this activity does not root is a second
		// launch. It finishes before sView is assigned, which is what the check at the top of
		// onDestroy depends on.
		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& intentAction != null
					&& intentAction.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		sView = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Restores the user name from a saved bundle; a fresh start uses the default.
		if (savedInstanceState != null) {
			mUser = savedInstanceState.getString(STATE_USER);
		} else {
			mUser = "NewUser";
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Sizes in inches are pixels over dots per inch. For example, 1920 by 1080 pixels at 480
		// dpi on both axes gives 4 by 2.25 inches, and a diagonal of sqrt(16 + 5.0625), about 4.59
		// inches.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidthInches = dm.widthPixels / dm.xdpi;
		screenHeightInches = dm.heightPixels / dm.ydpi;

		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		screenInches = Math.sqrt(x + y);
		// Builds the controller, panel, layout, ads and leveler; the later lifecycle callbacks
		// dereference v and leveler without null checks.
		initVariables();
		onDestroyBusy = false;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// A copy that finished in onCreate never became the game, so the running game's shared
		// controller and layout are left alone.
		if (sView != this) {
			super.onDestroy();
			return;
		}
		// Raised before teardown so the busy flag covers the whole release.
		onDestroyBusy = true;
		// Blocks until the controller reports that neither drawing nor updating is in progress, so
		// that memory is not freed under a running frame.
		exitUpdateDraw();
		created = false;
		super.onDestroy();
		if (adBanner != null) {
			adBanner.destroy();
		}
		MenusControler.setCon(999);
		// Clears mainCtrl, layout, v and the other references. This runs between the two setCon
		// calls.
		releaseMemory();
		MenusControler.setCon(0);
		Runtime.getRuntime().gc();
		created = false;
		onDestroyBusy = false;

	}

	@Override
	protected void onStop() {
		// The thread is paused and told to stop before super.onStop, in the same order that
		// onPause uses.
		v.getThread().onPause();
		v.getThread().setRunning(false);
		v.onPause();
		// A share started from the recognise screen unlocks it once the activity stops; clearing
		// the flag keeps the unlock from repeating on the next stop.
		if (RectTopBottom.isShareClickedInRecognise()) {
			FileLocked.unlockRecogniseForShare(sView);
			RectTopBottom.setShareClickedInRecognise(false);
		}
		super.onStop();
	}

	// Waits until drawing and updating have finished
	private void exitUpdateDraw() {
		// Spins on the calling thread with no sleep and returns only when both controller flags
		// are false.
		while (MenusControler.isDrawBusy() || MenusControler.isUpdateBusy())
		{
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(STATE_USER, mUser);
		super.onSaveInstanceState(outState);
		// Keeps the bundle so that onRestart can pass it back to super.onCreate.
		oldState = outState;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only the superclass onCreate runs here, so initVariables is not repeated and the
		// existing panel, controller and leveler carry on.
		super.onCreate(oldState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Starts the panel before resuming its thread.
		v.start();
		v.getThread().onResume();

	}

	@Override
	protected void onResume() {
		super.onResume();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Reclaims the static reference so that the static helpers and dialogs target the visible
		// instance.
		sView = this;
		v.onResume();
		v.getThread().onResume();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Pixel sizes are re-read on every resume; the inch values keep their onCreate results.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// Any language change flagged by menuLanguage is cleared when the activity comes back.
		setLanguageChange(false);
		setDrawCount(0);
		leveler.onResume();
	}

	@Override
	protected void onPause() {
		// Pauses and stops the drawing thread before the superclass pause; the leveler is paused
		// last.
		v.getThread().onPause();
		v.getThread().setRunning(false);
		v.onPause();
		super.onPause();
		leveler.onPause();

	}

	private void newAdbanner() {
		// Without a layout no banner is created, and setAdMobVisibility then has no banner to use.
		if (layout != null)
			adBanner = new AdBanner(this, layout);
	}

	protected void initVariables() {

		// Obtain the shared Tracker instance.

		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		// Requires the application object to be an AnalyticsApplication, otherwise the cast above
		// throws.
		mTracker = application.getDefaultTracker();
		mTracker.enableAdvertisingIdCollection(true);
		// Each call sends one Start App event and one screen view named OnStart.
		mTracker.send(new HitBuilders.EventBuilder().setCategory("Start App")
				.setAction("Start").build());
		mTracker.setScreenName("OnStart");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidthInches = dm.widthPixels / dm.xdpi;
		screenHeightInches = dm.heightPixels / dm.ydpi;

		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		screenInches = Math.sqrt(x + y);

		/* create the menus controller and the game panel that draws on the canvas */
		if (mainCtrl != null) {
			// The previous controller frees its memory before it is replaced.
			mainCtrl.freeMemory();
			mainCtrl = null;
		}
		mainCtrl = new MenusControler(this);

		if (v != null) {
			v = null;
		}
		// The new panel shares the new controller, and its touches come back to onTouch.
		v = new MainGamePanel(this, mainCtrl);
		v.setOnTouchListener(this);

		/* create the Layout and set the drawable View as content */
		if (layout != null) {
			layout = null;
		}
		// A fresh layout holds the panel and becomes the content view; the banner is created only
		// after the layout exists.
		layout = new RelativeLayout(this);
		layout.addView(v);

		setContentView(layout);
		newAdbanner();

		// Keeps the screen on until ScreenCanGoOff clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Hardware volume keys adjust the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Read the run count from the file and write it back
		if (runOnce) {
			// An existing file is parsed into the controller, and the controller's resulting count
			// is written back. When there is no file, the first run writes 1.
			if (FileManipulation.fileExists(this, "runcount")) {
				String tempStr = FileManipulation.readFromFile(this,
						"runcount");
				MenusControler.setRunCount(tempStr);

				tempStr = Integer.toString(MenusControler.getRunCount());

				FileManipulation.writeInFile(this, "runcount", tempStr);

			} else {
				FileManipulation.writeInFile(this, "runcount", "1");
			}
			runOnce = false;
		}

		int offsetDays = Calendar.getInstance().get(Calendar.DATE);
		int offsetCount = MenusControler.getRunCount();

		RateIt.app_launched(this, this);

		if (interstitialAds != null)
			interstitialAds = null;
		// The interstitial starts loading now so that the exit dialog can show it later.
		interstitialAds = new AdInterstitial(this);
		interstitialAds.loadInterstitial();

		if (leveler != null) 
			leveler = null;
		// The leveler is resumed and paused alongside the activity in onResume and onPause.
		leveler = new Leveler(this);
	 
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		/* lock landscape mode */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private void releaseMemory() {
		// Frees the controller and drops this instance's references along with the shared static
		// ones, then asks for a collection. Because layout is static, clearing it affects every
		// instance.
		if (mainCtrl != null) {
			mainCtrl.freeMemory();
			mainCtrl = null;
		}
		adBanner = null;

		if (interstitialAds != null)
			interstitialAds = null;

		layout = null;
		oldState = null;
		menusview = null;
		v = null;
		System.gc();
	}

	private String mUser;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	public void TrackingEvent(String screen, String label) {
		// The screen name is set before both hits, so the event and the screen view carry it. The
		// label is sent as both action and label.
		mTracker.setScreenName(screen);
		mTracker.send(new HitBuilders.EventBuilder().setCategory(screen)
				.setAction(label).setLabel(label).build());
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public boolean onTouch(View v, MotionEvent me) {
		// Touches are passed to the controller when one exists. True is returned in every case, so
		// the event is always consumed.
		if (mainCtrl != null) {
			mainCtrl.onTouch(v, me);
		}

		return true;
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// Any touch or key puts keep-screen-on back after ScreenCanGoOff, and resets the
		// controller's idle count.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (mainCtrl != null)
			mainCtrl.setCountIdle(0);
	}

	static public void onBackPressedCustom() {
		// The back key goes to the controller rather than finishing the activity by default.
		if (mainCtrl != null)
			mainCtrl.onBackPressed();
	}

	public void onBackPressed() {
		onBackPressedCustom();
	}

	public void setAdMobVisibility(boolean b) {
		// Needs adBanner to exist, which is true only if newAdbanner ran while layout was set.
		adBanner.setAdMobVisibility(b);

	}

	public void askBeforeClose() {
		// Posting to the UI thread through sView lets this be called from the game thread.
		sView.runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog alertDialog;

				alertDialog = new AlertDialog.Builder(sView)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(R.string.app_name)
						.setMessage(getString(R.string.exitDispMsg1))
						.setPositiveButton(getString(R.string.exitYes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// When that file exists, a closing interstitial is flagged
										// and shown, and exitProgram is set only if the ad did not
										// show. When the file is missing, exitProgram is set at
										// once.
										if (FileManipulation
														.fileExists(sView,
																"nosuchfile")) {
											sView.runOnUiThread(new Runnable() {
												public void run() {
													AdInterstitial
															.setAdAtEndProgram(true);
													adShowed = getInterstitialAds()
															.showInterstitial();

													if (!adShowed)
														exitProgram = true;

												}
											});
										} else
											exitProgram = true;

									}
								})
						.setNegativeButton(getString(R.string.exitNo), null)
						.show();

				// The dialog title is looked up by name among the platform's resources.
				int id = sView
						.getSViewContext()
						.getResources()
						.getIdentifier("alertTitle", "id", "android");
				TextView alertTitle = (TextView) alertDialog.findViewById(id);
				TextView text = (TextView) alertDialog.findViewById(android.R.id.message);
				TextView button1 = (TextView) alertDialog
						.findViewById(android.R.id.button1);

				// The buttons can be recoloured only after show(), because the dialog's views are
				// created then.
				button1.setTextColor(0xFFFFFF00);

				TextView button2 = (TextView) alertDialog
						.findViewById(android.R.id.button2);
				button2.setTextColor(0xFFFFFF00);

			}
		});

	}

	public void menuLanguage() {
		languageDialog = null;
		final CharSequence[] items = { getString(R.string.language1),
				getString(R.string.language2), getString(R.string.language2b),
				getString(R.string.language3), getString(R.string.language4) };
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.languageChoose))
				.setSingleChoiceItems(items, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// Item 0 is de, 1 is en-US, 2 is en-GB, 3 is fr and 4 is es; the
								// countryless choices pass an empty country.
								switch (item) {
								case 0:
									changeLanguage("de", "");
									break;
								case 1:
									changeLanguage("en", "US");
									break;
								case 2:
									changeLanguage("en", "GB");
									break;
								case 3:
									changeLanguage("fr", "");
									break;
								case 4:
									changeLanguage("es", "");
									break;

								}
								setLanguageChange(true);
								// languageDialog is read at click time, by which point create() has
								// assigned it.
								languageDialog.dismiss();
							}
						});
		languageDialog = builder.create();
		languageDialog.show();

	}

	public static void changeSoundFX(String value) {

		// The value is persisted first. Only the exact text "false" turns sound off, so "False" or
		// "no" leaves it on.
		FileSettings.setsoundFXtoFile(sView, value);
		if (value.contentEquals("false"))
			sView.setSoundFXon(false);
		else
			sView.setSoundFXon(true);

	}

	public static void changeLanguage(String language, String country) {

		// Saves the choice, sets the JVM default locale and updates sView's base resources.
		// Strings loaded after this call use the new locale; for example, ("fr", "") yields a
		// French locale with no country.
		FileSettings.setLanguageToFile(sView, language, country);

		Locale locale;
		if (country != null && country != "")
			locale = new Locale(language, country);
		else
			locale = new Locale(language, country);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		sView.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						sView.getBaseContext().getResources()
								.getDisplayMetrics());

	}

	public void rateApp() {
		AlertDialog alertDialog;

		alertDialog = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getString(R.string.app_name))
				.setMessage(getString(R.string.rateDispMsg4))
				.setPositiveButton(getString(R.string.exitYes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Opens the store link and records dontshowagain in the apprater
								// preferences. commit writes synchronously before the click
								// handler returns.
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse(getString(R.string.google_play_link))));

								final SharedPreferences prefs = getSharedPreferences(
										"apprater", 0);
								SharedPreferences.Editor editor = prefs.edit();
								if (editor != null) {
									editor.putBoolean("dontshowagain", true);
									editor.commit();
								}

							}
						})
				.setNegativeButton(getString(R.string.exitNo), null).show();

		int id = getSViewContext().getResources().getIdentifier(
				"alertTitle", "id", "android");
		TextView alertTitle = (TextView) alertDialog.findViewById(id);
		TextView text = (TextView) alertDialog.findViewById(android.R.id.message);
		TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);

		button1.setTextColor(0xFFFFFF00);

		TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);
		button2.setTextColor(0xFFFFFF00);

	}

	public void askForShare() {

		AlertDialog alertDialog;

		alertDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.shareDispMsg0))
				.setMessage(getString(R.string.shareDispMsg1))
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							// OK only dismisses the dialog.
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				.setNegativeButton(
						sView.getResources().getText(R.string.shareTag)
								.toString(),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								CharSequence url1 = sView.getResources()
										.getText(R.string.google_play_link);
								// The store link goes to a share chooser, and the memory unlock
								// follows straight away, without waiting for the share to
								// complete.
								callActivityShareURL(sView, url1.toString());
								FileLocked.unlockMemoryForShare(sView);
							}
						}).setCancelable(true).show();
		int id = getSViewContext().getResources().getIdentifier(
				"alertTitle", "id", "android");
		TextView alertTitle = (TextView) alertDialog.findViewById(id);
		TextView text = (TextView) alertDialog.findViewById(android.R.id.message);
		TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);

		button1.setTextColor(0xFFFFFF00);

		TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);
		button2.setTextColor(0xFFFFFF00);

	}

	public void askForShare2() {

		AlertDialog alertDialog;

		alertDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.shareDispMsg0))
				.setMessage(getString(R.string.shareDispMsg1))
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						})
				.setNegativeButton(
						sView.getResources().getText(R.string.shareTag)
								.toString(),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								CharSequence url1 = sView.getResources()
										.getText(R.string.google_play_link);
								// Same as askForShare, except that the unlock goes through
								// unlockMemoryForShare2.
								callActivityShareURL(sView, url1.toString());
								FileLocked.unlockMemoryForShare2(sView);
							}
						}).setCancelable(true).show();
		int id = getSViewContext().getResources().getIdentifier(
				"alertTitle", "id", "android");
		TextView alertTitle = (TextView) alertDialog.findViewById(id);
		TextView text = (TextView) alertDialog.findViewById(android.R.id.message);
		TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);

		button1.setTextColor(0xFFFFFF00);

		TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);
		button2.setTextColor(0xFFFFFF00);

	}

	public void alertOK(String title, String msg) {

		AlertDialog alertDialog;

		// A single-button, cancelable message dialog that performs no action on OK.
		alertDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setCancelable(true).show();
		int id = getSViewContext().getResources().getIdentifier(
				"alertTitle", "id", "android");
		TextView alertTitle = (TextView) alertDialog.findViewById(id);
		TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);
		button1.setTextColor(0xFFFFFF00);

	}

	public void askForStars(String str) {
		AlertDialog alertDialog;

		// The variable text is placed between two fixed strings in the message.
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.unlockDispMsg0))
				.setMessage(
						getString(R.string.unlockDispMsg1) + str
								+ getString(R.string.unlockDispMsg2))
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).setCancelable(true).show();
		int id = getSViewContext().getResources().getIdentifier(
				"alertTitle", "id", "android");
		TextView alertTitle = (TextView) alertDialog.findViewById(id);
		TextView button1 = (TextView) alertDialog.findViewById(android.R.id.button1);
		button1.setTextColor(0xFFFFFF00);

		TextView button2 = (TextView) alertDialog.findViewById(android.R.id.button2);
		button2.setTextColor(0xFFFFFF00);

	}

	public void resetAll() {
		// Requires a live controller; it throws once releaseMemory has nulled mainCtrl.
		mainCtrl.resetAll();
	}

	public static void callActivityShareURL(Context activity,
			CharSequence thisURL) {
		// Sends the text as plain text through a chooser whose title is the same text.
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, thisURL);
		sendIntent.setType("text/plain");
		activity.startActivity(Intent.createChooser(sendIntent, thisURL));
	}

	public static void callActivityOpenURL(Context mContext, CharSequence thisURL) {
		// Opens the text as a URI with whatever app handles ACTION_VIEW.
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(thisURL.toString())));

	}

	public static void exitApp(Context activity) {
		// Frees the controller, brings up the home screen, finishes sView and then ends the whole
		// process.
		if (mainCtrl != null)
			mainCtrl.freeMemory();
		Runtime.getRuntime().gc();
		Intent exitPressedIntent = new Intent("android.intent.action.MAIN");
		exitPressedIntent.addCategory(Intent.CATEGORY_HOME);
		exitPressedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(exitPressedIntent);
		sView.finish();
		System.exit(0);

	}

	public static long getLastUpdateTimeInMS() {
		return lastUpdateTimeInMS;
	}

	public static void setLastUpdateTimeInMS(long lastUpdateTimeInMS) {
		SView.lastUpdateTimeInMS = lastUpdateTimeInMS;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public boolean isAdMobVisible() {
		return adMobVisible;
	}

	public static double getScreenInches() {
		return screenInches;
	}

	public static double getScreenWidthInches() {
		return screenWidthInches;
	}

	public static double getScreenHeightInches() {
		return screenHeightInches;
	}

	public AdInterstitial getInterstitialAds() {
		return interstitialAds;
	}

	public void setInterstitialAds(AdInterstitial interstitialAds) {
		this.interstitialAds = interstitialAds;
	}

	public static boolean isExitProgram() {

		return exitProgram;
	}

	public static void freeMemory() {
		// Unlike releaseMemory, this has no null check on mainCtrl.
		mainCtrl.freeMemory();
	}

	public static void setExitProgram(boolean exitProgram) {
		SView.exitProgram = exitProgram;
	}

	public static Context getSViewContext() {

		// Returns null until an instance has passed the duplicate-launch check in onCreate.
		return sView;
	}

	public static Activity getSViewActivity() {

		return sView;
	}

	public static SView getSView() {
		return sView;
	}

	public static boolean isTesting() {

		return testing;

	}

	public static void SetScreenOn(RelativeLayout layout2, boolean bvalue) {
		// Sets keep-screen-on on the given layout, separately from the window flag used elsewhere.
		layout2.setKeepScreenOn(bvalue);
	}

	public void ScreenCanGoOff() {
		// This lasts only until the next user interaction re-adds the flag.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static RelativeLayout getLayout() {
		return layout;
	}

	public void Dim() {
		// Keeps the screen on while setting this window's brightness override to 0, the lowest
		// level.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		lp.screenBrightness = 0;
		getWindow().setAttributes(lp);

	}

	public boolean isLanguageChange() {
		return languageChange;
	}

	public void setLanguageChange(boolean languageChange) {
		this.languageChange = languageChange;
	}

	public int getDrawCount() {
		return drawCount;
	}

	public void setDrawCount(int drawCount) {
		this.drawCount = drawCount;
	}

	public boolean isSoundFXon() {
		return soundFXon;
	}

	public void setSoundFXon(boolean soundFXon) {
		this.soundFXon = soundFXon;
	}

}
