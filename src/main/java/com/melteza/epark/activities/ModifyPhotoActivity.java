/*
 * Lets the user take an avatar from the gallery or the camera, crops it to 240 by 240, saves it as
 * a PNG and returns its path. Both sources lead to cropImage, and saveHeadImage writes the crop to
 * headImage.png under ParkStorage.photoDir, or under the app cache directory when photoDir is
 * empty. The same rule chooses the camera's output file, so the two places must agree. The
 * finished result carries the file path in the extra face, or an empty string when saving failed.
 * The backdrop fades in and the options slide up on every resume.
 */
package com.melteza.epark.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteza.epark.R;
import com.melteza.epark.util.ParkStorage;
import com.sytadex.lib.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像设置界面
 */
public class ModifyPhotoActivity extends BaseActivity{
	
	private Bitmap headBitmap;
	private TextView cameraText;
	private TextView photoText;
	private TextView cancelText;
	private RelativeLayout photoLayout;
	private LinearLayout operationLayout;
	private Animation alphaAnim;
	private Animation bottomAnim;
	/**
	 * These request codes tell onActivityResult which of the three launched activities is
	 * answering.
	 */
	private final int requestPick = 2000;
	private final int requestCamera = 2001;
	private final int requestCrop = 2002;
	/**
	 * The name is fixed, so each new picture replaces the previous one.
	 */
	private String imageName = "headImage.png";

	
	final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, requestPick);
	}

	final void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to this file instead of returning it in the result.
		// photoDir is joined by plain concatenation, so it must end with a separator.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(ParkStorage.photoDir.length() == 0 ? new File(this.getCacheDir(), imageName) : new File(ParkStorage.photoDir+ imageName)));
		startActivityForResult(intent, requestCamera);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_photo;
	}

	/**
	 * Returns whether the cropped picture was written to the file.
	 */
	public boolean saveHeadImage(Intent data) {
		// The crop activity puts the bitmap in the data extra because cropImage sets return-data;
		// with no extras nothing is written and false is returned.
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			headBitmap = bundle.getParcelable("data");
			File file = null;
			if (ParkStorage.photoDir.length() == 0) {
				file = new File(this.getCacheDir(), imageName);
				if (file.exists()) {
					file.delete();
				}
			} else {
				file = new File(ParkStorage.photoDir + imageName);// 保存的路径
				if (file.exists()) {
					file.delete();
				}
			}
			// Try-with-resources closes the stream even when compress or flush throws; the
			// exception is printed and the method returns false.
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value 90 has no effect.
				boolean written = headBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
				return written;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");

		// Equal aspect values force a square selection, and the output is scaled to 240 by 240
		// pixels.
		intent.putExtra("aspectX", 240);
		intent.putExtra("aspectY", 240);
		intent.putExtra("outputX", 240);
		intent.putExtra("outputY", 240);
		
		// Asks for the cropped bitmap inside the result Intent, which is where saveHeadImage reads
		// it.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCrop);
	}
	
	@Override
	protected void initViews() {
		cameraText = (TextView) findViewById(R.id.tv_getfrom_camera);
		photoText = (TextView) findViewById(R.id.tv_getfrom_photo);
		cancelText = (TextView) findViewById(R.id.tv_getfrom_cancel);
		photoLayout = (RelativeLayout) findViewById(R.id.layout_photo);
		operationLayout = (LinearLayout) findViewById(R.id.mLayout_operation);
	}

	@Override
	protected void initCallbacks() {

	}
	
	@Override
	public void initData() {
		alphaAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		bottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
	}

	@Override
	protected void initListeners() {
		cameraText.setOnClickListener(new CapturePhotoListener(this));
		photoText.setOnClickListener(new PickPhotoListener(this));
		cancelText.setOnClickListener(new CancelPhotoListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored and the screen stays open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestPick:
				if (data != null) {
					Uri uri = data.getData();
					cropImage(uri);
				}
				break;
			// The camera's result Intent is not used; the picture is read back from the same file
			// that captureImage chose.
			case requestCamera:
				if(ParkStorage.photoDir.length() != 0){
					File file = new File(ParkStorage.photoDir + imageName);
					if (file.exists()) {
						cropImage(Uri.fromFile(file));
					}				
				}else{
					File file = new File(this.getCacheDir(), imageName);
					if (file.exists()) {
						cropImage(Uri.fromFile(file));
					}
				}
				break;
			case requestCrop:
				// Both outcomes report RESULT_OK, so callers tell a failure apart only by an empty
				// face extra.
				if (data != null && saveHeadImage(data)) {
					if(ParkStorage.photoDir.length() == 0){
						setResult(RESULT_OK, new Intent().putExtra("face", new File(this.getCacheDir(), imageName).getPath()));
					}else{
						setResult(RESULT_OK, new Intent().putExtra("face", ParkStorage.photoDir + imageName));
					}
					
				} else {
					setResult(RESULT_OK, new Intent().putExtra("face", ""));
				}
				this.finish();
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from the picker, camera or crop screen.
		photoLayout.startAnimation(alphaAnim);
		operationLayout.startAnimation(bottomAnim);
	}
}
