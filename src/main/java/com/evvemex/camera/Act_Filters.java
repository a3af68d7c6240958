/*
 * Lets the user pick a colour filter for a photo, previews it live on a GPU-backed view, saves the
 * filtered result and hands its path to Act_Beauty. onCreate decodes the image named by the
 * "imagePath" extra and scales it to fit the screen. It then builds a strip of filter previews
 * whose view ids equal their filter index, so filter_names, image_effects and the click switch all
 * share one index. Tapping the save area calls saveImage, and onPictureSaved rebuilds the output
 * path from the shared fileName field. A side drawer offers rate, share, more-apps, privacy-policy
 * and six app promotions, all routed through the activity's own onClick.
 */
package com.evvemex.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.beauty.makeup.Act_Beauty;
import com.evvemex.beauty.makeup.Act_PrivacyPolicy;
import com.evvemex.beauty.makeup.NavigationDrawerHelper;
import com.evvemex.supportedclass.Global;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageView.OnPictureSavedListener;

public class Act_Filters extends Activity implements OnPictureSavedListener, OnClickListener{

     /**
      * Filter currently applied to mGPUImage; switchFilterTo compares against it to decide whether
      * a new filter replaces it.
      */
     private GPUImageFilter mFilter;
     private GPUImageView mGPUImage;
     /**
      * Reused on every pass of setIcon_Overlay, so after that loop it holds only the last preview
      * built.
      */
     private ImageView imageView;
     private View overlay_view;
     private String imagePath;
     /**
      * Preview drawables, indexed in step with filter_names; both arrays need the same length,
      * because the preview loops run over this one and read filter_names by the same index.
      */
     private Integer[] image_effects ;
     private LinearLayout effectsGallery;
     private TextView fil_name;
     /**
      * Set by saveImage and read later by onPictureSaved to rebuild the saved file's path, so the
      * two calls share it.
      */
     String fileName;
     String[] filter_names;
    
     
 	private ImageView Img_menu;
	/**
	 * Created in MyAdsCustomeMenuBar; the drawer click handlers and Ads_Dialog all toggle it.
	 */
	private NavigationDrawerHelper mNav;
	
