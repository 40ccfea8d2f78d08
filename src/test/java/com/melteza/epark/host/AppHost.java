/*
 * main picks the port, either epark.port or a free one, publishes it and the server address as
 * system properties, then runs Session as one JUnit test, so Robolectric loads the app, and the
 * exit status follows that test. Session keeps its own stack of activity controllers as the task:
 * start pushes a screen, and follow starts the intents screens send and pops finished screens,
 * delivering their results. Main-looper time moves in step with the wall clock, both in settle
 * after each command and in the idle loop between commands. Every command acts on root(): a
 * showing dialog first, else a popup, else the top screen. print writes a screen only when its
 * text has changed.
 */
package com.melteza.epark.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melteza.epark.EParkApp;
import com.melteza.epark.TypingKeyboard;
import com.melteza.epark.mainscreen.MineTest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The start command: starts the replacement server, points the app at it (system property
 * epark.server), then runs the app under Robolectric as Android would: the manifest's application
 * and launcher activity. Each screen it reaches is printed (activity and visible texts). Lines on
 * standard input drive it: "tap TEXT" (a view showing TEXT, or with that id name or description), "type ID TEXT",
 * "search ID" (the keyboard's search key in that field), "swipe" (next pager page), "turn ID N" (a finger turns
 * that wheel N rows on, back for a negative N), "back", "wait SECONDS". The device's camera, gallery and crop
 * apps answer the app's requests for a picture, each with a plain solid one.
 */
public class AppHost {

