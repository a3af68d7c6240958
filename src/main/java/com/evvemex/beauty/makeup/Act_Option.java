/*
 * Serves as the app's start menu: each button routes the user to the camera, to a saved-photos
 * screen, or to an image picker whose result decides which editor opens next. Beauty and makeup
 * picks go through the image-chooser library, whose callbacks check the path and open the makeup
 * or beauty editor with it as an "imagePath" extra. Body-shape picks go through the system content
 * picker, are decoded into the static bitmap sized to the screen, and then open the shape editor.
 * Mode flags in Global and the local makeup flag are set before each pick, so the later callbacks
 * know which branch was taken. A side drawer lists rate, share, privacy and six promoted apps, all
 * dispatched through one click handler.
 */
package com.evvemex.beauty.makeup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.QuadeLix.NativeAd_Data_Activity;
import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.cytalix.shape.editer.Activity_Changer;
import com.renmeza.photo.MyPhotos;
import com.evvemex.camera.Act_Camera;
import com.evvemex.supportedclass.Global;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ChosenImages;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Act_Option extends Activity implements View.OnClickListener, ImageChooserListener{
	
    public  static final  String name = "grand";
	static ViewGroup.LayoutParams layoutParams;
	/**
	 * Debounce flag for the camera, beauty and makeup buttons: set on the first tap and cleared by
	 * a runnable posted one second later, so further taps within that second are ignored.
	 */
	private boolean IsClicked = false;
	/**
	 * Set by Makeup and cleared by the other pick buttons; VerifyImagePath reads it later to pick
	 * the makeup editor or the beauty editor.
	 */
	private boolean isMakeUpCLicked = false;
	private ImageChooserManager imageChooserManager;
	/**
	 * chooserType and filePath are kept so reinitializeImageChooser can rebuild the manager with
	 * the same type and output path if it is null when the result arrives.
	 */
	private int chooserType;
	private Context context;
	private String filePath;
	/**
	 * Static handoff for the body-shape flow: onActivityResult stores the decoded, resized bitmap
	 * here before starting the shape editor, with no intent extra.
	 */
	public static Bitmap bitmap;
	ProgressDialog dialog;
	/**
	 * Public static copies of the usable area computed in onCreate, the same values as screenWidth
	 * and screenHeight.
	 */
	public static int Body_width;
	public static int Body_height;
	float screenHeight;
	float screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_option);

		// Ad loading is wrapped so a failure while inflating or loading leaves the menu usable
		// with the ad areas empty.
		try {
			NativeAd_Data_Activity.LoadNativeAds(this, findViewById(R.id.NativeAdsLarge),findViewById(R.id.nativeAds),((NativeAdView) getLayoutInflater().inflate(R.layout.nativeads_template_view,null)));
		} catch (final Exception e) {
					
		}

		DisplayMetrics metrics = null;

		context = this;
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The usable area is the display minus 4 dp across and 109 dp down; for example, if dpToPx
		// gives 12 for 4 dp, a 1080-pixel-wide screen leaves 1068.
		screenWidth = metrics.widthPixels-Global.dpToPx(this, 4);
		screenHeight = metrics.heightPixels-Global.dpToPx(this, 109);


		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Body_width=metrics.widthPixels-Global.dpToPx(this, 4);
		Body_height=metrics.heightPixels-Global.dpToPx(this, 109);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		// Full display size with no margins taken off, unlike the two pairs above.
		width = displayMetrics.widthPixels;
		height = displayMetrics.heightPixels;

		try
		{

			// Builds the drawer and stores the screen size in Global; any exception is swallowed,
			// which leaves the drawer without listeners.
			MyAdsCustomeMenuBar();
		}catch (Exception e) {
		}

	}
	
	/**
	 * Opens the camera screen directly, with no picker, after setting the beauty mode flags.
	 */
	public void BeautyCamera(View view)
	{
		Global.isBeauty=true;
		Global.isBodyShape=false;
		isMakeUpCLicked = false;
		if (!IsClicked) {
			IsClicked = true;
			// Clears IsClicked after 1000 ms, so the button can be used again; the launch itself
			// happens at once.
			view.postDelayed(new OptionCamera(), 1000);
			
			launchSelfiCam();
		}
	}
	public void Beauty(View view)
	{
		Global.isBeauty=true;
		Global.isBodyShape=false;
		isMakeUpCLicked = false;
		if (!IsClicked) {
			IsClicked = true;
			view.postDelayed(new OptionBeauty(), 1000);
			
			chooseImage();
		}
	}
	public void Makeup(View view)
	{
		// Both Global flags go false here, so only isMakeUpCLicked marks the makeup route for the
		// chooser callback.
		Global.isBodyShape=Global.isBeauty=false;
		isMakeUpCLicked = true;
		if (!IsClicked) {
			IsClicked = true;
			view.postDelayed(new OptionMakeUp(), 1000);
			
			chooseImage();
		}
	}
    /**
     * Uses the system picker with its own request code instead of the chooser library, so
     * onActivityResult sends the result to the bitmap-decoding branch; it has no debounce.
     */
    public void Bodyshape(View view)
    {
    	Global.isBeauty=false;
    	Global.isBodyShape=true;
    	Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(i, SELECT_PICTURE_FROM_GALLERY);	
    }
    
    /**
     * Clears both mode flags, opens the saved-photos screen and finishes this one, so back does
     * not return here.
     */
    public void Creation(View view)
    {
    	Global.isBodyShape=Global.isBeauty=false;
    	Intent i = new Intent(Act_Option.this, MyPhotos.class);
    	startActivity(i);
    	finish();
    }
	
	/**
	 * OptionCamera, OptionBeauty and OptionMakeUp each only reset the shared debounce flag.
	 */
	class OptionCamera implements Runnable {
		@Override
		public void run() {
			IsClicked = false;
		}
	}

	class OptionBeauty implements Runnable {
		@Override
		public void run() {
			IsClicked = false;
		}
	}

	class OptionMakeUp implements Runnable {
		@Override
		public void run() {
			IsClicked = false;
		}
	}

	
	private void launchSelfiCam(){
		Intent intent = new Intent(context, Act_Camera.class);
		
		startActivity(intent);
	}
	
	/**
	 * A null path and a GIF each show the same toast; a path whose image bounds cannot be read is
	 * dropped with no message, and only a path that passes all three checks reaches an editor.
	 */
	private void verifyImagePath(final String selectedImagePath){

		if (null == selectedImagePath) {
			runOnUiThread(new NoImagePath());
		} else if (dontaccept(selectedImagePath)) {
			runOnUiThread(new DoNotAccept());
 }else{

			if (verifyImageHeightAndWidth(selectedImagePath)) {

				runOnUiThread(new VerifyImagePath(selectedImagePath));
			}
		}
	}
	
	
	class NoImagePath implements Runnable {
		
		@Override
		public void run() {
			showToast("Image format not supported..");
}
	}
	
	
	class DoNotAccept implements Runnable {
		
		@Override
		public void run() {
			showToast("Image format not supported..");
}
	}

	
	/**
	 * Carries the checked path onto the UI thread and starts the editor there.
	 */
	class VerifyImagePath implements Runnable {
		final String selectedImagePath;
		
		VerifyImagePath(final String selecteimg) {
			selectedImagePath = selecteimg;
		}
		
		@Override
		public void run() {
			
			// Either branch finishes this activity after launching, so back from the editor does
			// not return to this menu.
			if(isMakeUpCLicked){
				final Intent intent = new Intent(context, Act_MakeUp.class);
				intent.putExtra("imagePath", selectedImagePath);
				startIntent(intent);
				finish();
			}else{
				final Intent intent = new Intent(context, Act_Beauty.class);
				intent.putExtra("imagePath", selectedImagePath);
				startIntent(intent);
				finish();
			}
			
}
	}
	
	private void startIntent(final Intent intent) {
		
		startActivity(intent);
	}

	/**
	 * Only the exact suffixes ".GIF" and ".gif" are rejected; a mixed case such as ".Gif" passes,
	 * and a null argument throws, which is why verifyImagePath tests for null first.
	 */
	public boolean dontaccept(String str){
		if(str.endsWith(".GIF")||str.endsWith(".gif")){
			return true;
		}
		return false;
	}
	
	private boolean verifyImageHeightAndWidth(final String imagePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the header is decoded, so no pixel memory is allocated. A missing file leaves
		// outWidth and outHeight at 0, a file that cannot be decoded sets them to -1, and either
		// way the method returns false.
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(imagePath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return false;
		} else {
			return true;
		}
		
}
	
	

	
	/**
	 * Last path reported by the chooser; it is not reset on error, so OnErrorView's message
	 * depends on whether any earlier pick succeeded.
	 */
	private String selectedImagePath;
	
	@Override
	public void onImageChosen(final ChosenImage image) {
		dismissDialog();
		selectedImagePath = image.getFilePathOriginal();
		verifyImagePath(selectedImagePath);
	}
	
	
	/**
	 * Shows "Please select the image" when no path was ever chosen, otherwise "Image not
	 * supported".
	 */
	class OnErrorView implements Runnable {
		
		@Override
		public void run() {
			dismissDialog();
			if (null == selectedImagePath) {
				showToast("Please select the image");
			} else {
				showToast("Image not supported");
			}
		}
}
	
	
	@Override
	public void onError(final String reason) {
		
		runOnUiThread(new OnErrorView());
}
	
	/**
	 * The catch also absorbs a null dialog when no progress dialog has been shown yet.
	 */
	private void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onImagesChosen(final ChosenImages images) {
	}
	
	/**
	 * Rebuilds the manager and restores the saved output path, so submit can still process the
	 * chosen result.
	 */
	private void reinitializeImageChooser() {
		imageChooserManager = new ImageChooserManager(this, chooserType, true);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.reinitialize(filePath);
	}
	
	/**
	 * Not cancelable by touch or back; it stays up until onImageChosen or OnErrorView dismisses
	 * it.
	 */
	private void showDialog() {
		dialog = new ProgressDialog(context, android.R.style.Theme_Holo_Light_Dialog);
		dialog.setTitle("Photo Selection");
		dialog.setMessage("Please wait...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Starts the library's picker; the selection comes back through onActivityResult and then the
	 * listener callbacks on this activity.
	 */
	private void chooseImage() {
		// 291 is the image chooser's pick-picture request code
		chooserType = ChooserType.REQUEST_PICK_PICTURE;
		imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_PICK_PICTURE, true);
		imageChooserManager.setImageChooserListener(this);
		// Old files in the chooser's working folder are cleared before each new pick.
		imageChooserManager.clearOldFiles();
		try {
			// The returned path is stored for reinitializeImageChooser; if choose throws, the
			// error is only logged and nothing opens.
			filePath = imageChooserManager.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
}
	}
	
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (Activity.RESULT_OK == resultCode && requestCode == ChooserType.REQUEST_PICK_PICTURE) {
			// The manager can be null here, so it is rebuilt from the saved type and path before
			// use.
			if (null == imageChooserManager) {
	                   reinitializeImageChooser();
			}
			// The dialog must be shown before submit, because the chooser callbacks dismiss it
			// when processing ends.
			showDialog();
			imageChooserManager.submit(requestCode, data);	
}
		if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE_FROM_GALLERY) {
				try {
					
					// The image is decoded against the usable screen area and then resized to it;
					// a null data intent or a decode failure is caught and logged, and the menu
					// stays open.
					bitmap = Global.getBitmapFromUri(this, data.getData(),screenWidth,screenHeight);
					bitmap = Global.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);
					// The shape editor gets no extras; it relies on the static bitmap set just
					// above.
					Intent intent= new Intent(this,Activity_Changer.class);
					startActivity(intent);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			
 	}
	}

	 /**
	  * Kept static so a new message first cancels any toast still showing, instead of queuing
	  * behind it.
	  */
	 private static Toast toast;
	 private void showToast(String message) {
         if (toast != null) {
                 toast.cancel();
         }
         toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
         toast.show();
 }
	 
	 private WebView Webviews;

	   private static final int REQUEST_EXTERNAL_STORAGE = 1;
	   private int width;
		private int height;
		/**
		 * Kept apart from the chooser's request code so onActivityResult can tell the two pick
		 * flows apart.
		 */
		private static final int SELECT_PICTURE_FROM_GALLERY = 50000;
		private NavigationDrawerHelper mNav;
		private ImageView Img_menu;

		private LinearLayout lin_rateapp;
		private LinearLayout lin_shareapp;
		private LinearLayout lin_moreapp;
		private LinearLayout lin_pp;
		private View view_linepp;

		private LinearLayout lin_1;
		private LinearLayout lin_2;
		private LinearLayout lin_3;
		private LinearLayout lin_4;
		private LinearLayout lin_5;
		private LinearLayout lin_6;

		private ImageView img_rateapp;
		private ImageView img_moreapp;
		private ImageView img_pp;
		private ImageView img_shareapp;

		private ImageView img_1;
		private ImageView img_2;
		private ImageView img_3;
		private ImageView img_4;
		private ImageView img_5;
		private ImageView img_6;

		private TextView txt_moreapp;
		private TextView txt_pp;
		private TextView txt_shareapp;
		private TextView txt_rateapp;	
		private LayoutInflater inflater;
		
		private TextView txt_1;
		private TextView txt_2;
		private TextView txt_3;
		private TextView txt_4;
		private TextView txt_5;
		private TextView txt_6;
		
		private TextView txtacoutname;

		
		/**
		 * Records the screen size in Global, builds the left drawer, fills the six promoted
		 * entries from Global titles and icons, and registers this activity as the click listener
		 * for every drawer row, icon and label.
		 */
		@SuppressLint("NewApi")
		private void MyAdsCustomeMenuBar() {

			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// Ads_Dialog reads Global.Screenwidth to size its layout, so this must run before any
			// promoted entry can be tapped.
			Global.Screenwidth = size.x;
			Global.Screenheight = size.y;

			mNav = new NavigationDrawerHelper(this);
			// The drawer content is inflated from this layout, so every findViewById below depends
			// on these views existing.
			mNav.setLeftBehindContentView(R.layout.k7531_39);

			Img_menu=(ImageView)findViewById(R.id.Img_menu);
			Img_menu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mNav.toggleLeftDrawer();

				}
			});

			lin_rateapp=(LinearLayout)findViewById(R.id.lin_rateapp);
			lin_shareapp=(LinearLayout)findViewById(R.id.lin_shareapp);
			lin_moreapp=(LinearLayout)findViewById(R.id.lin_moreapp);
			lin_pp=(LinearLayout)findViewById(R.id.lin_pp);
			view_linepp=findViewById(R.id.view_linepp);

			lin_1=(LinearLayout)findViewById(R.id.lin_1);
			lin_2=(LinearLayout)findViewById(R.id.lin_2);
			lin_3=(LinearLayout)findViewById(R.id.lin_3);
			lin_4=(LinearLayout)findViewById(R.id.lin_4);
			lin_5=(LinearLayout)findViewById(R.id.lin_5);
			lin_6=(LinearLayout)findViewById(R.id.lin_6);

			img_rateapp=(ImageView)findViewById(R.id.img_rateapp);
			img_moreapp=(ImageView)findViewById(R.id.img_moreapp);
			img_pp=(ImageView)findViewById(R.id.img_pp);
			img_shareapp=(ImageView)findViewById(R.id.img_shareapp);

			img_1=(ImageView)findViewById(R.id.img_1);
			img_2=(ImageView)findViewById(R.id.img_2);
			img_3=(ImageView)findViewById(R.id.img_3);
			img_4=(ImageView)findViewById(R.id.img_4);
			img_5=(ImageView)findViewById(R.id.img_5);
			img_6=(ImageView)findViewById(R.id.img_6);

			img_1.setImageResource(Global.APP_ICON_1);
			img_2.setImageResource(Global.APP_ICON_2);
			img_3.setImageResource(Global.APP_ICON_3);
			img_4.setImageResource(Global.APP_ICON_4);
			img_5.setImageResource(Global.APP_ICON_5);
			img_6.setImageResource(Global.APP_ICON_6);

			txt_moreapp=(TextView)findViewById(R.id.txt_moreapp);
			txt_pp=(TextView)findViewById(R.id.txt_pp);
			txt_shareapp=(TextView)findViewById(R.id.txt_shareapp);
			txt_rateapp=(TextView)findViewById(R.id.txt_rateapp);


			txt_1=(TextView)findViewById(R.id.txt_1);
			txt_2=(TextView)findViewById(R.id.txt_2);
			txt_3=(TextView)findViewById(R.id.txt_3);
			txt_4=(TextView)findViewById(R.id.txt_4);
			txt_5=(TextView)findViewById(R.id.txt_5);
			txt_6=(TextView)findViewById(R.id.txt_6);

			txtacoutname=(TextView)findViewById(R.id.txtacoutname);

			txtacoutname.setText(Global.AcountName);

			txt_1.setText(Global.APP_TITLE_1);
			txt_2.setText(Global.APP_TITLE_2);
			txt_3.setText(Global.APP_TITLE_3);
			txt_4.setText(Global.APP_TITLE_4);
			txt_5.setText(Global.APP_TITLE_5);
			txt_6.setText(Global.APP_TITLE_6);



			// Each entry's row, icon and label all route to onClick, which groups the three ids
			// per entry.
			lin_shareapp.setOnClickListener(this);
			lin_rateapp.setOnClickListener(this);
			lin_moreapp.setOnClickListener(this);
			lin_pp.setOnClickListener(this);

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

			txt_1.setOnClickListener(this);
			txt_2.setOnClickListener(this);
			txt_3.setOnClickListener(this);
			txt_4.setOnClickListener(this);
			txt_5.setOnClickListener(this);
			txt_6.setOnClickListener(this);			
			
			// The privacy entry and its divider are made visible here.
			view_linepp.setVisibility(View.VISIBLE);
			lin_pp.setVisibility(View.VISIBLE);
		}

		/**
		 * Matches the clicked id against each entry's three ids; rate, more-apps, share and the
		 * six promoted entries first close the drawer, while privacy closes it only when online.
		 */
		@Override
		public void onClick(View v) {

			if(v.getId()==R.id.lin_rateapp || v.getId()==R.id.img_rateapp || v.getId()==R.id.txt_rateapp){
				mNav.toggleLeftDrawer();
				try
				{
					// Opens this app's own store page through the market scheme; if no app handles
					// it, the exception is swallowed and nothing happens.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
				}
				catch(Exception e)
				{

				}
			}
			else if(v.getId()==R.id.lin_moreapp || v.getId()==R.id.img_moreapp || v.getId()==R.id.txt_moreapp){
				mNav.toggleLeftDrawer();
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.MoreApps)));
				}
				catch(Exception e)
				{
					
					}
			}
			else if(v.getId()==R.id.lin_shareapp || v.getId()==R.id.img_shareapp || v.getId()==R.id.txt_shareapp){
				mNav.toggleLeftDrawer();
				try
				{
					// A plain-text share with this app's name and store link; NEW_TASK is set on
					// the intent, and a failure shows a retry toast.
					final Intent i = new Intent("android.intent.action.SEND");
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setType("text/plain");
					i.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+":-\nCreate your cool photo with this awesome app. Please download via below link. \n"+"https://play.google.com/store/apps/details?id="+getPackageName());
					startActivity(i);
				}
				catch(Exception e)
				{
					Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
				}
			}
			else if(v.getId()==R.id.lin_1 || v.getId()==R.id.img_1 || v.getId()==R.id.txt_1){
				Ads_Dialog(Global.APP_TITLE_1, Global.APP_DISCREAPTION_1, Global.APP_PACKAGENAME_1, Global.APP_BANNER_1,Global.APP_ICON_1,true);
			}
			else if(v.getId()==R.id.lin_2 || v.getId()==R.id.img_2 || v.getId()==R.id.txt_2){
				Ads_Dialog(Global.APP_TITLE_2, Global.APP_DISCREAPTION_2, Global.APP_PACKAGENAME_2, Global.APP_BANNER_2,Global.APP_ICON_2,true);
			}
			else if(v.getId()==R.id.lin_3 || v.getId()==R.id.img_3 || v.getId()==R.id.txt_3){
				Ads_Dialog(Global.APP_TITLE_3, Global.APP_DISCREAPTION_3, Global.APP_PACKAGENAME_3, Global.APP_BANNER_3,Global.APP_ICON_3,true);
			}
			else if(v.getId()==R.id.lin_4 || v.getId()==R.id.img_4 || v.getId()==R.id.txt_4){
				Ads_Dialog(Global.APP_TITLE_4, Global.APP_DISCREAPTION_4, Global.APP_PACKAGENAME_4, Global.APP_BANNER_4,Global.APP_ICON_4,true);
			}
			else if(v.getId()==R.id.lin_5 || v.getId()==R.id.img_5 || v.getId()==R.id.txt_5){
				Ads_Dialog(Global.APP_TITLE_5, Global.APP_DISCREAPTION_5, Global.APP_PACKAGENAME_5, Global.APP_BANNER_5,Global.APP_ICON_5,true);

			}

			else if(v.getId()==R.id.lin_6 || v.getId()==R.id.img_6 || v.getId()==R.id.txt_6){
				Ads_Dialog(Global.APP_TITLE_6, Global.APP_DISCREAPTION_6, Global.APP_PACKAGENAME_6, Global.APP_BANNER_6,Global.APP_ICON_6,true);
			}

			else if(v.getId()==R.id.lin_pp || v.getId()==R.id.img_pp || v.getId()==R.id.txt_pp){

				// Privacy opens only with a network connection; otherwise the drawer stays open
				// and a toast asks the user to check the connection.
				if (Global.isNetworkConnected(getApplicationContext())) {
					mNav.toggleLeftDrawer();
					Intent i= new Intent(this,Act_PrivacyPolicy.class);
					startActivity(i);


				} else {
					// Internet Connection is not present
					Toast.makeText(getApplicationContext(),
							"Please check your internet connection !!!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		/**
		 * Shows a full-screen promo for one app from its title, description, banner and icon
		 * resources; install opens that package's store page and both margin areas dismiss it.
		 */
		private void Ads_Dialog(String APP_TITLE, String APP_DISCRIPTION, final String APP_PACKAGENAME,int APP_BANNER, int APP_ICON,Boolean IsMenu) {


			if(IsMenu)
			{
				mNav.toggleLeftDrawer();
			}
			final Dialog dialog = new Dialog(Act_Option.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A transparent window background lets the layout draw its own surround over the
			// activity.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

			dialog.setContentView(R.layout.k7531_37);
			dialog.setCancelable(true);
			dialog.show();

			RelativeLayout main=(RelativeLayout)dialog.findViewById(R.id.main);

			LinearLayout lintop=(LinearLayout)dialog.findViewById(R.id.lintop);
			LinearLayout linbottom=(LinearLayout)dialog.findViewById(R.id.linbottom);
			Button btninstall=(Button)dialog.findViewById(R.id.btninstall);

			// The main card is made square, with its height set to the screen width stored in
			// Global.
			main.getLayoutParams().height=Global.Screenwidth;

			ImageView imgbanner=(ImageView)dialog.findViewById(R.id.imgbanner);
			ImageView icons=(ImageView)dialog.findViewById(R.id.icons);

			TextView txt_appname=(TextView)dialog.findViewById(R.id.txt_appname);
			TextView txt_dis=(TextView)dialog.findViewById(R.id.txt_dis);

			imgbanner.setImageResource(APP_BANNER);
			icons.setImageResource(APP_ICON);
			txt_appname.setText(APP_TITLE);
			txt_dis.setText(APP_DISCRIPTION);

			// The banner takes 55 percent of the screen width; a 1080-pixel width gives
			// 1080*55/100 = 594 pixels.
			imgbanner.getLayoutParams().height=Global.Screenwidth*55/100;


			linbottom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();

				}
			});
			lintop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});

			// The dialog is dismissed before the store launch, so it is closed even if the launch
			// fails and the exception is swallowed.
			btninstall.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					try
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+APP_PACKAGENAME)));
					}
					catch(Exception e)
					{

					}

				}
			});

		}
		/**
		 * Set by deleteRecursive before any deleteFromGallery call and passed to the rescan.
		 */
		int currentapiVersion;

		/**
		 * Looks up the media store row whose DATA column equals the path; if one is found,
		 * deleting that row removes the entry, otherwise the file is deleted directly and a rescan
		 * is requested.
		 */
		private void deleteFromGallery(String path){
	        String[] projection = { MediaStore.Images.Media._ID };

	        // Match on the file path
	        String selection = MediaStore.Images.Media.DATA + " = ?";
	        String[] selectionArgs = new String[] { path };

	        // Query for the ID of the media matching the file path
	        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	        ContentResolver contentResolver = getContentResolver();

	        // The path is bound as a selection argument, so characters in it are not read as SQL.
	        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
	        if (c.moveToFirst()) {
	            // We found the ID. Deleting the item via the content provider will also remove the file
	            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
	            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	            contentResolver.delete(deleteUri, null, null);
	        } else {
	            // File not found in media store DB, but the file still exists in the file system,
	            // Therefore delete the file manually
	            File file = new File(path);
	            file.delete();
	            // A rescan makes the gallery drop an entry for a file that is no longer on disk.
	            new ScanFile().refreshGallery(this, path, currentapiVersion);
	        }
	        c.close();
	    }
		   /**
		    * Depth-first: children are handled before their parent, because File.delete on a
		    * directory succeeds only when it is empty.
		    */
		   public void deleteRecursive(File fileOrDirectory) {
			   currentapiVersion = Build.VERSION.SDK_INT;
			   if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null){
			    for (File child : fileOrDirectory.listFiles()){
			    	deleteRecursive(child);
			    	// Each child is removed from the media store by path after its own recursive
			    	// delete.
			    	deleteFromGallery(child.getPath());
			    }
			   }

			   
			   fileOrDirectory.delete();
			   
		   }
		   

			/**
			 * The chooser folder is emptied as soon as back is pressed, before the exit dialog
			 * shows, so it is cleared even when the user answers No.
			 */
			@SuppressLint("NewApi")
			@Override
			public void onBackPressed() {
				
				try{

					 File dir = new File(Global.BICHOOSER_FOLDER);
					 deleteRecursive(dir);
					 
					 
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Are you sure want to Exit ?");
					builder.setCancelable(true);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int id) {
							try {
								
								// Closes this activity and the ones below it in the same task,
								// leaving the app.
								finishAffinity();

							} catch (Exception e) {
							}
							}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.cancel();
						}
					});
					final AlertDialog alert = builder.create();
					alert.show();
 
				}
				catch(Exception e){
						

					}

			}

		
		
}