	private LinearLayout lin_shareapp,lin_rateapp,lin_moreapp,lin_pp,lin_1,lin_2,lin_3,lin_4,lin_5,lin_6;
	private ImageView img_shareapp,img_rateapp,img_moreapp,img_pp,img_1,img_2,img_3,img_4,img_5,img_6;
	private TextView txt_shareapp,txt_rateapp,txt_moreapp,txt_pp,txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,txtacoutname;
	private View view_linepp;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actfilter);
		// Any exception while building the side menu is swallowed, so the filter screen still
		// loads without it.
		try {
			MyAdsCustomeMenuBar();
		} catch (Exception e) {}
		
		 mGPUImage = (GPUImageView) findViewById(R.id.gpuimage);
		 
		 // Expects the caller to pass a path that BitmapFactory can decode; the size reads below
		 // use the decoded bitmap directly.
		 imagePath = getIntent().getStringExtra("imagePath");

		 Bitmap source = null;
	        Bitmap scaledBitmap;
	        source = BitmapFactory.decodeFile(imagePath);
	        

	        // Get device dimensions
	        Display display = getWindowManager().getDefaultDisplay();
	        DisplayMetrics displayMetrics = new DisplayMetrics();
	        display.getMetrics(displayMetrics);
	        float deviceWidth = displayMetrics.widthPixels;
	        float deviceHeight = displayMetrics.heightPixels;
	        

	        // Get bitmap dimensions
	        float bitmapWidth = source.getWidth();
	        float bitmapHeight = source.getHeight();
	        
	        // Get image/device ratios
	        float widthRatio = bitmapWidth / bitmapHeight;
	        float heightRatio = bitmapHeight / bitmapWidth;
	        
	        // Fits by width when the image is wider than the screen, or when it is no taller than
	        // the screen and is either wide enough or not very tall. Example on a 1080x1920
	        // screen: a 3000x4000 photo is wider, so height becomes 1080*(4000/3000)=1440. An
	        // 800x1600 photo is not wider, not taller, widthRatio 0.5 and heightRatio 2.0, so the
	        // test fails and width becomes 1920*0.5=960.
	        if (bitmapWidth > deviceWidth || (!(bitmapHeight > deviceHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f)))) {
	            // Resize to device width
	            deviceHeight = deviceWidth * heightRatio;
	        } else {
	            // Resize to device height
	            deviceWidth = deviceHeight * widthRatio;
	        }
	        // Float sizes are truncated to int here; the false flag turns off bilinear filtering.
	        scaledBitmap = Bitmap.createScaledBitmap(source, (int)deviceWidth, (int)deviceHeight, false);
		 
	        // Sizes the GL view to exactly the scaled bitmap so the preview keeps its aspect
	        // ratio.
	        mGPUImage.getLayoutParams().height= scaledBitmap.getHeight();
			mGPUImage.getLayoutParams().width= scaledBitmap.getWidth();
			
		 mGPUImage.setImage(scaledBitmap);
		
		 Typeface tf= Typeface.createFromAsset(getAssets(), Global.FONT_STYLE); 
		 TextView textView=(TextView)findViewById(R.id.filtertextheader);	
		 textView.setTypeface(tf);
			
		 effectsGallery = (LinearLayout) findViewById(R.id.cameraLinFilter2); 
		
		 // Names shown under each filter preview
		 filter_names = new String[]{
				 "NONE","1977", "AMARO", "BRANNAN", "EARLYBIRD", "HEFE", "HUDSON", "INKWELL", "LOMO", "LORD KELVIN", "NASHVILLE", "RISE", "SIERRA", "SUTRO", "TOASTER", "VALENCIAL", "XPROLL","MONOCHROME", "VIGNETTE", "GRAYSCALE", "SEPIA",};
			 
		 // Twenty-one previews, one per name above; index 0 is the unfiltered entry.
		 image_effects = new Integer[]{
				 R.drawable.photofilter1,R.drawable.photofilter2,
				 R.drawable.photofilter3,R.drawable.photofilter4,
				 R.drawable.photofilter5,R.drawable.photofilter6,
				 R.drawable.photofilter7,R.drawable.photofilter8,
				 R.drawable.photofilter9,R.drawable.photofilter10,
				 R.drawable.photofilter11,R.drawable.photofilter12,
				 R.drawable.photofilter13,R.drawable.photofilter14,
				 R.drawable.photofilter15,R.drawable.photofilter16,
				 R.drawable.photofilter17,R.drawable.photofilter18,
				 R.drawable.photofilter19,R.drawable.photofilter20,
				 R.drawable.photofilter21
				 };
		 fil_name = (TextView) findViewById(R.id.cameraTxtEffects);
		 // Order matters: setIcon_Overlay assigns each preview the id equal to its index, and
		 // setIcon_Overlay1 looks the previews up by those ids.
		 setIcon_Overlay();
		 setIcon_Overlay1();
		 
		 // The whole save area starts the save; its completion arrives in onPictureSaved.
		 final View imgDone = findViewById(R.id.linfilter);
		 
		 imgDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				saveImage();
			}
		});
	}

		
	 /**
	  * Inflates one item_filter row per entry in image_effects, sets its label and drawable, and
	  * appends it to the horizontal gallery.
	  */
	 private void setIcon_Overlay()	
		{
			for (int i = 0; i < image_effects.length; i++) {

				// Inflated with a null parent, so the LinearLayout params set below decide the
				// child's size inside effectsGallery.
				overlay_view = getLayoutInflater().inflate(R.layout.item_filter,	null);
				
				imageView = (ImageView) overlay_view.findViewById(R.id.overlayImg);

				TextView overlay_txt = (TextView) overlay_view.findViewById(R.id.overlayTxt);
				overlay_txt.setText(filter_names[i]);
				overlay_txt.setTextSize(8);
				overlay_txt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

				// The preview's id is its filter index
				imageView.setId(i);
				// The view id set just above is what setIcon_Overlay1 and the click handler use to
				// find this preview again.
				imageView.setImageResource(image_effects[i]);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				imageView.setPadding(10, 10, 10, 10);
				effectsGallery.addView(overlay_view);
			}

		}
	 
	 /**
	  * Attaches a click listener to each preview built by setIcon_Overlay; each listener maps its
	  * preview's index to a GPU filter.
	  */
	 private void setIcon_Overlay1() {
			for (int i = 0; i < image_effects.length; i++) {

				// Works only because setIcon_Overlay already gave the previews ids 0 to length-1.
				final ImageView filterView = (ImageView) findViewById(i);

				filterView.setOnClickListener(new OnClickListener() {
					// Captured once when the listener is built; it equals the loop index and picks
					// both the label text and the switch case.
					final int index = filterView.getId();

					// Passes the filter index to GPUImageFilterTools.Applyeffects; the filter it
					// reports back is applied through switchFilterTo and then rendered.
					protected void Image_effect(int i) {
						new GPUImageFilterTools().Applyeffects(i,getApplicationContext(), new GPUImageFilterTools.OnGpuImageFilterChosenListener() {

							@Override
							public void onGpuImageFilterChosenListener(GPUImageFilter filter) {
								switchFilterTo(filter);
								mGPUImage.requestRender();
							}
						});
					}

					// Replaces mFilter when there is none yet, or when the new filter is of a
					// different class; a filter of the same class as the current one is ignored,
					// so a repeat tap does not rebuild it.
					private void switchFilterTo(final GPUImageFilter filter) {
						if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
							mFilter = filter;
							mGPUImage.setFilter(mFilter);
						}
					}

					@Override
					public void onClick(View v) {
						// Highlights the tapped preview with the top-bar colour and resets every
						// other preview to white, so only one is marked at a time.
						for (int i = 0 ; i < image_effects.length; i++) 
						{
							ImageView iv = (ImageView) findViewById(i);

							if (i == v.getId()) 
							{
								
								iv.setBackgroundColor(getResources().getColor(	R.color.colortopbar));
							}
							else
							{
								iv.setBackgroundColor(Color.WHITE);
							}
						} 
		
						// Shows the chosen filter's name in large text and posts a hide after five
						// seconds.
						fil_name.setVisibility(View.VISIBLE);
						fil_name.setText(filter_names[index]);
						fil_name.setTextSize(30f);
						fil_name.postDelayed(new Runnable() {
							public void run() {
								fil_name.setVisibility(View.INVISIBLE);
							}
						}, 5000);

					// Index 0 applies a white-balance filter as the neutral look, 1 to 16 go
					// through Applyeffects, and 17 to 20 build fixed GPUImage filter types
					// directly.
					switch (index) {

						case 0:			// NORMAL

							// Each direct filter needs requestRender afterwards so the view
							// redraws with the new filter.
							switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
							mGPUImage.requestRender();
						break;

						/*   ADDITIONAL  EFFECT  */
						case 1:
							Image_effect(1);
							break;
						case 2:
							Image_effect(2);
							break;
						case 3:
							Image_effect(3);
							break;
						case 4:
							Image_effect(4);
							break;

						case 5:
							Image_effect(5);
							break;

						case 6:
							Image_effect(6);
							break;

						case 7:
							Image_effect(7);
							break;

						case 8:
							Image_effect(8);
							break;

						case 9:
							Image_effect(9);
							break;

						case 10:
							Image_effect(10);

							break;

						case 11:
							Image_effect(11);
							break;

						case 12:
							Image_effect(12);
							break;

						case 13:
							Image_effect(13);
							break;

						case 14:
							Image_effect(14);
							break;

						case 15:
							Image_effect(15);
							break;

						case 16:
							Image_effect(16);
							break;

						/*   ADDITIONAL  FILTER  */
						case 17:
							// Indices 17 to 20 line up with the names MONOCHROME, VIGNETTE,
							// GRAYSCALE and SEPIA in filter_names.
							switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.MONOCHROME));
							mGPUImage.requestRender();
							break;

						case 18:
							switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.VIGNETTE));
							mGPUImage.requestRender();
							break;

						case 19:
							switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this,	GPUImageFilterTools.FilterType.GRAYSCALE));
							mGPUImage.requestRender();
							break;

						case 20:
							switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Filters.this, GPUImageFilterTools.FilterType.SEPIA));
							mGPUImage.requestRender();
							break;

					}

					}
				});
			}
		
		}
	 
	 
	  /**
	   * Starts an asynchronous save of the filtered image; the work continues in onPictureSaved.
	   */
	  private void saveImage()
	    {
	        // A millisecond timestamp names the file, for example 1700000000000.jpg, and is kept
	        // in fileName for the callback.
	        fileName = System.currentTimeMillis()+".jpg";

	        // GPUImageView writes the filtered image into Pictures/TEMP_FOLDER_NAME2 and reports
	        // completion to onPictureSaved on this activity.
	        mGPUImage.saveToPictures(Global.TEMP_FOLDER_NAME2, fileName ,this);
	        
	    }
	  
	  /**
	   * Runs after GPUImageView has written the file: it asks the media scanner to scan
	   * Global.FOLDER_NAME, then opens Act_Beauty on the new file. The scan completion handler
	   * does nothing.
	   */
	  @Override
	    public void onPictureSaved(Uri uri) {
		  	// Updating gallery or refresing gallery for showing captured image in gallery //
	        MediaScannerConnection.scanFile(Act_Filters.this, new String[]{Global.FOLDER_NAME},
	                    null, new MediaScannerConnection.OnScanCompletedListener() {
	                public void onScanCompleted(String path, Uri uri) {
	                }
	            });   
	  	
			 // Rebuilds the path saveToPictures wrote to: public Pictures directory, then
			 // TEMP_FOLDER_NAME2, then fileName.
			 File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		        // Must match the folder and name passed to saveToPictures in saveImage, or
		        // Act_Beauty receives a path that was never written.
		        File file = new File(sdCard, Global.TEMP_FOLDER_NAME2+"/"+fileName);
		 

		   // Act_Beauty reads the path from the same "imagePath" extra key that this activity
		   // reads in onCreate.
		   Intent intent = new Intent(Act_Filters .this, Act_Beauty.class);
		  intent.putExtra("imagePath", file.toString());
		   startActivity(intent);
		   // Only requests a collection; the runtime may ignore it.
		   System.gc();
	    }
	  
	  /**
	   * Scales bm to exactly newWidth by newHeight through a scale matrix. Example: 400x200 to
	   * 200x200 gives scaleWidth 0.5 and scaleHeight 1.0.
	   */
	  public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
	        int width = bm.getWidth();
	        int height = bm.getHeight();
	        float scaleWidth = ((float) newWidth) / width;
	        float scaleHeight = ((float) newHeight) / height;
	        // create a matrix for the manipulation
	        Matrix matrix = new Matrix();
	        // resize the bit map
	        matrix.postScale(scaleWidth, scaleHeight);
	        // recreate the new Bitmap
	        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,matrix, false);

	        // The input bitmap is recycled, so callers must not use bm after this returns.
	        bm.recycle();
	        return resizedBitmap;
	    }	


	/**
	 * Records the screen size in Global, attaches the navigation drawer, fills the six promotion
	 * slots from Global, and routes every drawer entry's clicks to this activity's onClick.
	 */
	private void MyAdsCustomeMenuBar() 
	{
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Ads_Dialog later sizes its layout from Global.Screenwidth, so this assignment has to run
		// before any promotion dialog opens.
		Global.Screenwidth = size.x;
		Global.Screenheight = size.y;
		
		// Puts the drawer layout behind the content; Img_menu toggles it open and shut.
		mNav = new NavigationDrawerHelper(this);
		mNav.setLeftBehindContentView(R.layout.k7531_39);

		// customize the SlideMenu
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
		img_1 = (ImageView) findViewById(R.id.img_1);
		img_2 = (ImageView) findViewById(R.id.img_2);
		img_3 = (ImageView) findViewById(R.id.img_3);
		img_4 = (ImageView) findViewById(R.id.img_4);
		img_5 = (ImageView) findViewById(R.id.img_5);
		img_6 = (ImageView) findViewById(R.id.img_6);

		
		// Slots 1 to 6 each take their icon, title, description, package and banner from the
		// matching numbered Global constants.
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
		
		

	// The row, its icon and its text all share one listener, so tapping any part of an entry acts
	// the same way.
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
		
		// Makes the privacy-policy entry and its divider line visible.
		view_linepp.setVisibility(View.VISIBLE);
		lin_pp.setVisibility(View.VISIBLE);
		

	}
	
	/**
	 * Dispatches drawer clicks by view id: rate, more apps and share open outside intents, slots 1
	 * to 6 open Ads_Dialog, and privacy policy opens Act_PrivacyPolicy. Previews are not routed
	 * here, since each has its own listener.
	 */
	@Override
	public void onClick(View v) {
		
		// Each group matches the row, icon and text ids of one drawer entry.
		if (v.getId() == R.id.lin_rateapp || v.getId() == R.id.img_rateapp
				|| v.getId() == R.id.txt_rateapp)
		{
			mNav.toggleLeftDrawer();
			try {
				
				// Opens this app's store page through a market: URI; if no app can handle it, the
				// exception is swallowed and nothing is shown.
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ getPackageName()));
				startActivity(intent);
				
			} catch (Exception e) {
			
			}
		}
		else if (v.getId() == R.id.lin_moreapp
				|| v.getId() == R.id.img_moreapp || v.getId() == R.id.txt_moreapp)
		{
			mNav.toggleLeftDrawer();
			try {
				
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(Global.MoreApps));
				startActivity(intent);
			} catch (Exception e) {
				
			}
		}
		else if (v.getId() == R.id.lin_shareapp
				|| v.getId() == R.id.img_shareapp || v.getId() == R.id.txt_shareapp)
		{
			mNav.toggleLeftDrawer();
			try {
				Intent sharingIntent = new Intent(
						Intent.ACTION_SEND);
				// Starts the share chooser target as a new task.
				sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String shareBody = getResources().getString(
						R.string.app_name)+":-\nCreate your cool photo with this awesome app. Please download via below link. \n";
				// The shared text is the app name, a fixed message and a Play Store web link built
				// from this app's package name.
				String shareSub = shareBody+"https://play.google.com/store/apps/details?id="
						+ getPackageName();
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareSub);
				startActivity(sharingIntent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Error , Please try Again", Toast.LENGTH_SHORT).show();
			}
		}
		
		else if (v.getId() == R.id.lin_1 || v.getId() == R.id.img_1 || v.getId() == R.id.txt_1)
		{
			// Passes true, so Ads_Dialog closes the drawer before it shows the promotion.
			Ads_Dialog(Global.APP_TITLE_1, Global.APP_DISCREAPTION_1, Global.APP_PACKAGENAME_1, Global.APP_BANNER_1, Global.APP_ICON_1, true);
		}
		
		else if (v.getId() == R.id.lin_2 || v.getId() == R.id.img_2 || v.getId() == R.id.txt_2)
		{
			Ads_Dialog(Global.APP_TITLE_2, Global.APP_DISCREAPTION_2, Global.APP_PACKAGENAME_2, Global.APP_BANNER_2, Global.APP_ICON_2, true);
		}
		
		else if (v.getId() == R.id.lin_3 || v.getId() == R.id.img_3 || v.getId() == R.id.txt_3)
		{
			Ads_Dialog(Global.APP_TITLE_3, Global.APP_DISCREAPTION_3, Global.APP_PACKAGENAME_3, Global.APP_BANNER_3, Global.APP_ICON_3, true);
		}
		
		else if (v.getId() == R.id.lin_4 || v.getId() == R.id.img_4 || v.getId() == R.id.txt_4)
		{
			Ads_Dialog(Global.APP_TITLE_4, Global.APP_DISCREAPTION_4, Global.APP_PACKAGENAME_4, Global.APP_BANNER_4, Global.APP_ICON_4, true);
		}
		
		else if (v.getId() == R.id.lin_5 || v.getId() == R.id.img_5 || v.getId() == R.id.txt_5)
		{
			Ads_Dialog(Global.APP_TITLE_5, Global.APP_DISCREAPTION_5, Global.APP_PACKAGENAME_5, Global.APP_BANNER_5, Global.APP_ICON_5, true);
		}
		
		else if (v.getId() == R.id.lin_6 || v.getId() == R.id.img_6 || v.getId() == R.id.txt_6)
		{
			Ads_Dialog(Global.APP_TITLE_6, Global.APP_DISCREAPTION_6, Global.APP_PACKAGENAME_6, Global.APP_BANNER_6, Global.APP_ICON_6, true);
		}
		
		else if (v.getId() == R.id.lin_pp
				|| v.getId() == R.id.img_pp || v.getId() == R.id.txt_pp)
		{
			// Act_PrivacyPolicy is opened only while a network connection is present; otherwise a toast is
			// shown.
			if(Global.isNetworkConnected(getApplicationContext()))
			{
				mNav.toggleLeftDrawer();
				startActivity(new Intent(Act_Filters.this, Act_PrivacyPolicy.class));
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
			}
			
		}
		
	}
	
	/**
	 * Shows a full-screen promotion for another app. banner_icon is the banner image, appicons is
	 * the small icon, and menu=true closes the side drawer first.
	 */
	private void Ads_Dialog(String title, String discreption, final String Packege, int banner_icon, int appicons, Boolean menu) {
		
		// The menu flag closes the drawer first, when the dialog is opened from it.
		if(menu)
		{
			mNav.toggleLeftDrawer();
		}
		
		final Dialog dialog;
		// A full-screen theme with a transparent window background, so only the layout's own views
		// are drawn.
		dialog = new Dialog(Act_Filters.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dialog.setContentView(R.layout.k7531_37);
		dialog.setCancelable(true);
		dialog.show();

		RelativeLayout main = (RelativeLayout) dialog
				.findViewById(R.id.main);
		LinearLayout lintop = (LinearLayout) dialog.findViewById(R.id.lintop);
		LinearLayout linbottom = (LinearLayout) dialog
				.findViewById(R.id.linbottom);
		Button btnInstall = (Button) dialog.findViewById(R.id.btninstall);

		// The content area is made as tall as the screen is wide, giving a square panel.
		main.getLayoutParams().height = Global.Screenwidth;

		ImageView imgbanner = (ImageView) dialog.findViewById(R.id.imgbanner);
		ImageView icons = (ImageView) dialog.findViewById(R.id.icons);
		TextView txt_appname = (TextView) dialog.findViewById(R.id.txt_appname);
		TextView txt_dis = (TextView) dialog.findViewById(R.id.txt_dis);

		imgbanner.setImageResource(banner_icon);
		icons.setImageResource(appicons);
		txt_appname.setText(title);
		txt_dis.setText(discreption);

		// The banner takes 55% of the screen width as its height, for example 1080*55/100=594
		// pixels.
		imgbanner.getLayoutParams().height = (Global.Screenwidth * 55) / 100;

		linbottom.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		lintop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		
		// Closes the dialog, then opens the promoted app's store page by package name; failures to
		// start the intent are ignored.
		btnInstall.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Packege)));
				} catch (Exception e) {
				}
			}
		});
	}

}
