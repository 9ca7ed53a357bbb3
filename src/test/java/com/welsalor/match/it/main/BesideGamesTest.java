/*
 * Runs the app under Robolectric, with an HTTP server started in this JVM, to check the work
 * outside the games. The first test waits for the launch's update dialog, whose yes opens the
 * store link, then taps the top bar's left corner for a five-item language list and its right
 * corner for a share chooser. The second checks the user ids and the user count the server hands
 * out. The third checks that JSONParser form-encodes parameters into the query for GET and the
 * body for POST. One server serves the whole class, and its address is set before any test builds
 * a Host.
 */
package com.welsalor.match.it.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.welsalor.match.it.R;
import com.welsalor.match.it.files.FileManipulation;
import com.welsalor.match.it.host.BitmapSurfaceViewShadow;
import com.welsalor.match.it.host.Host;
import com.welsalor.match.it.serverRequest.JSONtools.JSONParser;
import com.welsalor.match.it.serverRequest.TableUsers;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The jobs beside the games: version check and users against the stand-in server, top bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = BitmapSurfaceViewShadow.class)
public class BesideGamesTest {

	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.start(0, "9.9.9");
		// This is set in BeforeClass, so it is in place before any test constructs Host and
		// launches SView. The URL uses getPort rather than a fixed number, so it names whichever
		// port the server bound.
		System.setProperty("matchit.server", "http://127.0.0.1:" + server.getPort() + StubServer.BASE);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void newerVersionAsksToUpdateAndTheTopBarOpensLanguageAndShare() {
		Host host = new Host();
		try {
			String update = host.activity.getString(R.string.updateDispMsg1);
			// The dialog shows only after the check against the server has finished, so the test
			// polls rather than reading it at once.
			waitFor(host, () -> isLatestDialog(update));
			host.dialog(true);
			// lastStarted is filled by Host.report during the 80 ms that dialog() runs after the
			// click.
			assertEquals(Intent.ACTION_VIEW, host.lastStarted.getAction());
			assertEquals(host.activity.getString(R.string.google_play_link), host.lastStarted.getDataString());

			// The update dialog is kept so the wait below can tell when a newer dialog, the
			// language list, has opened, since getLatestAlertDialog returns the newest.
			AlertDialog updateDialog = ShadowAlertDialog.getLatestAlertDialog();
			// Top-left corner of the 1280x720 surface; the share tap below uses the top-right
			// corner.
			host.tap(45, 30);
			waitFor(host, () -> ShadowAlertDialog.getLatestAlertDialog() != updateDialog);
			AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(5, languages.getListView().getAdapter().getCount());
			shadowOf(languages).clickOnItem(0);
			host.run(100);
			// Item 0 writes "de," to the language file, and the German title on the next line
			// shows that the resources were switched as well.
			assertEquals("de,", FileManipulation.readFromFile(host.activity, "language"));
			assertEquals("Zuordnen", host.activity.getString(R.string.menu1title1));

			host.tap(1235, 30);
			// The share arrives as a chooser wrapping an ACTION_SEND intent, and Host.report keeps
			// the outer intent as lastStarted.
			waitFor(host, () -> Intent.ACTION_CHOOSER.equals(host.lastStarted.getAction()));
			Intent send = host.lastStarted.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(host.activity.getString(R.string.google_play_link), send.getStringExtra(Intent.EXTRA_TEXT));
		} finally {
			host.close();
		}
	}

	/** Lets the game run until the condition holds (at most 10 s): the game thread reacts to input. */
	private static void waitFor(Host host, BooleanSupplier condition) {
		assertTrue(host.until(condition, 10000));
	}

	private static boolean isLatestDialog(String message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
	}

	@Test
	public void usersGetIdsFromTheCountAndAreCounted() {
		// Each call takes the next number from the server's count, starting at 0, so after two
		// calls the count reads "2".
		assertTrue(TableUsers.createUserID().startsWith("0_"));
		assertTrue(TableUsers.createUserID().startsWith("1_"));
		assertEquals("2", TableUsers.getNumberOfUsers());
	}

	@Test
	public void parserSendsEncodedQueryAndFormAndGivesNullWithoutServer() throws Exception {
		// Binding to port 0 lets the JDK server pick a free port. Its handler echoes the method,
		// the raw query and the body back as JSON.
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			String reply = "{\"method\":" + JSONObject.quote(ex.getRequestMethod()) + ",\"query\":"
					+ JSONObject.quote(ex.getRequestURI().getRawQuery()) + ",\"body\":" + JSONObject.quote(body) + "}";
			byte[] bytes = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		});
		echo.start();
		String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/p.php";
		List<NameValuePair> params = Arrays.<NameValuePair>asList(
				new BasicNameValuePair("id", "a b&c=d"), new BasicNameValuePair("v", "é"));
		// Form encoding turns a space into +, escapes & and =, and writes é as its UTF-8 bytes.
		String encoded = "id=a+b%26c%3Dd&v=%C3%A9";
		JSONParser parser = new JSONParser();
		try {
			JSONObject get = parser.makeHttpRequest(url, "GET", params);
			assertEquals("GET", get.getString("method"));
			assertEquals(encoded, get.getString("query"));
			JSONObject post = parser.makeHttpRequest(url, "POST", params);
			assertEquals("POST", post.getString("method"));
			assertEquals(encoded, post.getString("body"));
		} finally {
			echo.stop(0);
		}
		// After stop(0) nothing listens on the port, and the parser returns null instead of
		// throwing.
		assertNull(parser.makeHttpRequest(url, "GET", params));
	}
}
