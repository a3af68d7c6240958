/*
 * Displays a finished photo and offers ways to share it, delete it, or open a side drawer of links
 * and promoted apps. onCreate reads the image path from the launching intent and shows it with
 * Glide. It then wires four action buttons that share through FileProvider content URIs, delete
 * the file, or open a chooser, and finally calls MyAdsCustomeMenuBar to build the drawer. Drawer
 * rows all route to the activity's own onClick, which toggles the drawer and launches a store
 * page, a share intent, the privacy screen or Ads_Dialog. Ads_Dialog sizes itself from the screen
 * width that MyAdsCustomeMenuBar stores in Global, so that method must run before any drawer
 * click.
 */
package com.renmeza.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.QuadeLix.NativeAd_Data_Activity;
import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.bumptech.glide.Glide;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.beauty.makeup.Act_PrivacyPolicy;
import com.evvemex.beauty.makeup.NavigationDrawerHelper;
import com.evvemex.supportedclass.Global;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

/**
 * Acts as the click listener for every drawer row, icon and label, so one onClick decides the
 * action by view id.
 */
public class ShowCreationViewActivity extends Activity implements View.OnClickListener {

	/**
	 * Absolute file path of the shown photo, taken from the "imagePath" extra in onCreate and read
	 * later by every share and delete handler.
	 */
	private String image_path;

	// Rescans a file so the media store reflects its current state
	final class MyMediaScannerConnectionClient implements
			MediaScannerConnection.MediaScannerConnectionClient {
		/**
		 * Connection is opened in the constructor and closed in onScanCompleted, so each instance
		 * handles exactly one scan.
		 */
		private MediaScannerConnection mConn;
		private String mFilename;
		private String mMimetype;

		/**
		 * Connecting starts at construction, and scanning waits for onMediaScannerConnected, so
		 * the caller only needs to create the object.
		 */
		public MyMediaScannerConnectionClient(Context context, File file,
				String mimetype) {
			this.mFilename = file.getAbsolutePath();
			this.mConn = new MediaScannerConnection(context, this);
			this.mConn.connect();
		}

		/**
		 * Called once the connection is up, which is the earliest point at which scanFile can be
		 * issued.
		 */
		public void onMediaScannerConnected() {
			this.mConn.scanFile(this.mFilename, this.mMimetype);
		}

		/**
		 * Disconnects after the single scan so the service binding is not left open.
		 */
		public void onScanCompleted(String path, Uri uri) {
			this.mConn.disconnect();
		}
	}

