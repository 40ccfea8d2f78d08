/*
 * Robolectric tests of the mine tab cover the mobile and balance display and its refresh on a
 * broadcast, the version row, the avatar change and logout. The avatar flow is stepped by hand
 * with receiveResult. MainActivity starts ModifyPhotoActivity for a result, that screen starts a
 * gallery pick or the camera and then the crop action, and it finishes with the saved file path in
 * the "face" extra. Forwarding that result to MainActivity makes it upload the photo.
 * MediaStoreProvider is registered under the MediaStore authority so the camera path has a
 * provider to call.
 */
package com.melteza.epark.mainscreen;

import static com.melteza.epark.mainscreen.MainScreenTest.click;
import static com.melteza.epark.mainscreen.MainScreenTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.TestServer;
import com.melteza.epark.activities.MainActivity;
import com.melteza.epark.activities.ModifyPhotoActivity;
import com.melteza.epark.util.Constants;
import com.melteza.epark.util.PrefsHelper;
import com.melteza.epark.view.PromptDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

	/**
	 * Builds on MainScreenTest.startMain by also selecting the mine tab; AccountScreensTest uses
	 * it too.
	 */
	static MainActivity startMine(String mobile) throws Exception {
		MainActivity main = startMain(mobile);
		click(main, R.id.mLayout_main_mine);
		return main;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void mineShowsMobileAndBalanceAndFollowsTheBalanceBroadcast() throws Exception {
		MainActivity main = startMine("13900000511");
		assertEquals("13900000511", text(main, R.id.mTet_mine_phonenum));
		// The expected text is the "余额: " prefix followed by the user's balance field exactly as
		// the server holds it.
		assertEquals("余额: " + TestServer.get().userField("13900000511", "balance"), text(main, R.id.mTet_mine_money));
		// The fragment rereads the stored balance when this broadcast arrives. The action string
		// must match the receiver's, and idling the looper delivers the broadcast, so storing
		// "12.50" yields "余额: 12.50".
		PrefsHelper.putString(main, Constants.keyMoneyBalance, "12.50");
		main.sendBroadcast(new Intent("com.melteza.epark.fragments.RECEIVER_MODIFY_BANLANCE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("余额: 12.50", text(main, R.id.mTet_mine_money));
	}

	@Test
	public void versionRowOffersTheDownloadOrSaysLatest() throws Exception {
		TestServer.get().setLatestVersion("1.1", "1.1");
		try {
			MainActivity main = startMine("13900000512");
			TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			// The start-up dialog comes first because the server advertises 1.1. It is dismissed
			// and kept so that the wait below can tell the row's own dialog apart from it.
			AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
			atStart.dismiss();
			click(main, R.id.mLayout_mine_version);
			TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != atStart
					&& "发现新版本，点击下载".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals(Constants.serverAddress + "versions/epark-1.1.apk", download.getDataString());

			// Once the server version is lowered to "1.0", the same row must answer with the
			// latest-version toast instead of a dialog.
			TestServer.get().setLatestVersion("1.0", "1.0");
			click(main, R.id.mLayout_mine_version);
			TestServer.waitFor(() -> "已为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			TestServer.get().setLatestVersion("1.0", "1.0");
		}
	}

	@Test
	public void versionRowShowsTheServersRefusal() throws Exception {
		// With empty version strings, the row must end in the "已是最新版本" toast, and the latest alert
		// dialog must not be showing.
		TestServer.get().setLatestVersion("", "");
		try {
			MainActivity main = startMine("13900000513");
			click(main, R.id.mLayout_mine_version);
			TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		} finally {
			TestServer.get().setLatestVersion("1.0", "1.0");
		}
	}

	/**
	 * Clicking the avatar must start ModifyPhotoActivity for a result. The returned record carries
	 * the request intent that is needed later to route the result back.
	 */
	static IntentForResult tapAvatar(MainActivity main) {
		click(main, R.id.mImageView_mine);
		IntentForResult modify = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ModifyPhotoActivity.class.getName(), modify.intent.getComponent().getClassName());
		return modify;
	}

	/** Opens the avatar screen, picks a picture from the gallery and hands the crop app's answer back to it. */
	static ModifyPhotoActivity pickAndCrop(IntentForResult modify, Intent cropAnswer) {
		ModifyPhotoActivity photo = Robolectric.buildActivity(ModifyPhotoActivity.class, modify.intent).setup().get();
		photo.findViewById(R.id.tv_getfrom_photo).performClick();
		IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		// The picked URI must reach the crop request unchanged as its data.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());
		shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, cropAnswer);
		// After the crop answer the screen finishes with its result set, which callers read
		// through getResultIntent and getResultCode.
		assertTrue(photo.isFinishing());
		return photo;
	}

	@Test
	public void pickedAndCroppedAvatarIsUploadedAndStored() throws Exception {
		MainActivity main = startMine("13900000514");
		IntentForResult modify = tapAvatar(main);
		Bitmap cropped = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		ModifyPhotoActivity photo = pickAndCrop(modify, new Intent().putExtra("data", cropped));
		// The "face" extra holds an absolute path to the saved crop, and the file must already
		// exist before MainActivity sees it.
		File saved = new File(shadowOf(photo).getResultIntent().getStringExtra("face"));
		assertTrue(saved.isAbsolute() && saved.exists());

		// Forwarding the photo screen's code and intent starts the upload. On success the "修改成功！"
		// toast appears asynchronously, the server's photo field starts with uploads/photos/, and
		// keyPhoto holds the server address plus that relative path.
		shadowOf(main).receiveResult(modify.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		TestServer.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		String stored = TestServer.get().userField("13900000514", "photo");
		assertTrue(stored.startsWith("uploads/photos/"));
		assertEquals(Constants.serverAddress + stored, PrefsHelper.getString(main, Constants.keyPhoto));

		// The crop app answers without a picture: the last one's file is gone, so nothing is uploaded.
		modify = tapAvatar(main);
		photo = pickAndCrop(modify, new Intent().putExtra("other", "x"));
		// The "face" extra is then the empty string, so MainActivity shows the mine_picture toast
		// instead of uploading, and the server keeps the previous photo.
		assertEquals("", shadowOf(photo).getResultIntent().getStringExtra("face"));
		shadowOf(main).receiveResult(modify.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		assertEquals(main.getString(R.string.mine_picture), ShadowToast.getTextOfLatestToast());
		assertEquals(stored, TestServer.get().userField("13900000514", "photo"));
	}

	@Test
	public void cancelledAvatarChangeUploadsNothing() throws Exception {
		MainActivity main = startMine("13900000515");
		String before = TestServer.get().userField("13900000515", "photo");
		IntentForResult modify = tapAvatar(main);
		// The cancel row finishes with RESULT_CANCELED. After forwarding that result, the test
		// sleeps briefly and idles so any upload would have had time to begin, then requires that
		// no dialog appeared and that the server photo is unchanged.
		ModifyPhotoActivity photo = Robolectric.buildActivity(ModifyPhotoActivity.class, modify.intent).setup().get();
		photo.findViewById(R.id.tv_getfrom_cancel).performClick();
		assertTrue(photo.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(photo).getResultCode());
		shadowOf(main).receiveResult(modify.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(before, TestServer.get().userField("13900000515", "photo"));
	}

	/** The media store, another program: on this platform it turns the camera's file address into a content one. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Holds the argument of the last call(). It is static so the test can read the file path
		 * the app handed over and then write that file as the camera would.
		 */
		static String scanned;

		/**
		 * Any call is answered the same way: the argument is recorded and a fixed content URI is
		 * returned under EXTRA_STREAM, whatever the method name.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraPictureGoesToCrop() throws Exception {
		// The provider is registered under MediaStore.AUTHORITY before the activity starts, so the
		// app's media store call reaches it.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		MainActivity main = startMine("13900000516");
		ModifyPhotoActivity photo = Robolectric.buildActivity(ModifyPhotoActivity.class, tapAvatar(main).intent).setup().get();
		photo.findViewById(R.id.tv_getfrom_camera).performClick();
		IntentForResult capture = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		File taken = new File(MediaStoreProvider.scanned);
		try (FileOutputStream out = new FileOutputStream(taken)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		shadowOf(photo).receiveResult(capture.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(taken), crop.intent.getData());
	}

	@Test
	public void logoutAsksThenEndsTheSessionAndOpensLogin() throws Exception {
		MainActivity main = startMine("13900000517");
		// The session id is captured first so the test can check that cancelling keeps it and can
		// reuse it in a direct logout request at the end.
		String session = PrefsHelper.getString(main, Constants.keySessionId);
		click(main, R.id.mLayout_mine_exit);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
		prompt.findViewById(R.id.mTet_dialog_cancel).performClick();
		assertEquals(session, PrefsHelper.getString(main, Constants.keySessionId));

		click(main, R.id.mLayout_mine_exit);
		assertNotSame(null, ShadowDialog.getLatestDialog());
		ShadowDialog.getLatestDialog().findViewById(R.id.mTet_dialog_confirm).performClick();
		// Confirming finishes MainActivity asynchronously and starts LoginActivity. The session
		// key is cleared while keyVersion still holds "1.0", so logout clears only some of the
		// preferences.
		TestServer.waitFor(main::isFinishing);
		assertEquals(".activities.LoginActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
		assertNull(PrefsHelper.getString(main, Constants.keySessionId));
		assertEquals("1.0", PrefsHelper.getString(main, Constants.keyVersion));
		// The old session is posted straight to the server's logout endpoint, and the reply's
		// rt_code must be 1.
		assertEquals(1, TestServer.post("users/app_logout", "session_id", session).getInt("rt_code"));
	}
}