	public static void main(String[] args) throws IOException {
		int port = Integer.getInteger("epark.port", 0);
		if (port == 0) {
			// Binding port 0 lets the system choose a free port; the socket is closed at once and
			// only its number is kept, for the server to bind in run.
			try (ServerSocket free = new ServerSocket(0)) {
				port = free.getLocalPort();
			}
		}
		System.setProperty("epark.port", String.valueOf(port));
		System.setProperty("epark.server", "http://127.0.0.1:" + port + "/");
		System.out.println("replacement server on port " + port);
		// Running Session through JUnit makes the Robolectric runner build the app's environment.
		// Failures are printed with their traces and make the process exit with 1.
		Result result = JUnitCore.runClasses(Session.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(application = EParkApp.class, shadows = TypingKeyboard.class)
	public static class Session {

		/**
		 * The top entry is the screen being shown. Controllers are kept rather than bare
		 * activities so the host can pause, resume, stop and destroy them.
		 */
		private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
		/**
		 * A fresh String object compared by identity (!=), so a typed line reading "end of input"
		 * cannot stop the loop; only the reader thread's own sentinel does.
		 */
		private static final String END = new String("end of input");
		/**
		 * The text last printed, so an unchanged screen is not printed again; header holds the
		 * short summary that text was printed for.
		 */
		private String shown = "";
		private String header = "";
		/**
		 * How many toasts have been reported so far; each newer toast is printed once.
		 */
		private int toasts;

		@Test
		public void run() throws Exception {
			// the server runs beside the app, as the tests' does, so that its pushes reach the app's JPush
			BackendServer.start(Integer.getInteger("epark.port"));
			// the platform's media store, which turns the camera's file address into a content one
			Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			start(launch);
			print();
			// Gives the launch screen two seconds of app time to load before the first command is
			// read.
			settle(2000);
			BlockingQueue<String> lines = new LinkedBlockingQueue<>();
			// Standard input is read on its own thread, so the main thread keeps running the
			// looper while nobody types. The thread is a daemon so it cannot keep the JVM alive,
			// and it queues END when input ends or fails.
			Thread reader = new Thread(() -> {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					for (String l; (l = in.readLine()) != null;) {
						lines.add(l);
					}
				} catch (IOException e) {
					// input closed
				}
				lines.add(END);
			});
			reader.setDaemon(true);
			reader.start();
			String line;
			// A 50 ms poll: a null line means no command arrived, which runs the idle step
			// instead.
			while ((line = lines.poll(50, TimeUnit.MILLISECONDS)) != END) {
				if (line == null) {
					// between commands the app goes on (replies arrive, time passes): a new screen, dialog or toast shows
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
					follow();
					// Only the cheap header is compared every 50 ms, so a new screen, dialog,
					// popup or toast triggers a full print. A text change within the same screen
					// shows at the next command's settle.
					if (!header().equals(header)) {
						print();
					}
					continue;
				}
				line = line.trim();
				if (line.isEmpty()) {
					continue;
				}
				System.out.println("> " + line);
				step(line);
				settle(300);
			}
		}

		private void step(String line) throws ClassNotFoundException {
			// At most three parts, so the text of "type" keeps its spaces: "type mEdt_pwd abc 123"
			// gives parts[2] = "abc 123". "tap" uses everything after its first four characters
			// instead, so its key may contain spaces too.
			String[] parts = line.split("\\s+", 3);
			View root = root();
			switch (parts[0]) {
			case "tap":
				View target = find(root, line.substring(4).trim());
				if (target == null && root == popup()) { // a touch outside the popup reaches the screen under it
					target = find(stack.peek().get().getWindow().getDecorView(), line.substring(4).trim());
				}
				if (target == null) {
					System.out.println("  (nothing shows \"" + line.substring(4).trim() + "\")");
				} else {
					// Climbs from the matched view, often a TextView inside a row, to the nearest
					// clickable ancestor. It stops below an AdapterView, so a row is handled as an
					// item instead of clicking the whole list.
					while (!target.isClickable() && target.getParent() instanceof View
							&& !(target.getParent() instanceof AdapterView)) {
						target = (View) target.getParent();
					}
					// Robolectric keeps its own record of the focused view: give it the window's (its first field)
					View focus = stack.peek().get().getWindow().getDecorView().findFocus();
					if (focus != null && stack.peek().get().getCurrentFocus() == null) {
						shadowOf(stack.peek().get()).setCurrentFocus(focus);
					}
					// A non-clickable view directly under an AdapterView is a row. Its position is
					// looked up and the list's item click is fired with the adapter's id for that
					// position.
					if (!target.isClickable() && target.getParent() instanceof AdapterView) { // a list row
						AdapterView<?> list = (AdapterView<?>) target.getParent();
						int position = list.getPositionForView(target);
						// a header or footer row is no item
						if (!(list.getAdapter() instanceof ListAdapter) || ((ListAdapter) list.getAdapter()).isEnabled(position)) {
							list.performItemClick(target, position, list.getItemIdAtPosition(position));
						}
					} else {
						target.performClick();
					}
				}
				break;
			case "type":
				View edit = find(root, parts[1]);
				if (edit instanceof EditText) {
					edit.requestFocus();
					shadowOf(stack.peek().get()).setCurrentFocus(edit); // Robolectric keeps its own record of it
					((EditText) edit).setText(parts.length > 2 ? parts[2] : "");
				} else {
					System.out.println("  (no field " + parts[1] + ")");
				}
				break;
			case "search":
				View field = find(root, parts[1]);
				if (field instanceof EditText) {
					((EditText) field).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
				} else {
					System.out.println("  (no field " + parts[1] + ")");
				}
				break;
			case "swipe":
				ViewPager pager = first(root, ViewPager.class);
				if (pager != null) {
					// No animation, so the next page is already in place when the screen is
					// printed.
					pager.setCurrentItem(pager.getCurrentItem() + 1, false);
				}
				break;
			case "turn":
				View wheel = find(root, parts[1]);
				if (wheel instanceof ViewGroup && parts.length > 2) {
					turn((ViewGroup) wheel, Integer.parseInt(parts[2]));
				} else {
					System.out.println("  (no wheel " + parts[1] + ")");
				}
				break;
			case "back":
				// A showing dialog is cancelled, as the back key would do; otherwise both halves
				// of the back key go to the popup or, without one, to the screen's window.
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				} else {
					// a popup takes the back key before its screen
					View backTarget = popup() != null ? popup() : stack.peek().get().getWindow().getDecorView();
					backTarget.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					backTarget.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				}
				break;
			case "wait":
				// Seconds become milliseconds: "wait 1.5" runs settle(1500).
				settle((long) (Double.parseDouble(parts[1]) * 1000));
				break;
			default:
				System.out.println("  (commands: tap TEXT, type ID TEXT, search ID, swipe, turn ID N, back, wait SECONDS)");
			}
		}

		private void start(Intent intent) throws ClassNotFoundException {
			// The new screen's class comes from the intent's component. The old top is only
			// paused, not stopped, before the new one is set up and pushed.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			if (!stack.isEmpty()) {
				stack.peek().pause();
			}
			stack.push(Robolectric.buildActivity(cls, intent).setup());
		}