	/**
	 * Computes a decode scale factor as the larger of the rounded width and height ratios against
	 * the requested size. Example: a 4000x3000 source with a 1000x1000 request gives round(4.0)=4
	 * and round(3.0)=3, so it returns 4; a 1500-pixel side against 1000 rounds 1.5 up to 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		width = Math.round(((float) width) / ((float) reqWidth));
		height = Math.round(((float) height) / ((float) reqHeight));
		return width < height ? height : width;
	}

	/**
	 * Maps a file to its media-store content URI: it returns the existing row's URI when the path
	 * is already indexed, returns null when there is no row and no file, and otherwise inserts a
	 * new row holding only the path.
	 */
	public static Uri getImageContentUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { "_id" }, "_data=? ", new String[] { filePath },
				null);
		// A cursor with at least one row means the file is already indexed; the first matching id
		// is used.
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor
					.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					Integer.toString(id));
		} else if (!imageFile.exists()) {
			// The cursor is closed on every branch before returning, since each branch exits the
			// method.
			if (cursor != null) cursor.close();
			return null;
		} else {
			if (cursor != null) cursor.close();
			// Only the _data column is filled, so the new row carries just the file path.
			ContentValues values = new ContentValues();
			values.put("_data", filePath);
			return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// flags come before the layout is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_photo);
		// Ad loading failures are swallowed so the rest of the screen still sets up.
		try {
			NativeAd_Data_Activity.LoadNativeAds(ShowCreationViewActivity.this,
					findViewById(R.id.NativeAdsLarge), findViewById(R.id.nativeAds),
					(NativeAdView) getLayoutInflater().inflate(R.layout.nativeads_template_view, null));
		} catch (Exception e2) {
		}

		((TextView)findViewById(R.id.textViewHeader)).setText("Share Photo");
		// Requires the launching intent to carry extras with "imagePath"; without extras
		// getExtras() is null and onCreate throws here.
		image_path = getIntent().getExtras().getString("imagePath");
		ImageView share_image_bitmaps = (ImageView) findViewById(R.id.share_image_bitmaps);
		// Glide loads the file into the view asynchronously, so the screen shows before decoding
		// finishes.
		Glide.with(ShowCreationViewActivity.this).load(image_path).into(share_image_bitmaps);
		// Sends the image directly to one app by fixing the target package; if that app is
		// missing, startActivity throws and the toast below is shown.
		findViewById(R.id.imageViewWhatsapp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Uri contentUri;
					File imgFileBit = new File(image_path);
					// The file is exposed through the app's FileProvider authority; a path outside
					// the provider's configured roots makes getUriForFile throw, which lands in
					// the catch.
					contentUri = FileProvider.getUriForFile(ShowCreationViewActivity.this,
							getString(R.string.file_provider_authority), imgFileBit);
					final Intent share = new Intent(android.content.Intent.ACTION_SEND);
					// NEW_TASK launches the receiving app in its own task.
					share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					share.setType("image/*");
					if (image_path != null) {
						share.putExtra(Intent.EXTRA_STREAM, contentUri);
						share.setPackage("com.whatsapp");
						// The promotional caption is attached only below API 24; from API 24 on,
						// only the image stream is sent.
						if (Build.VERSION.SDK_INT < 24) {
							share.putExtra(Intent.EXTRA_TEXT, " Created By : " + getResources().getString(R.string.app_name) + "\nhttps://play." +
											"google.com/store/apps/details?id=" + getPackageName());
						}
						startActivity(share);
					}

				} catch (Exception e) {
					Toast toast = Toast.makeText(ShowCreationViewActivity.this, "Please try again...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();

				}

			}
		});
		// Same flow as the handler above, with a different fixed target package.
		findViewById(R.id.imageViewInstagram).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Uri contentUri;
					File imgFileBit = new File(image_path);
					contentUri = FileProvider.getUriForFile(ShowCreationViewActivity.this,
							getString(R.string.file_provider_authority), imgFileBit);
					final Intent share = new Intent(android.content.Intent.ACTION_SEND);
					share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					share.setType("image/*");
					if (image_path != null) {
						share.putExtra(Intent.EXTRA_STREAM, contentUri);
						share.setPackage("com.instagram.android");
						if (Build.VERSION.SDK_INT < 24) {
							share.putExtra(Intent.EXTRA_TEXT, " Created By : " + getResources().getString(R.string.app_name) + "\nhttps://play." +
											"google.com/store/apps/details?id=" + getPackageName());
						}
						startActivity(share);
					}

				} catch (Exception e) {
					Toast toast = Toast.makeText(ShowCreationViewActivity.this, "Please try again...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
					toast.show();

				}

			}
		});
		// Deletes the photo file; on failure it shows a retry toast and stays on this screen, on
		// success it rescans the path and closes the screen.
		findViewById(R.id.imageViewDeletePhoto).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					File filedelete = new File(image_path);
					// File.delete() returns false rather than throwing when the file cannot be
					// removed, so failure is handled here and not in the catch.
					if (!filedelete.delete()) {
						Toast.makeText(ShowCreationViewActivity.this, "Please try again...", Toast.LENGTH_SHORT).show();
						return;
					}
					Toast.makeText(ShowCreationViewActivity.this, "File deleted successfully", Toast.LENGTH_SHORT).show();
					// The application context is used because this activity finishes right after,
					// while the scan completes later.
					Context mContext = getApplicationContext();
					File f = new File(image_path);
					// Scanning the now-missing path lets the media store update its entry; the
					// client drives itself, so the local variable is not used again.
					ShowCreationViewActivity.MyMediaScannerConnectionClient client = new ShowCreationViewActivity.MyMediaScannerConnectionClient(mContext, f, null);
					finish();

				} catch (Exception e) {

				}
			}
		});

		// Unlike the two handlers above, no package is set, so the system chooser lets the user
		// pick any app that accepts an image.
		findViewById(R.id.imageViewShareAll).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					File imagePath = new File(image_path);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					Uri contentUri = FileProvider.getUriForFile(ShowCreationViewActivity.this,
							getString(R.string.file_provider_authority), imagePath);
					intent.setType("image/*");
					// Here the caption text is sent on every API level, alongside the image
					// stream.
					intent.putExtra(Intent.EXTRA_TEXT, " Created By : " + getResources().getString(R.string.app_name) + "\nhttps://play." +
									"google.com/store/apps/details?id=" + getPackageName());
					intent.putExtra(Intent.EXTRA_STREAM, contentUri);
					Intent chooser = Intent.createChooser(intent, "Share image using");
					startActivity(chooser);
				} catch (Exception e) {
					// Failures are only logged, so the user sees no feedback when sharing cannot
					// start.
					Log.i("Exception", String.valueOf(e.getMessage()));
				}

			}
		});

		// Drawer setup failures are swallowed; if it fails before listeners are attached, the
		// drawer items simply do nothing.
		try {
			MyAdsCustomeMenuBar();
		} catch (Exception e1) {
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Back always opens Act_Option and closes this screen instead of returning to whatever
		// screen was below it.
		Intent it = new Intent(ShowCreationViewActivity.this, Act_Option.class);
		startActivity(it);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar home button behaves exactly like back.
		case android.R.id.home:
			onBackPressed();
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	private NavigationDrawerHelper mNav;

	/**
	 * Builds the side drawer and attaches this activity as click listener for each of its rows. It
	 * first records the screen size in Global, which Ads_Dialog later reads.
	 */
	private void MyAdsCustomeMenuBar() {

		// Screen width and height are stored globally before any listener is attached, so
		// Ads_Dialog always finds them set.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		Global.Screenwidth = size.x;
		Global.Screenheight = size.y;

		// The drawer helper is created before any listener that calls mNav.toggleLeftDrawer is
		// registered, so onClick never sees a null mNav.
		mNav = new NavigationDrawerHelper(this);
		mNav.setLeftBehindContentView(R.layout.k7531_39);

		Img_menu = (ImageView) findViewById(R.id.Img_menu);
		Img_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mNav.toggleLeftDrawer();
			}
		});

		lin_rateapp = (LinearLayout) findViewById(R.id.lin_rateapp);
		lin_shareapp = (LinearLayout) findViewById(R.id.lin_shareapp);
		lin_moreapp = (LinearLayout) findViewById(R.id.lin_moreapp);
		lin_pp = (LinearLayout) findViewById(R.id.lin_pp);
		view_linepp = findViewById(R.id.view_linepp);
		// ADS
		lin_1 = (LinearLayout) findViewById(R.id.lin_1);
		lin_2 = (LinearLayout) findViewById(R.id.lin_2);
		lin_3 = (LinearLayout) findViewById(R.id.lin_3);
		lin_4 = (LinearLayout) findViewById(R.id.lin_4);
		lin_5 = (LinearLayout) findViewById(R.id.lin_5);
		lin_6 = (LinearLayout) findViewById(R.id.lin_6);

		img_rateapp = (ImageView) findViewById(R.id.img_rateapp);
		img_moreapp = (ImageView) findViewById(R.id.img_moreapp);
		img_pp = (ImageView) findViewById(R.id.img_pp);
		img_shareapp = (ImageView) findViewById(R.id.img_shareapp);
		// ADS
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_3 = (ImageView) findViewById(R.id.img_3);
		img_4 = (ImageView) findViewById(R.id.img_4);
		img_5 = (ImageView) findViewById(R.id.img_5);
		img_6 = (ImageView) findViewById(R.id.img_6);

		// The six promoted slots take their icons and titles from parallel Global constants
		// numbered 1 to 6.
		img_1.setImageResource(Global.APP_ICON_1);
		img_2.setImageResource(Global.APP_ICON_2);
		img_3.setImageResource(Global.APP_ICON_3);
		img_4.setImageResource(Global.APP_ICON_4);
		img_5.setImageResource(Global.APP_ICON_5);
		img_6.setImageResource(Global.APP_ICON_6);

		txt_moreapp = (TextView) findViewById(R.id.txt_moreapp);
		txt_pp = (TextView) findViewById(R.id.txt_pp);
		txt_shareapp = (TextView) findViewById(R.id.txt_shareapp);
		txt_rateapp = (TextView) findViewById(R.id.txt_rateapp);
		// ADS
		txt_1 = (TextView) findViewById(R.id.txt_1);
		txt_2 = (TextView) findViewById(R.id.txt_2);
		txt_3 = (TextView) findViewById(R.id.txt_3);
		txt_4 = (TextView) findViewById(R.id.txt_4);
		txt_5 = (TextView) findViewById(R.id.txt_5);
		txt_6 = (TextView) findViewById(R.id.txt_6);

		txtacoutname = (TextView) findViewById(R.id.txtacoutname);
		txtacoutname.setText(Global.AcountName);

		txt_1.setText(Global.APP_TITLE_1);
		txt_2.setText(Global.APP_TITLE_2);
		txt_3.setText(Global.APP_TITLE_3);
		txt_4.setText(Global.APP_TITLE_4);
		txt_5.setText(Global.APP_TITLE_5);
		txt_6.setText(Global.APP_TITLE_6);

		// Each row registers its layout, icon and label separately so a tap on any part of the row
		// triggers the same action.
		lin_shareapp.setOnClickListener(this);
		lin_rateapp.setOnClickListener(this);
		lin_moreapp.setOnClickListener(this);
		lin_pp.setOnClickListener(this);
		// ADS
		lin_1.setOnClickListener(this);
		lin_2.setOnClickListener(this);
		lin_3.setOnClickListener(this);
		lin_4.setOnClickListener(this);
		lin_5.setOnClickListener(this);
		lin_6.setOnClickListener(this);

		img_rateapp.setOnClickListener(this);
		img_moreapp.setOnClickListener(this);
		img_pp.setOnClickListener(this);
		img_shareapp.setOnClickListener(this);
		// ADS
		img_1.setOnClickListener(this);
		img_2.setOnClickListener(this);
		img_3.setOnClickListener(this);
		img_4.setOnClickListener(this);
		img_5.setOnClickListener(this);
		img_6.setOnClickListener(this);

		txt_moreapp.setOnClickListener(this);
		txt_pp.setOnClickListener(this);
		txt_shareapp.setOnClickListener(this);
		txt_rateapp.setOnClickListener(this);
		// ADS
		txt_1.setOnClickListener(this);
		txt_2.setOnClickListener(this);
		txt_3.setOnClickListener(this);
		txt_4.setOnClickListener(this);
		txt_5.setOnClickListener(this);
		txt_6.setOnClickListener(this);

		// The privacy row and its divider are forced visible whatever the layout's default.
		view_linepp.setVisibility(View.VISIBLE);
		lin_pp.setVisibility(View.VISIBLE);
	}

	private ImageView Img_menu;

	@Override
	public void onClick(View v) {

		// Each branch matches a row by any of its three view ids: layout, icon or label.
		if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp
				|| v.getId() == R.id.txt_rateapp) {
			mNav.toggleLeftDrawer();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_moreapp || v.getId() == R.id.img_moreapp
				|| v.getId() == R.id.txt_moreapp) {
			mNav.toggleLeftDrawer();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.MoreApps)));
			} catch (Exception e) {
			}
		} else if (v.getId() == R.id.lin_shareapp || v.getId() == R.id.img_shareapp
				|| v.getId() == R.id.txt_shareapp) {

			// The drawer is closed first so it is already shut when the user returns from the
			// launched app.
			mNav.toggleLeftDrawer();
			try {
				Intent myIntent = new Intent(Intent.ACTION_SEND);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				myIntent.setType("text/plain");
				String shareBodyText = getResources().getString(R.string.app_name)
						+ ":-\nCreate your cool photo with this awesome app. Please download via below link. \n"
						+ "https://play.google.com/store/apps/details?id="
						+ getPackageName();
				myIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
				startActivity(myIntent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Error " + ", Please try Again", Toast.LENGTH_SHORT).show();
			}

		} else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1
				|| v.getId() == R.id.txt_1) {
			// Each numbered slot passes its own set of Global values; true asks Ads_Dialog to
			// close the drawer.
			Ads_Dialog(Global.APP_TITLE_1, Global.APP_DISCREAPTION_1, Global.APP_PACKAGENAME_1,
					Global.APP_BANNER_1, Global.APP_ICON_1, true);

		} else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2
				|| v.getId() == R.id.txt_2) {
			Ads_Dialog(Global.APP_TITLE_2, Global.APP_DISCREAPTION_2, Global.APP_PACKAGENAME_2,
					Global.APP_BANNER_2, Global.APP_ICON_2, true);

		} else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3
				|| v.getId() == R.id.txt_3) {
			Ads_Dialog(Global.APP_TITLE_3, Global.APP_DISCREAPTION_3, Global.APP_PACKAGENAME_3,
					Global.APP_BANNER_3, Global.APP_ICON_3, true);

		} else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4
				|| v.getId() == R.id.txt_4) {
			Ads_Dialog(Global.APP_TITLE_4, Global.APP_DISCREAPTION_4, Global.APP_PACKAGENAME_4,
					Global.APP_BANNER_4, Global.APP_ICON_4, true);

		} else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5
				|| v.getId() == R.id.txt_5) {
			Ads_Dialog(Global.APP_TITLE_5, Global.APP_DISCREAPTION_5, Global.APP_PACKAGENAME_5,
					Global.APP_BANNER_5, Global.APP_ICON_5, true);

		} else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6
				|| v.getId() == R.id.txt_6) {
			Ads_Dialog(Global.APP_TITLE_6, Global.APP_DISCREAPTION_6, Global.APP_PACKAGENAME_6,
					Global.APP_BANNER_6, Global.APP_ICON_6, true);

		} else if (v.getId() == R.id.lin_pp || v.getId() == R.id.img_pp
				|| v.getId() == R.id.txt_pp) {

			// The privacy screen opens only while online; offline, a toast is shown and the drawer
			// stays open.
			if (Global.isNetworkConnected(getApplicationContext())) {
				mNav.toggleLeftDrawer();
				Intent it_pp = new Intent(ShowCreationViewActivity.this, Act_PrivacyPolicy.class);
				startActivity(it_pp);
			} else {
				Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
			}

		}

	}

	private LinearLayout lin_rateapp;
	private LinearLayout lin_shareapp;
	private LinearLayout lin_moreapp;
	private LinearLayout lin_pp;
	private View view_linepp;
	private ImageView img_rateapp;
	private ImageView img_moreapp;
	private ImageView img_pp;
	private ImageView img_shareapp;
	private TextView txt_moreapp;
	private TextView txt_pp;
	private TextView txt_shareapp;
	private TextView txt_rateapp;
	private TextView txtacoutname;

	private LinearLayout lin_1;
	private LinearLayout lin_2;
	private LinearLayout lin_3;
	private LinearLayout lin_4;
	private LinearLayout lin_5;
	private LinearLayout lin_6;

	private ImageView img_1;
	private ImageView img_2;
	private ImageView img_3;
	private ImageView img_4;
	private ImageView img_5;
	private ImageView img_6;

	private TextView txt_1;
	private TextView txt_2;
	private TextView txt_3;
	private TextView txt_4;
	private TextView txt_5;
	private TextView txt_6;

	// Dialog Ads
	private void Ads_Dialog(String apptitile, String appdisc, final String Packege,
			int banner, int icon, Boolean ismenu) {

		// Closes the drawer only when the dialog was opened from a drawer row.
		if (ismenu) {
			mNav.toggleLeftDrawer();
		}
		// A full-screen themed dialog with a transparent window background, so the layout defines
		// all visible framing.
		final Dialog dialog = new Dialog(ShowCreationViewActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.k7531_37);
		dialog.setCancelable(true);
		dialog.show();

		RelativeLayout main = (RelativeLayout) dialog.findViewById(R.id.main);
		final LinearLayout lintop = (LinearLayout) dialog.findViewById(R.id.lintop);
		final LinearLayout linbottom = (LinearLayout) dialog.findViewById(R.id.linbottom);
		final Button btninstall = (Button) dialog.findViewById(R.id.btninstall);

		// The root is made as tall as the screen is wide, giving a square card.
		main.getLayoutParams().height = Global.Screenwidth;
		ImageView imgbanner = (ImageView) dialog.findViewById(R.id.imgbanner);
		ImageView imgicon = (ImageView) dialog.findViewById(R.id.icons);
		TextView txtapptitle = (TextView) dialog.findViewById(R.id.txt_appname);
		TextView txtappdesc = (TextView) dialog.findViewById(R.id.txt_dis);

		imgbanner.setImageResource(banner);
		imgicon.setImageResource(icon);
		txtapptitle.setText(apptitile);
		txtappdesc.setText(appdisc);

		// The banner takes 55% of the screen width as height; for a 1080-pixel-wide screen that is
		// 1080*55/100 = 594 pixels, using integer division.
		imgbanner.getLayoutParams().height = Global.Screenwidth * 55 / 100;

		// Taps on the top and bottom areas around the card dismiss the dialog.
		linbottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		lintop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Dismisses first, then opens the store details page for the promoted package; a launch
		// failure is ignored.
		btninstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ Packege)));
				} catch (Exception e) {
				}
			}

		});
	}

}
