/*
 * Test helper around a single BackendServer. get starts it on first use and points
 * Constants.serverAddress at it, and post sends form requests straight to it. register and loginAs
 * create an account and store the login reply the way the app does, so tests can start past the
 * login screen. waitFor lets main-thread deliveries from request threads run while a test waits.
 */
package com.melteza.epark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The replacement server, started once for all tests, and the app pointed at it.
 */
public final class TestServer {

	private static BackendServer server;

	public static synchronized BackendServer get() {
		if (server == null) {
			server = BackendServer.start(0);
		}
		// Written on every call, so a test that only calls get() still has the app pointed at the
		// server.
		Constants.serverAddress = "http://127.0.0.1:" + server.port() + "/";
		return server;
	}

	/** Runs the main looper until the condition holds (replies come from request threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 10 s of wall-clock time with an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Runs tasks posted to the main looper, so LZApp deliveries posted from request
			// threads can run.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle runs any task posted in the same step that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Posts a form straight to the server and returns its reply. */
	public static JSONObject post(String path, String... keyValues) throws Exception {
		StringBuilder form = new StringBuilder();
		// keyValues alternates name and value; names go in unchanged and values are URL-encoded,
		// so ("mobile", "1 2") gives mobile=1+2. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keyValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
					.append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + get().port() + "/" + path)
				.openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** Registers a user through the server's own API (password hashed as the app does). */
	public static void register(String mobile, String password) throws Exception {
		post("verify_codes/app_register_send", "mobile", mobile);
		// The server object's lastCode(mobile) supplies verify_code. Neither reply is checked, so
		// a mobile that is already registered does not stop loginAs.
		post("users/app_register", "mobile", mobile, "verify_code", get().lastCode(mobile), "login_pwd",
				com.sytadex.lib.crypto.PasswordHasher.hash(password));
	}

	/** Registers (if new) and logs in through the API, storing what LoginActivity stores. */
	public static String loginAs(String mobile, String password) throws Exception {
		register(mobile, password);
		JSONObject data = post("users/app_login", "mobile", mobile, "login_pwd",
				com.sytadex.lib.crypto.PasswordHasher.hash(password)).getJSONObject("data");
		android.content.Context app = RuntimeEnvironment.getApplication();
		PrefsHelper.putString(app, Constants.keyIsFirst, "false");
		PrefsHelper.putString(app, Constants.keyAccount, data.getString(Constants.keyAccount));
		PrefsHelper.putString(app, Constants.keyMoneyBalance, data.getString(Constants.keyMoneyBalance));
		PrefsHelper.putString(app, Constants.keySessionId, data.getString(Constants.keySessionId));
		// The photo is stored with Constants.serverAddress in front of it.
		PrefsHelper.putString(app, Constants.keyPhoto, Constants.serverAddress + data.getString(Constants.keyPhoto));
		PrefsHelper.putString(app, Constants.keyHasPayPwd, data.getString(Constants.keyHasPayPwd));
		return data.getString(Constants.keySessionId);
	}

	private TestServer() {
	}
}
