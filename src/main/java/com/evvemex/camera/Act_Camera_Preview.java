/*
 * Shows a photo that was either just captured or picked from the gallery, lets the user delete it,
 * rotate it or open it in Act_Beauty for editing. onCreate reads the intent extras. With a capture
 * path, myTask rotates the photo in the background, can crop it square and mirrors camera 1. Its
 * onPostExecute applies the filter held in Act_Camera.filter, displays the result and saves it as
 * a JPEG. Without a capture path, chooseImage opens the picker, onActivityResult hands the result
 * to the chooser manager, and its onImageChosen callback checks the file and opens Act_Beauty. The
 * UUID in `file` names the saved JPEG, so saveImage and launchFaceEnhancer always refer to the
 * same file.
 */
package com.evvemex.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.beauty.makeup.Act_Beauty;
import com.evvemex.beauty.makeup.ScanFile;
import com.evvemex.supportedclass.Global;
import com.evvemex.supportedclass.ResizeImage;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class Act_Camera_Preview extends Activity implements
		ImageChooserListener, View.OnClickListener {
	private LinearLayout deleteLayout, rotateLayout, editLayout;
	private ImageView deleteImageView, rotateImageView, editImageView;
	private TextView deleteTextView, rotateTextView, editTextView;
	/**
	 * Colours of the selected bottom action and of the other two actions; activeDelete,
	 * activeRotate and activeEdit apply them.
	 */
	private int activeColor, deactiveColor;
	private ImageChooserManager imageChooserManager;
	/**
	 * filePath is the value returned by the chooser's choose() call and is kept so the manager can
	 * be rebuilt after the activity is recreated.
	 */
	private String filePath, selectedImagePath;
	private int chooserType;
	private Context context;
	/**
	 * Progress dialog for the picker flow, shown by showDialog and dismissed by dismissDialog;
	 * myTask uses its own separate dialog.
	 */
	ProgressDialog dialog;
	DisplayMetrics displaymetrics;
	int currentapiVersion;
	ImageView cap_image;
	LinearLayout share_layout;
	int count = 0;
	/**
	 * One random name per activity instance, so each saveImage call overwrites the same JPEG
	 * instead of creating a new one.
	 */
	String file = UUID.randomUUID().toString();
	/**
	 * Intermediate bitmaps of the capture pipeline; saveImage and deleteImage recycle every one
	 * except filteredbitmsp, which stays on screen.
	 */
	Bitmap cap_bmp = null, rotated_btmp = null, filteredbitmsp, finalBmp = null,
			mutable = null, flipped = null;
	/**
	 * flag 1 asks for a centred square crop. rotation is in degrees and selects the turn applied
	 * in myTask. id 1 is turned 270 and mirrored.
	 */
	int flag = 0, rotation = 0, id = 0;
	String file_camera = null;
	/**
	 * Static, so a new message cancels the toast left by an earlier message, even one from another
	 * instance.
	 */
	private static Toast toast;
	private String editedImagePath = null;
	Intent intent;

	// Copies the pixels through a memory-mapped temp file so the original can be
	// recycled before the new bitmap is allocated.
	public static Bitmap convertToMutable(Bitmap imgIn) {
		try {
			File tempDir = new File(Global.TEMP_FOLDER_NAME);
			if (!tempDir.exists()) {
				tempDir.mkdirs();
			}

			File tempFile = new File(Global.TEMP_FOLDER_NAME + "temp.tmp");
			RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw");

			int width = imgIn.getWidth();
			int height = imgIn.getHeight();
			Bitmap.Config type = imgIn.getConfig();
			FileChannel channel = randomAccessFile.getChannel();

			// The mapping holds one full copy of the pixels, e.g. a 1080-wide ARGB_8888 bitmap has
			// 4320 row bytes, times 1920 rows gives 8,294,400 bytes.
			MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0,
					imgIn.getRowBytes() * height);
			imgIn.copyPixelsToBuffer(map);

			// Recycling before the new allocation means the old and new pixel arrays never exist
			// in memory together; if an exception is thrown earlier, the input is returned
			// untouched.
			imgIn.recycle();

			System.gc();
			imgIn = Bitmap.createBitmap(width, height, type);
			// copyPixelsToBuffer advanced the buffer position, so it must be rewound or the copy
			// back would read from the end.
			map.position(0);
			imgIn.copyPixelsFromBuffer(map);

			channel.close();
			randomAccessFile.close();

			tempFile.delete();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return imgIn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_camera_preview);
		context = this;
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		ResizeImage resizeImage = new ResizeImage();
		init();
		cap_image = (ImageView) findViewById(R.id.cameraPreviewBitmap);
		share_layout = (LinearLayout) findViewById(R.id.cameraPreviewLinBottom);
		intent = getIntent();
		// Each extra is copied only when it is nonzero, so a missing extra leaves the field at its
		// default of 0.
		if (intent.getIntExtra("flag", 0) != 0)
			flag = intent.getIntExtra("flag", 0);
		if (intent.getIntExtra("rotation", 0) != 0)
			rotation = intent.getIntExtra("rotation", 0);
		if (intent.getIntExtra("cameraId", 0) != 0)
			id = intent.getIntExtra("cameraId", 0);
		if (intent.getStringExtra("file_cap") != null)
			file_camera = intent.getStringExtra("file_cap");
		// A capture path means the photo came from the camera and is processed here; otherwise the
		// gallery picker is opened.
		if (file_camera != null) {
			share_layout.setVisibility(View.VISIBLE);
			cap_bmp = resizeImage.getScaledBitamp(file_camera,
					displaymetrics.widthPixels);
			new myTask().execute();
		} else {
			chooseImage();
		} 
	}

	private class myTask extends AsyncTask<Void, Void, Bitmap> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(Act_Camera_Preview.this);
			dialog.setMessage("Please wait..");
			dialog.setCanceledOnTouchOutside(false);
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Worked cases: rotation 90 turns the image by 180, rotation 180 by 270, rotation 270
			// by 0, and any value of 45 or less or above 315 turns it by 270 for camera 1 and by
			// 90 otherwise.
			if (rotation <= 315 && rotation > 45) {
				if (rotation > 45 && rotation <= 135) {

					rotated_btmp = rotateImage(cap_bmp, 180);
				} else if (rotation > 135 && rotation <= 225) {

					rotated_btmp = rotateImage(cap_bmp, 270);
				} else if (rotation > 225 && rotation <= 315) {

					rotated_btmp = rotateImage(cap_bmp, 0);
				}
			} else if (id == 1) {
				rotated_btmp = rotateImage(cap_bmp, 270);
			} else {
				rotated_btmp = rotateImage(cap_bmp, 90);
			}

			// With DENSITY_NONE the bitmap is drawn at its pixel size instead of being scaled for
			// screen density.
			rotated_btmp.setDensity(Bitmap.DENSITY_NONE);
			if (flag == 1) {
				// Landscape case, cropped to a centred square, e.g. 1920x1080 gives x offset
				// (1920-1080)/2 = 420 and a width of 1080. The else branch does the same
				// vertically for portrait images.
				if (rotated_btmp.getWidth() > rotated_btmp.getHeight())
					finalBmp = Bitmap
							.createBitmap(
									rotated_btmp,
									(rotated_btmp.getWidth() - rotated_btmp
											.getHeight()) / 2,
									0,
									rotated_btmp.getWidth()
											- (rotated_btmp.getWidth() - rotated_btmp
													.getHeight()),
									rotated_btmp.getHeight());
				else {
					finalBmp = Bitmap
							.createBitmap(
									rotated_btmp,
									0,
									(rotated_btmp.getHeight() - rotated_btmp
											.getWidth()) / 2,
									rotated_btmp.getWidth(),
									rotated_btmp.getHeight()
											- (rotated_btmp.getHeight() - rotated_btmp
													.getWidth()));
				}
			} else if (flag == 0) {
				finalBmp = Bitmap.createBitmap(rotated_btmp, 0, 0,
						rotated_btmp.getWidth(), rotated_btmp.getHeight());
			}
			// For no_flip, flip returns finalBmp itself, so flipped and finalBmp can be the same
			// object.
			if (id == 1) {
				flipped = flip(finalBmp, Direction.HORIZONTAL);
			} else {
				flipped = flip(finalBmp, Direction.no_flip);
			}
			// convertToMutable recycles flipped, and that can also be finalBmp; the later
			// recycleBitmap calls skip bitmaps that are already recycled.
			mutable = Act_Camera_Preview.convertToMutable(flipped);

			return mutable;
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			// Filtering runs here on the UI thread. saveImage then recycles the intermediate
			// bitmaps, while filteredbitmsp is kept for display and for later rotation.
			GPUImage mGPUImage = new GPUImage(Act_Camera_Preview.this);
			mGPUImage.setImage(result);
			mGPUImage.setFilter(Act_Camera.filter);
			filteredbitmsp = mGPUImage.getBitmapWithFilterApplied();
			cap_image.setImageBitmap(filteredbitmsp);
			saveImage(filteredbitmsp);

			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}

		}
	}

	private void launchFaceEnhancer() {
		// Same folder and UUID name that saveImage writes, so the editor opens the latest saved
		// version of the photo.
		String opendImagePath = Global.FOLDER_NAME + file + ".jpg";
		Intent intent = new Intent(Act_Camera_Preview.this, Act_Beauty.class);
		intent.putExtra("imagePath", opendImagePath);
		startActivity(intent);
		System.gc();

	}

	private void init() {
		// setting checking colors......
		activeColor = getResources().getColor(R.color.btn_do_not_touch_color);
		deactiveColor = getResources().getColor(R.color.btn_touch_color);
		String font_style = Global.FONT_STYLE;
		Typeface face = Typeface.createFromAsset(getAssets(), font_style);
		// getting referance
		deleteLayout = (LinearLayout) findViewById(R.id.cameraPreviewLinRemove);
		rotateLayout = (LinearLayout) findViewById(R.id.cameraPreviewLinROtate);
		editLayout = (LinearLayout) findViewById(R.id.cameraPreviewLinEdit);

		deleteImageView = (ImageView) findViewById(R.id.cameraPreviewImgDelete);
		rotateImageView = (ImageView) findViewById(R.id.cameraPreviewImgROtate);
		editImageView = (ImageView) findViewById(R.id.cameraPreviewImgEdit);

		deleteTextView = (TextView) findViewById(R.id.cameraPreviewTxtDelete);
		rotateTextView = (TextView) findViewById(R.id.cameraPreviewTxtRotate);
		editTextView = (TextView) findViewById(R.id.cameraPreviewTxtEdit);

		deleteTextView.setTypeface(face);
		rotateTextView.setTypeface(face);
		editTextView.setTypeface(face);

		// setting onclick listener
		deleteLayout.setOnClickListener(this);
		rotateLayout.setOnClickListener(this);
		editLayout.setOnClickListener(this);

	}
	/**
	 * One guard is shared by the edit and delete actions. A tap sets it and a runnable posted 2000
	 * ms later clears it, so further edit or delete taps within two seconds are ignored. Rotate is
	 * not guarded.
	 */
	private boolean isClicked = false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cameraPreviewLinEdit:
			if (!isClicked) {
				isClicked = true;
				v.postDelayed(new ResetEditClick(), 2000);
				activeEdit();
				editImage();
			}
			break;
		case R.id.cameraPreviewLinROtate:
			// Each rotate tap turns the displayed image another 90 degrees and saves it over the
			// same file.
			activeRotate();
			rotateImage();
			break;
		case R.id.cameraPreviewLinRemove:
			if (!isClicked) {
				isClicked = true;
				v.postDelayed(new ResetDeleteClick(), 2000);
				activeDelete();
				deleteImage();
			}
			break;

		default:
			break;
		}
	}

	class ResetEditClick implements Runnable {

		@Override
		public void run() {
			isClicked = false;

		}

	}

	class ResetDeleteClick implements Runnable {

		@Override
		public void run() {
			isClicked = false;

		}

	}

	/**
	 * Clears the app's files directory, the capture file and any edited file before opening the
	 * editor. Errors are only logged, so the editor opens anyway.
	 */
	private void editImage() {

		try {

			DeleteRecursive(new File(context.getFilesDir().getPath()));
			if (file_camera != null) {
				DeleteRecursive(new File(file_camera));
			}
			if (editedImagePath != null) {
				DeleteRecursive(new File(editedImagePath));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		launchFaceEnhancer();
	}

	private void rotateImage() {
		count = 1;

		// Only the filtered, displayed bitmap is rotated; the saved JPEG is replaced with it.
		filteredbitmsp = rotateImage(filteredbitmsp, 90);
		cap_image.setImageBitmap(filteredbitmsp);
		saveImage(filteredbitmsp);
		if (editedImagePath != null) {
			DeleteRecursive(new File(editedImagePath));
		}

	}

	private void activeDelete() {
		deleteImageView.setColorFilter(activeColor);
		rotateImageView.setColorFilter(deactiveColor);
		editImageView.setColorFilter(deactiveColor);
		deleteTextView.setTextColor(activeColor);
		rotateTextView.setTextColor(deactiveColor);
		editTextView.setTextColor(deactiveColor);
	}

	private void activeRotate() {
		deleteImageView.setColorFilter(deactiveColor);
		rotateImageView.setColorFilter(activeColor);
		editImageView.setColorFilter(deactiveColor);
		deleteTextView.setTextColor(deactiveColor);
		rotateTextView.setTextColor(activeColor);
		editTextView.setTextColor(deactiveColor);
	}

	private void activeEdit() {
		deleteImageView.setColorFilter(deactiveColor);
		rotateImageView.setColorFilter(deactiveColor);
		editImageView.setColorFilter(activeColor);
		deleteTextView.setTextColor(deactiveColor);
		rotateTextView.setTextColor(deactiveColor);
		editTextView.setTextColor(activeColor);
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity; deleteImage then removes the files and starts Act_Camera.
		super.onBackPressed();
		deleteImage();
	}

	/**
	 * Depth-first: children are deleted first, then the entry itself. Each path is also removed
	 * from the media store, then scanned so the gallery drops it.
	 */
	void DeleteRecursive(File fileOrDirectory) {
		// Stored for deleteFromGallery, which passes it to ScanFile.refreshGallery.
		currentapiVersion = Build.VERSION.SDK_INT;
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {

				DeleteRecursive(child);
				deleteFromGallery(child.getPath());
			}

		fileOrDirectory.delete();
		deleteFromGallery(fileOrDirectory.getPath());

		MediaScannerConnection.scanFile(this.getApplicationContext(),
				new String[] { fileOrDirectory.getPath() }, null,
				new deleteScanListener());
	}

	private void deleteFromGallery(String removeFilePath) {
		// Looks up the image row whose DATA column equals the path; only the first matching row is
		// deleted.
		final String[] mProjection = { MediaStore.Images.Media._ID };
		String mSelectionClause = MediaStore.Images.Media.DATA + " = ?";
		String[] mSelectionArgs = { removeFilePath };
		ContentResolver mContentResolver = getContentResolver();
		Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				mProjection, mSelectionClause, mSelectionArgs, null);

		if (mCursor.moveToFirst()) {
			long mediaId = mCursor.getLong(mCursor
					.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

			Uri deleteUri = ContentUris.withAppendedId(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
			mContentResolver.delete(deleteUri, null, null);
		} else {
			new File(removeFilePath).delete();
			new ScanFile().refreshGallery(this.getApplicationContext(),
					removeFilePath, currentapiVersion);
		}

		mCursor.close();
	}

	/**
	 * The filter flag asks for bilinear filtering. A 90 or 270 degree turn swaps the dimensions,
	 * e.g. 1080x1920 becomes 1920x1080.
	 */
	public Bitmap rotateImage(Bitmap src, float degree) {
		// create new matrix object
		Matrix matrix = new Matrix();
		// setup rotation degree
		matrix.postRotate(degree);
		// return new bitmap rotated using matrix
		Bitmap bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);

		return bmp;

	}

	/**
	 * Writes JPEG quality 100 to FOLDER_NAME plus the UUID name. A NullPointerException during
	 * compression is swallowed, but the stream is still closed.
	 */
	private void saveImage(Bitmap finalBitmap) {

		String imageSave = Global.FOLDER_NAME;
		File myDir = new File(imageSave);
		myDir.mkdirs();
		String fname = file + ".jpg";
		File imageFile = new File(imageSave + fname);
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 5;
			FileOutputStream out = new FileOutputStream(imageFile);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			try {
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				bos.flush();
			} catch (NullPointerException ex) {

			} finally {
				bos.close();
			}

			// The scan lets the gallery see the new or overwritten file; the listener does nothing
			// with the result.
			MediaScannerConnection.scanFile(this,
					new String[] { imageFile.getPath() }, null,
					new SaveScanListener());

		} catch (FileNotFoundException e) {
			showToast("Please try again.");
		} catch (IOException e) {
			showToast("Please try again.");
		}
		// When called again from a rotate, these bitmaps are already recycled; recycleBitmap skips
		// them.
		recycleBitmap(cap_bmp);
		recycleBitmap(rotated_btmp);
		recycleBitmap(flipped);
		recycleBitmap(mutable);
		recycleBitmap(finalBmp);
	}

	class SaveScanListener implements MediaScannerConnection.OnScanCompletedListener {
		@Override
		public void onScanCompleted(String path, Uri uri) {
		}
	}

	public Bitmap flip(Bitmap src, Direction type) {
		// create new matrix for transformation
		Matrix matrix = new Matrix();

		// no_flip returns the source object itself instead of a copy.
		if (type == Direction.no_flip) {
			return src;
		} // mirror across the vertical axis
		else if (type == Direction.HORIZONTAL) {
			// Scaling x by -1 mirrors the image left to right; createBitmap then recentres the
			// result.
			matrix.preScale(-1, 1);
		}

		// return transformed image
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	public static enum Direction {
		no_flip, HORIZONTAL
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// chooseImage uses REQUEST_PICK_PICTURE. The manager may be null here, so it is
		// rebuilt from the stored chooserType and filePath.
		if (resultCode == RESULT_OK) {
			if (requestCode == ChooserType.REQUEST_PICK_PICTURE) {
				if (imageChooserManager == null) {
					reinitializeImageChooser();
				}
				showDialog();
				imageChooserManager.submit(requestCode, data);
			}

		}
		// A cancelled result for any request other than 3 returns to Act_Camera and closes this
		// screen, so backing out of the picker goes back to the camera.
		if (resultCode != RESULT_CANCELED) {
		} else if (requestCode == 3) {
		} else {
			startActivity(new Intent(this, Act_Camera.class));
			finish();
		}
	}

	/**
	 * Checks are made in order: a null path, then a GIF extension, then readable bounds. UI work
	 * goes through runOnUiThread because the chooser callback may arrive off the UI thread. A file
	 * whose bounds check fails gets no message.
	 */
	private void verifyImagePath(String imagePath) {
		if (imagePath == null) {
			runOnUiThread(new NullPathToast());
		} else if (dontaccept(imagePath)) {
			runOnUiThread(new UnsupportedFormatToast());
		} else if (verifyImageHeightAndWidth(imagePath)) {
			runOnUiThread(new OpenBeautyRunnable(imagePath));
		}
	}

	class NullPathToast implements Runnable {
		@Override
		public void run() {
			showToast("Image format not supported..");
		}
	}

	class UnsupportedFormatToast implements Runnable {
		@Override
		public void run() {
			showToast("Image format not supported..");
		}
	}

	class OpenBeautyRunnable implements Runnable {
		private final String imagePath;

		OpenBeautyRunnable(String imagePath) {
			this.imagePath = imagePath;
		}

		@Override
		public void run() {
				// Finishing here means going back from the editor skips this screen.
				Intent intent = new Intent(context, Act_Beauty.class);
				intent.putExtra("imagePath", imagePath);
				startActivity(intent);
				finish();
				System.gc();
		}
	}

	private void showToast(String message) {
		if (toast != null) {
			toast.cancel();
		}

		toast = Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		toast.show();
	}

	public boolean dontaccept(String path) {
		// The check is case-sensitive, so ".gif" and ".GIF" are rejected but a name such as ".Gif"
		// passes.
		return path.endsWith(".GIF") || path.endsWith(".gif");
	}

	private boolean verifyImageHeightAndWidth(String image_path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is decoded, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(image_path)) {
			BitmapFactory.decodeStream(in, null,
					options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the file can't be opened, decodeStream is never called and both sizes keep their
		// default of 0, so the result is false.
		return options.outWidth != 0 && options.outHeight != 0;
	}

	@Override
	public void onImagesChosen(ChosenImages images) {
	}

	@Override
	public void onImageChosen(ChosenImage image) {
		// Dismisses the dialog shown in onActivityResult before the chosen path is checked.
		dismissDialog();
		selectedImagePath = image.getFilePathOriginal();
		verifyImagePath(selectedImagePath);
	}

	@Override
	public void onError(String message) {
		Log.d("failed image picking ", "" + message);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissDialog();
				// A path stored by an earlier choice changes the message from a prompt to select
				// an image into a format error.
				if (selectedImagePath == null)
					showToast("Please select the image");
				else
					showToast("Image not supported");
			}
		});
	}

	private void dismissDialog() {
		// Exceptions are swallowed, which also covers a dialog that was never created.
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}

	private void reinitializeImageChooser() {
		// Rebuilt from the type and path saved in chooseImage, so a result can still be handled
		// after the old manager is gone.
		imageChooserManager = new ImageChooserManager(
				Act_Camera_Preview.this, chooserType, true);
		imageChooserManager.setImageChooserListener(Act_Camera_Preview.this);
		imageChooserManager.reinitialize(filePath);
	}

	private void showDialog() {
		dialog = new ProgressDialog(context);
		dialog.setTitle("Downloading file");
		dialog.setMessage("please wait.");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	private void chooseImage() {

		chooserType = ChooserType.REQUEST_PICK_PICTURE;
		imageChooserManager = new ImageChooserManager(
				Act_Camera_Preview.this, ChooserType.REQUEST_PICK_PICTURE, true);
		imageChooserManager.setImageChooserListener(Act_Camera_Preview.this);
		// Old chooser files are cleared before a new choice; choose() returns the path kept in
		// filePath for reinitialization.
		imageChooserManager.clearOldFiles();
		try {
			filePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class deleteScanListener implements
			MediaScannerConnection.OnScanCompletedListener {
		@Override
		public void onScanCompleted(String path, Uri uri) {
		}
	}

	private void recycleBitmap(Bitmap bitmap) {
		// Skipping null and already recycled bitmaps lets the same bitmap be passed more than
		// once.
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}

	private void deleteImage() {

		// Removes the capture file, any edited file and the app files directory, recycles the
		// pipeline bitmaps and returns to Act_Camera. The return to Act_Camera also happens if any
		// step throws.
		try {
			if (file_camera != null) {
				DeleteRecursive(new File(file_camera));
			}
			if (editedImagePath != null) {
				DeleteRecursive(new File(editedImagePath));
			}
			DeleteRecursive(new File(context.getFilesDir().getPath()));
			recycleBitmap(cap_bmp);
			recycleBitmap(rotated_btmp);
			recycleBitmap(flipped);
			recycleBitmap(mutable);
			recycleBitmap(finalBmp);
			Intent in = new Intent(Act_Camera_Preview.this,
					Act_Camera.class);
			startActivity(in);
			finish();
		} catch (Exception e) {
			Intent in = new Intent(Act_Camera_Preview.this,
					Act_Camera.class);
			startActivity(in);
			finish();

		}

	}
}