		/** Lets time pass (requests run on their own threads), following started and finished screens. */
		private void settle(long millis) throws ClassNotFoundException {
			// total is at least 300 ms, so even "wait 0" lets 300 ms pass.
			long start = System.currentTimeMillis(), passed = 0, total = Math.max(millis, 300);
			while (passed < total) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
				// the app's time keeps pace with the clock on the wall
				long due = Math.min(total, System.currentTimeMillis() - start);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(due - passed));
				passed = due;
				follow();
			}
			print();
		}

		private void follow() throws ClassNotFoundException {
			// Each screen's pending started intent is taken, which also clears it. When several
			// screens have one, the last visited wins; the copy lists the stack top first, so that
			// is the lowest screen with an intent.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
				Intent started = shadowOf(c.get()).getNextStartedActivity();
				next = started != null ? started : next;
			}
			// An intent naming no component is a request to a device app and is answered for the
			// top screen. One with a component starts that screen, after tearing down the whole
			// stack if it carries FLAG_ACTIVITY_CLEAR_TASK.
			if (next != null && next.getComponent() == null && !stack.isEmpty()) {
				answer(stack.peek().get(), next);
			} else if (next != null && next.getComponent() != null) {
				if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
					while (!stack.isEmpty()) {
						stack.pop().pause().stop().destroy();
					}
				}
				start(next);
			}
			// Every finished screen on top is popped and destroyed. Its result goes to the screen
			// below, using the finished screen's own intent as the request, and that screen is
			// resumed.
			while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
				Activity done = stack.pop().pause().stop().destroy().get();
				if (!stack.isEmpty()) {
					try {
						shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
								shadowOf(done).getResultIntent());
					} catch (RuntimeException e) {
						// not started for a result
					}
					stack.peek().resume();
				}
			}
		}

		/**
		 * A finger on the wheel drags it by rows (the view's height over the rows it shows): up for a positive
		 * count, bringing the next rows to the middle, down for a negative one; a row a second, too slow to fling.
		 */
		private static void turn(ViewGroup wheel, int rows) {
			// Example: a wheel 300 px high with 5 children has row = 60. turn 2 sends DOWN at y
			// 150, MOVE to 90 at 1 s and to 30 at 2 s, then UP at 30 at 3 s. With rows = 0, signum
			// is 0, so DOWN and UP land at the middle. Math.max keeps a wheel with no children
			// from dividing by zero.
			float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
			float row = (float) wheel.getHeight() / Math.max(1, wheel.getChildCount());
			long down = SystemClock.uptimeMillis();
			int steps = Math.abs(rows);
			for (int i = 0; i <= steps + 1; i++) {
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				MotionEvent event = MotionEvent.obtain(down, down + i * 1000, action, x,
						y - Math.signum(rows) * Math.min(i, steps) * row, 0);
				wheel.dispatchTouchEvent(event);
				event.recycle();
			}
		}

		/**
		 * Answers a request that names no screen as the device's picture apps would, each with a plain solid
		 * picture: the camera writes it where the app asked, the gallery hands back a picture's address and the
		 * crop app the picture at the address it was given, cut to the asked size, as its "data".
		 */
		private static void answer(Activity from, Intent request) {
			// Each source paints its own colour, so a camera picture and a gallery one can be told
			// apart in the app. String.valueOf turns a null action into "null", which falls to the
			// default case, and no result is delivered.
			Bitmap picture = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
			Intent result = null;
			try {
				switch (String.valueOf(request.getAction())) {
				case MediaStore.ACTION_IMAGE_CAPTURE:
					picture.eraseColor(Color.rgb(70, 130, 180));
					// The camera writes its PNG to the EXTRA_OUTPUT address through the content
					// resolver and returns no data intent; result stays null.
					try (OutputStream out = from.getContentResolver()
							.openOutputStream((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
						picture.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					break;
				case Intent.ACTION_GET_CONTENT:
					picture.eraseColor(Color.rgb(60, 160, 90));
					File file = new File(from.getCacheDir(), "gallery_picture.png");
					try (OutputStream out = new FileOutputStream(file)) {
						picture.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
					result = new Intent().setData(Uri.fromFile(file));
					break;
				case "com.android.camera.action.CROP":
					try (InputStream in = from.getContentResolver().openInputStream(request.getData())) {
						// The crop is decoded from the request's data address and scaled to
						// outputX by outputY, each 240 when absent.
						result = new Intent().putExtra("data", Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in),
								request.getIntExtra("outputX", 240), request.getIntExtra("outputY", 240), true));
					}
					break;
				default:
					return;
				}
			} catch (IOException e) {
				System.out.println("  (" + request.getAction() + ": " + e + ")");
				return;
			}
			// Delivered to the top screen with RESULT_OK, against the very intent it sent. An
			// IOException above is printed instead, and the screen gets no result at all.
			shadowOf(from).receiveResult(request, Activity.RESULT_OK, result);
		}

		/** The media store, whose content address for a file also takes what is written to it into that file. */
		public static class HostMediaStore extends MineTest.MediaStoreProvider {
			@Override
			public Bundle call(String method, String arg, Bundle extras) {
				// After the parent answers, the address it returns under EXTRA_STREAM gets an
				// output stream supplier that opens the file path passed as arg. A write through
				// that content address therefore lands in that file.
				Bundle out = super.call(method, arg, extras);
				shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(
						out.getParcelable(Intent.EXTRA_STREAM), () -> {
							try {
								return new FileOutputStream(arg);
							} catch (FileNotFoundException e) {
								throw new IllegalStateException(e);
							}
						});
				return out;
			}
		}

		private void print() {
			// The dialog and popup texts follow the screen's. header is refreshed even when
			// nothing is printed, so the idle loop in run stops seeing a change.
			StringBuilder out = new StringBuilder();
			if (stack.isEmpty()) {
				out.append("[app closed]\n");
			} else {
				out.append("[").append(stack.peek().get().getClass().getSimpleName()).append("]\n");
				texts(stack.peek().get().getWindow().getDecorView(), out);
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					out.append("  [dialog]\n");
					texts(dialog.getWindow().getDecorView(), out);
				}
				if (popup() != null) {
					out.append("  [popup]\n");
					texts(popup(), out);
				}
			}
			header = header();
			if (!out.toString().equals(shown)) {
				shown = out.toString();
				System.out.print(shown);
			}
			// Only the latest toast's text is printed, so two toasts within one interval print a
			// single line.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
			}
		}

		/** What a glance shows: the screen, whether a dialog or popup is up, how many toasts came. */
		private String header() {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The activity's toString is per instance, so a new screen of the same class still
			// counts as a change.
			return (stack.isEmpty() ? "" : stack.peek().get().toString()) + (dialog != null && dialog.isShowing())
					+ (popup() != null) + ShadowToast.shownToastCount();
		}

		private View root() {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				return dialog.getWindow().getDecorView();
			}
			// With no dialog or popup showing, this reads the top of the stack, which must not be
			// empty.
			return popup() != null ? popup() : stack.peek().get().getWindow().getDecorView();
		}

		/** The content of a popup window that is showing, or null. */
		private static View popup() {
			// Walks the window manager's root views and returns the first shown one whose class is
			// named PopupDecorView.
			for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
				View view = WindowManagerGlobal.getInstance().getRootView(name);
				if (view != null && view.getClass().getSimpleName().equals("PopupDecorView") && view.isShown()) {
					return view;
				}
			}
			return null;
		}

		private static void texts(View view, StringBuilder out) {
			if (!view.isShown()) {
				return;
			}
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				// An empty EditText prints its hint in parentheses, and an EditText line is
				// prefixed with its id name, so the user knows the ID for "type".
				CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText()
						: "(" + text.getHint() + ")";
				if (shown != null && shown.length() > 0) {
					String id = view.getId() > 0 && view instanceof EditText
							? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
					out.append("  ").append(id).append(shown).append(view.isSelected() ? " (selected)\n" : "\n");
				}
			}
			// Clickable views that show no text are listed by their description, or else by their
			// id's resource name, so they can still be tapped.
			if (!(view instanceof TextView) && view.isClickable()) {
				if (view.getContentDescription() != null) {
					out.append("  [").append(view.getContentDescription()).append("]\n");
				} else if (view.getId() > 0) {
					try {
						out.append("  [").append(view.getResources().getResourceEntryName(view.getId()))
								.append(view.isSelected() ? "] (selected)\n" : "]\n");
					} catch (RuntimeException e) {
						// an id made in code has no name
					}
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					View child = ((ViewGroup) view).getChildAt(i);
					// a pager shows only the page at its scroll position
					if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
						texts(child, out);
					}
				}
			}
		}

		/** The view showing key (or with that id name); a clickable one comes before the others. */
		private static View find(View view, String key) {
			List<View> found = new ArrayList<>();
			collect(view, key, found);
			for (View candidate : found) {
				if (candidate.isClickable()) {
					return candidate;
				}
			}
			// Without a clickable match, the first match in depth-first order wins; null when
			// nothing matches.
			return found.isEmpty() ? null : found.get(0);
		}

		private static void collect(View view, String key, List<View> found) {
			// A hidden view is skipped along with its whole subtree, so off-screen pages and GONE
			// layouts never match.
			if (!view.isShown()) {
				return;
			}
			if (view instanceof TextView && key.equals(((TextView) view).getText().toString())
					|| view.getContentDescription() != null && key.equals(view.getContentDescription().toString())) {
				found.add(view);
			} else if (view.getId() > 0) {
				try {
					if (key.equals(view.getResources().getResourceEntryName(view.getId()))) {
						found.add(view);
					}
				} catch (RuntimeException e) {
					// an id made in code has no name
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					collect(((ViewGroup) view).getChildAt(i), key, found);
				}
			}
		}

		private static <T> T first(View view, Class<T> type) {
			// Depth-first and pre-order, starting with view itself; the first instance found is
			// returned.
			if (type.isInstance(view)) {
				return type.cast(view);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					T found = first(((ViewGroup) view).getChildAt(i), type);
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}
	}
}
