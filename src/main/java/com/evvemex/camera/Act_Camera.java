/*
 * Runs a live camera preview through GPUImage with one of 21 selectable colour filters, and takes,
 * saves and hands off a single photo. The capture button or volume-down sets cap_clicked, disables
 * the controls, and starts countDown on seekBarValue. It then posts mMyRunnable after `time`
 * seconds; that runnable focuses if needed and calls takePicture. saveImage then writes temp.jpg,
 * and showPreview starts Act_Camera_Preview and finishes this screen. CameraLoader opens the
 * camera in onResume and releases it in onPause; onPause also saves the remaining countdown so
 * onResume can restart it. Gallery picks go through ImageChooserManager, onActivityResult,
 * onImageChosen and verifyImagePath to Act_Filters.
 */
package com.evvemex.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.supportedclass.Global;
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
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Implements ImageChooserListener so that images picked from the gallery come back to
 * onImageChosen or onError.
 */
public class Act_Camera extends Activity implements ImageChooserListener{
	
	private Context mContext;
	private ImageButton capture, filters;
	private ImageButton timer, rectangle, square, random_filter, gallery;
	/**
	 * Set true on every volume-down press and cleared by a handler 10 s later; while true, further
	 * volume-down presses only show a toast.
	 */
	boolean CapturePiconWork=false;
	ImageView imageView;
	private View overlay_view;
	private View strip1, strip2;
	Animation animation;
	private ImageButton hide;
	int currentapiVersion;
	private LinearLayout bar2, bar3, fil_layout, timer_layout;
	private int chooserType;
	private RelativeLayout camera_layout;
	private ImageView line;
	
	private TextView fil_name;
	/**
	 * Parallel to image_effects: entry i names thumbnail i and the effect index i passed to
	 * Image_effect, so both arrays must keep the same length and order (21 entries each).
	 */
	String[] filter_names =  
	{"NONE", "1977", "AMARO", "BRANNAN", "EARLYBIRD", "HEFE", "HUDSON", "INKWELL", "LOMO", 
     "LORD KELVIN", "NASHVILLE", "RISE", "SIERRA", "SUTRO", "TOASTER", "VALENCIAL", "XPROLL", 
     "MONOCHROME", "VIGNETTE", "GRAYSCALE", "SEPIA"};
	
	/**
	 * 1 after the rectangle button shows the black strips, 0 after the square button hides them;
	 * passed to the preview screen as "flag".
	 */
	int flag = 0;
	int filterIndex=0;
	/**
	 * Updated by countDown to the number currently on screen; onPause copies it into
	 * count_onresume so onResume can resume from that number.
	 */
	int count_onpause=0;
	int count_onresume=0;
	/**
	 * Becomes true when a capture is started and stays true; it decides whether onPause, onResume
	 * and resetFilters touch myHandler and the countdown, and blocks volume-down captures.
	 */
	boolean cap_clicked=false;
	ImageView iv;
	TextView text_animation= null;
	/**
	 * Decoded JPEG from the last capture; kept in a field so the storage-permission result can
	 * call saveImage with it again.
	 */
	Bitmap cap_bitmap= null;
	private SeekBar time_bar;
	private TextView seekBarValue;
	ProgressDialog dialog;
	// Interface
	private LinearLayout effectsGallery;
	private View background;
	private ImageButton switch_camera;
	private static final int REQUEST_PERMISSION_CAMERA = 111;
	private static Toast toast;
	// GPUImage
	private GPUImage mGPUImage;
	private GPUImageFilter mFilter;
	private String filePath;
	private ImageChooserManager imageChooserManager;
	private String selectedImagePath;
	/**
	 * Set to the active filter just before the preview screen is started; being static, it stays
	 * reachable after this activity finishes.
	 */
	static GPUImageFilter filter;
	GLSurfaceView glSurfaceView;
	// Camera
	private CameraLoader mCamera;
	private CameraHelper mCameraHelper;
	/**
	 * Time of the last accepted camera switch, used for a 2500 ms debounce.
	 */
	private long mLastClickTime = 0;
	private static final int REQUEST_PERMISSION_STORAGE = 110;
	private static final int REQUEST_PERMISSION_STORAGE1 = 100;
	Handler myHandler;
	private static final int PICTURE_SIZE_MAX_WIDTH = 1280;

	/**
	 * One thumbnail per filter; its position is the filter index and also the view id given to its
	 * ImageView in setIcon_Overlay.
	 */
	private Integer[] image_effects = {
			 R.drawable.photofilter1, R.drawable.photofilter2, R.drawable.photofilter3,
		     R.drawable.photofilter4, R.drawable.photofilter5, R.drawable.photofilter6,R.drawable.photofilter7,
		     R.drawable.photofilter8, R.drawable.photofilter9, R.drawable.photofilter10,  
		     R.drawable.photofilter11, R.drawable.photofilter12, R.drawable.photofilter13,  
		     R.drawable.photofilter14, R.drawable.photofilter15, R.drawable.photofilter16,
		     R.drawable.photofilter17, R.drawable.photofilter18, R.drawable.photofilter19,  
		     R.drawable.photofilter20, R.drawable.photofilter21};
   
	/**
	 * Returns a uniform random index in [0, array.length), not an element; with 21 effects the
	 * result is 0 to 20. An empty array makes nextInt throw IllegalArgumentException.
	 */
	public static int getRandom(Integer[] array) {
	    int rnd = new Random().nextInt(array.length);
	return rnd;
	}
	
	 @SuppressLint("NewApi")
	@Override
	    protected void onCreate(final Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.act_camera);
	        mContext = this;
	        
	        currentapiVersion = Build.VERSION.SDK_INT;
	        timer = (ImageButton) findViewById(R.id.cameraIBTimer);
	        filters = (ImageButton) findViewById(R.id.cameraIBFilter);
	        
	        switch_camera = (ImageButton) findViewById(R.id.cameraSwitch);
	        capture = (ImageButton) findViewById(R.id.cameraCapture);
	                
	       
	        random_filter = (ImageButton) findViewById(R.id.cameraIBRandomFilter);
			effectsGallery = (LinearLayout) findViewById(R.id.cameraLinFilter2);
			fil_layout = (LinearLayout) findViewById(R.id.cameraLinFIlter);
			hide = (ImageButton)findViewById(R.id.cameraIBClose);
			square = (ImageButton)findViewById(R.id.cameraIBSquare);
			rectangle = (ImageButton)findViewById(R.id.cameraIBRect);
			gallery = (ImageButton) findViewById(R.id.cameraIBGallery);
			glSurfaceView = (GLSurfaceView) findViewById(R.id.cameraGLSurfaceView);
		    camera_layout = (RelativeLayout)findViewById(R.id.cameraRelMain);
		    fil_name = (TextView)findViewById(R.id.cameraTxtEffects);
		    seekBarValue = (TextView) findViewById(R.id.cameraTxtTimeSet);
		    strip1 = findViewById(R.id.cameraViewStrip1);
		    strip2 = findViewById(R.id.cameraViewStrip2);
		    background  = findViewById(R.id.cameraViewBack);
		    time_bar = (SeekBar) findViewById(R.id.cameraSeekbar);
		    timer_layout = (LinearLayout)findViewById(R.id.cameraLinSeekbar);
		    bar2 = (LinearLayout) findViewById(R.id.cameraLinBottom1);
		    bar3 = (LinearLayout) findViewById(R.id.cameraLinBottom2);		   
		    line = (ImageView)findViewById(R.id.cameraImgSPace);
		  	  mCameraHelper = new CameraHelper(this);
		        mCamera = new CameraLoader();
		 
		        mGPUImage = new GPUImage(mContext);
		        mGPUImage.setGLSurfaceView(glSurfaceView);
		        
				// Feeds the static rotation field continuously until onDestroy disables it;
				// showPreview sends the last value it recorded.
				myOrientationEventListener = new RotationListener(this, SensorManager.SENSOR_DELAY_NORMAL);
				myOrientationEventListener.enable();
			
			// Switching only makes sense when both a front and a back camera exist, so otherwise
			// the button is removed from the layout.
			if (!mCameraHelper.hasFrontCamera() || !mCameraHelper.hasBackCamera()) {
				switch_camera.setVisibility(View.GONE);
			}
			
			// Starts with effect 0, shows its name large for 5 s, and hides the background view
			// after 1 s.
			Image_effect(0);
		    fil_name.setVisibility(View.VISIBLE);
			fil_name.setText(filter_names[0]);
			   fil_name.setTextSize(30);
			   fil_name.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						fil_name.setVisibility(View.INVISIBLE);
					}
				}, 5000);
			   background.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						background.setVisibility(View.INVISIBLE);
					}
				}, 1000);
			   
		   // Each tool button resets all five icons to their default drawables before acting; the
		   // other listeners repeat this step.
		   timer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				random_filter.setImageResource(R.drawable.camera_shuffle);
				gallery.setImageResource(R.drawable.camera_album);
				rectangle.setImageResource(R.drawable.camera_rectangle);
				square.setImageResource(R.drawable.camera_square);
				timer.setImageResource(R.drawable.camera_timer);
				timer_layout.setVisibility(View.VISIBLE);
				// A new listener replaces the previous one each time the timer button is pressed,
				// so only one is ever active.
				time_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					 }
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Dividing by 1 and multiplying by 1 leaves progress unchanged; time is
						// parsed back from the label, so progress 5 shows "5" and sets time to 5
						// seconds.
						int progressChanged = progress / 1 * 1;
			                   seekBarValue.setText(String.valueOf(progressChanged));
						  time = Integer.parseInt(seekBarValue.getText().toString());
					}
				});
			}
		});
		   
		   random_filter.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				random_filter.setImageResource(R.drawable.camera_shuffle);
				gallery.setImageResource(R.drawable.camera_album);
				rectangle.setImageResource(R.drawable.camera_rectangle);
				square.setImageResource(R.drawable.camera_square);
				timer.setImageResource(R.drawable.camera_timer);
				filterIndex = getRandom(image_effects);
				Image_effect(filterIndex);
			    fil_name.setVisibility(View.VISIBLE);
				fil_name.setText(filter_names[filterIndex]);
				   fil_name.setTextSize(30);
				   fil_name.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							fil_name.setVisibility(View.INVISIBLE);
						}
					}, 5000);
				setIcon_Overlay2(filterIndex);
			}
		});
		   
		   square.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				random_filter.setImageResource(R.drawable.camera_shuffle);
				gallery.setImageResource(R.drawable.camera_album);
				rectangle.setImageResource(R.drawable.camera_rectangle);
				square.setImageResource(R.drawable.camera_square);
				timer.setImageResource(R.drawable.camera_timer);
				flag=0;
				square.setVisibility(View.INVISIBLE);
				 rectangle.setVisibility(View.VISIBLE);
				 strip1.setVisibility(View.INVISIBLE);
				 strip2.setVisibility(View.INVISIBLE);
			}
		});
		   
		   rectangle.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				random_filter.setImageResource(R.drawable.camera_shuffle);
				gallery.setImageResource(R.drawable.camera_album);
				rectangle.setImageResource(R.drawable.camera_rectangle);
				square.setImageResource(R.drawable.camera_square);
				timer.setImageResource(R.drawable.camera_timer);
				flag=1;
				// Uses the laid-out size of the preview container, which is only non-zero after
				// layout has run.
				int width = camera_layout.getWidth();
				int height = camera_layout.getHeight();
				
				// Black strips above and below the preview leave a square area
				 final ViewGroup.LayoutParams parm = strip1.getLayoutParams(); 	
				
				// Each strip takes half of the excess height; for a 1080x1920 container each strip
				// is 420 px, leaving a 1080x1080 square between them.
				parm.height = (height-width)/2;
				parm.width= width;
				strip1.setLayoutParams(parm);
				final ViewGroup.LayoutParams parm1 = strip2.getLayoutParams();
				parm1.height = (height-width)/2;
				parm1.width=width;
				strip2.setLayoutParams(parm1);
				square.setVisibility(View.VISIBLE);
				 rectangle.setVisibility(View.INVISIBLE);
				 strip1.setVisibility(View.VISIBLE);
				 strip2.setVisibility(View.VISIBLE);
			}
		});
		   
		   switch_camera.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Presses within 2500 ms of the last accepted switch are ignored, so the
					 // camera is not released and reopened in quick succession.
					 if (SystemClock.elapsedRealtime() - mLastClickTime >= 2500){
					    mLastClickTime = SystemClock.elapsedRealtime();
							mCamera.switchCamera();
				    }
				}
			});
		   
		   capture.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					 cap_clicked=true;
					random_filter.setImageResource(R.drawable.camera_shuffle);
					gallery.setImageResource(R.drawable.camera_album);
					rectangle.setImageResource(R.drawable.camera_rectangle);
					square.setImageResource(R.drawable.camera_square);
					timer.setImageResource(R.drawable.camera_timer);
					// The controls stay disabled until the screen is finished or restarted, or
					// onResume re-enables them.
					disableall();
					timer_layout.setVisibility(View.GONE);
					 gallery.setEnabled(false);
					 
					 // The countdown and the capture delay use the same `time`, so the digits
					 // reach zero as mMyRunnable runs; with time 0 the label is cleared and the
					 // capture is posted with no delay.
					 countDown(seekBarValue, time);
				     myHandler = new Handler();
				        myHandler.postDelayed(mMyRunnable, time*1000);
							
				}
			});
		   
		   hide.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Closes the filter strip and re-enables capture, which the filters button
					// disabled when it opened the strip.
					fil_layout.setVisibility(View.INVISIBLE);
					bar2.setVisibility(View.VISIBLE);
					bar3.setVisibility(View.VISIBLE);
					line.setVisibility(View.VISIBLE);
					capture.setEnabled(true);
				}
			});
		   
		   filters.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					random_filter.setImageResource(R.drawable.camera_shuffle);
					gallery.setImageResource(R.drawable.camera_album);
					rectangle.setImageResource(R.drawable.camera_rectangle);
					square.setImageResource(R.drawable.camera_square);
					timer.setImageResource(R.drawable.camera_timer);
					bar2.setVisibility(View.GONE);
					bar3.setVisibility(View.INVISIBLE);
					line.setVisibility(View.GONE);
					timer_layout.setVisibility(View.GONE);
					fil_layout.setVisibility(View.VISIBLE);
					capture.setEnabled(false);
					// Attaches click listeners to the thumbnails each time the strip is opened;
					// each new listener replaces the previous one on the same view.
					setIcon_Overlay1();
				}
			});
		   
		   gallery.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					chooseImage();
				}
			});
	        
			// setIcon_Overlay must run before setIcon_Overlay3, because the latter finds the
			// thumbnail by the id that setIcon_Overlay assigns.
			setIcon_Overlay();
			setIcon_Overlay3(filterIndex);
			// switchFilterTo installs this white-balance filter only if mFilter is still null or
			// holds a filter of another class.
			switchFilterTo(GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
	        mGPUImage.requestRender();
	    }
	 
	
	 
	/**
	 * Shows n and fades it out over one second. When the fade ends it calls itself with n - 1, and
	 * at 0 it clears the label. For time 3 the label shows 3, 2 and 1 and is cleared after about 3
	 * s, matching the 3000 ms capture delay. The parameters shadow the fields of the same name;
	 * each step writes its number into the count_onpause field so that onPause knows how much is
	 * left.
	 */
	private void countDown(final TextView text_animation, final int count_onpause){
		 this.text_animation = text_animation;
		if (count_onpause == 0) {
            text_animation.setText("");
            return;
        }
		text_animation.setText(String.valueOf(count_onpause));
		animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(1000); // duration - one second
     
        this.count_onpause=count_onpause;
        animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				countDown(Act_Camera.this.text_animation, count_onpause-1);
			}
		});
        this.text_animation.startAnimation(animation);
		
	}
	    
	    @Override
	protected void onResume() {
		// With no timer set the controls are simply re-enabled. With a timer and a capture
		// pending, the countdown restarts from count_onresume; for example, pausing while "3" is
		// shown resumes a 3-second countdown and a 3000 ms delay.
		if(time<=0){
			enableall();
		}else{
		if(cap_clicked){
			disableall();

			seekBarValue.setText(String.valueOf(count_onresume));
			countDown(seekBarValue, count_onresume);
			myHandler.postDelayed(mMyRunnable, count_onresume*1000);
		}else
			enableall();

		}
		 super.onResume();
		    // The camera is reopened after the countdown state is restored, and before the
		    // rescheduled capture can run.
		    mCamera.onResume();
	}
	 
	    /**
	     * Countdown length in seconds, taken from the seek bar; 0 means the capture is posted
	     * without delay.
	     */
	    int time = 0;
	   
		@Override
	protected void onPause() {
			// Cancels the pending capture and the running fade before the camera is released, so
			// the capture cannot run against a released camera; the remaining count is kept for
			// onResume.
			if(cap_clicked){
			     myHandler.removeCallbacks(mMyRunnable);
			        myHandler.removeMessages(0);
			        text_animation.clearAnimation();
			         count_onresume = count_onpause;
			         
			}
			 mCamera.onPause();
	    super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops orientation updates so the listener no longer writes to the static rotation field.
		myOrientationEventListener.disable();
		super.onDestroy();
	}
  
	/**
	 * Static so the camera choice carries over to a new instance of this screen, such as the one
	 * started by restartAfterFailedCapture. On a device with exactly two cameras, 0 reopens camera
	 * id 1 and 1 reopens camera id 0; the default of 0 therefore opens id 1 first.
	 */
	private static int count;


/**
 * Holds the one open Camera and its id; setUpCamera opens it and releaseCamera closes it, and the
 * activity reaches mCameraInstance directly for focus and capture.
 */
private class CameraLoader {

    private int mCurrentCameraId = 0;
    private Camera mCameraInstance;

    /**
     * The choice goes through the static count only when there are exactly two cameras; any other
     * number of cameras opens id 0.
     */
    public void onResume() {
    	if(mCameraHelper.getNumberOfCameras()!=2){
    		mCurrentCameraId = 0;
    	}else{
    	if(count ==0){
    		mCurrentCameraId = 1;
    	}else{
    		mCurrentCameraId = 0;
    	}
    	}
        setUpCamera(mCurrentCameraId);
    }

    public void onPause() {
		releaseCamera();
    }

    /**
     * Releases first so a new camera can be opened, then moves to the next id modulo the camera
     * count: with two cameras 0 becomes 1 and 1 becomes 0. The new id is recorded in count so it
     * survives a restart.
     */
    public void switchCamera() {
		releaseCamera();
		mCurrentCameraId = (mCurrentCameraId + 1)
				% mCameraHelper.getNumberOfCameras();
		if (mCurrentCameraId == 1) {
			count = 0;
		} else {
			count = 1;
		}
		setUpCamera(mCurrentCameraId);
	}

    private void setUpCamera(final int id) {
		try {
			// The camera is opened only when none is held. If opening fails, mCameraInstance stays
			// null, and the NullPointerException from getParameters is caught below, so the
			// preview is not set up and the user is told.
			if (mCameraInstance == null) {
				mCameraInstance = getCameraInstance(id);
			}
			Camera.Parameters parameters = mCamera.mCameraInstance
					.getParameters();
			// Asks for the supported preview size nearest 640x480 (4:3); the picture size is
			// chosen separately by determineBestPictureSize.
			Camera.Size previewSize = getOptimalPreviewSize(
					parameters.getSupportedPreviewSizes(), 640, 480);
			Camera.Size pictureSize = determineBestPictureSize(parameters);
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			parameters.setPictureSize(pictureSize.width, pictureSize.height);
			parameters.setJpegQuality(100);
			// Sets the raw "orientation" parameter to "portrait"; the rotation GPUImage applies to
			// the preview comes from getCameraDisplayOrientation below.
			parameters.set("orientation", "portrait");
			List<String> focusModes = parameters.getSupportedFocusModes();
			// Continuous-picture focus is used only where supported; CaptureRunnable checks this
			// mode to decide whether autoFocus has to run before the shot.
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			mCameraInstance.setParameters(parameters);

			int orientation = mCameraHelper.getCameraDisplayOrientation(
					(Activity) mContext, mCurrentCameraId);
			CameraHelper.CameraInfo2 cameraInfo = new CameraHelper.CameraInfo2();
			mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
			// Front-facing frames are mirrored horizontally when passed to GPUImage.
			final boolean flipHorizontal = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
			if (mCameraInstance != null) {
				mGPUImage.setUpCamera(mCameraInstance, orientation,
						flipHorizontal, false);
			}
		} catch (final NullPointerException e) {
			showToast("There is some problem in opening the camera, try again");
		}
	}
    
    /**
     * Any exception from openCamera is logged and turned into a null return, which setUpCamera
     * handles through its NullPointerException catch.
     */
    private Camera getCameraInstance(final int id) {
		Camera c = null;
		try {
			c = mCameraHelper.openCamera(id);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * With no camera open the first call throws NullPointerException, which is swallowed, so a
	 * repeated release does nothing. The field is set to null so the next setUpCamera opens a
	 * fresh camera.
	 */
	private void releaseCamera() {
		try {
			mCamera.mCameraInstance.setPreviewCallback(null);
			mCameraInstance.stopPreview();
			mCameraInstance.release();
			mCameraInstance = null;
		} catch (final NullPointerException e) {
		}
	}

}


	 /**
	  * Inflates one thumbnail item per filter into the effects strip, labelled from filter_names.
	  * Each ImageView gets its index as its id, so the other overlay methods can find it with
	  * findViewById(i).
	  */
	 private void setIcon_Overlay() {
	        for (int i = 0; i < image_effects.length; i++) {
	                    
	        overlay_view = getLayoutInflater().inflate(R.layout.item_overlay, null);
	        imageView = (ImageView) overlay_view.findViewById(R.id.overlayImg);
	        TextView textView = (TextView)overlay_view.findViewById(R.id.overlayTxt);
	        textView.setText(filter_names[i]);
	        textView.setTextSize(8);
	        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	        // The thumbnail's view id is its filter index
	        imageView.setId(i);
	        imageView.setImageResource(image_effects[i]);
	        imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	        imageView.setPadding(5, 5, 5, 5);
	        effectsGallery.addView(overlay_view);
	        
	            
	        }
	    }
	 
	 /**
	  * Marks the thumbnail with id selectedIndex with a black background and leaves the others
	  * unchanged.
	  */
	 private void setIcon_Overlay3(int selectedIndex){
			iv = (ImageView) findViewById(selectedIndex);
			 iv.setBackgroundColor(Color.BLACK);
		 } 
		 
		 /**
		  * Black background for the thumbnail at selectedIndex and white for every other one, so
		  * exactly one appears selected.
		  */
		 private void setIcon_Overlay2(int selectedIndex){
		        
		       
			 for (int i = 0; i < image_effects.length; i++) {
		 
				    iv = (ImageView) findViewById(i);
				    
				    if(selectedIndex==i){
				    	iv.setBackgroundColor(Color.BLACK);
				    }else{
				    	iv.setBackgroundColor(Color.WHITE);
				    }
				    
		 
			}
		 }
		 /**
		  * For each thumbnail, the click highlights it, shows its name for 5 s and applies its
		  * filter. Index 0 and indexes 17 to 20 create a filter directly with createFilterForType;
		  * indexes 1 to 16 go through Image_effect.
		  */
		 private void setIcon_Overlay1() {
		        for (int i = 0; i < image_effects.length; i++) {
		 
				    final ImageView thumbnail = (ImageView) findViewById(i);
				    
				    thumbnail.setOnClickListener(new View.OnClickListener() {
		 
					    // The index is read once, when the listener is built, from the id
					    // setIcon_Overlay assigned.
					    int effectIndex = thumbnail.getId();
					    @SuppressWarnings("deprecation")
						@Override
					    public void onClick(View v) {
					    	for (int i = 0; i < image_effects.length; i++) {
								 
							    ImageView item = (ImageView) findViewById(i);
							    if(i==v.getId()){
							    	item.setBackgroundColor(Color.BLACK);
							    }else{
							    	item.setBackgroundColor(Color.WHITE);
							    }
							  
					    }
					    fil_name.setVisibility(View.VISIBLE);
						fil_name.setText(filter_names[effectIndex]);
						   fil_name.setTextSize(30);
						   fil_name.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									fil_name.setVisibility(View.INVISIBLE);
								}
							}, 5000);
					      switch (effectIndex) {
					        case 0:
					            switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Camera.this, GPUImageFilterTools.FilterType.WHITE_BALANCE));
							      mGPUImage.requestRender();
					            break;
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
					        case 17:
					        	switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Camera.this, GPUImageFilterTools.FilterType.MONOCHROME));
							     mGPUImage.requestRender();
					            break;
					        case 18:
					        	switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Camera.this, GPUImageFilterTools.FilterType.VIGNETTE));
								mGPUImage.requestRender();
					            break;
					        case 19:
					        	switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Camera.this, GPUImageFilterTools.FilterType.GRAYSCALE));
								mGPUImage.requestRender();
					            break;
					        case 20:
					        	switchFilterTo(GPUImageFilterTools.createFilterForType(Act_Camera.this, GPUImageFilterTools.FilterType.SEPIA));
								mGPUImage.requestRender();
					            break;
		 
					      }
					    }
		 
					    });
			
		        }
		 }
	 
	 /**
	  * Passes the index to GPUImageFilterTools.Applyeffects; whenever its listener delivers a
	  * filter, that filter goes through switchFilterTo and a render is requested.
	  */
	 protected void Image_effect(int selectedIndex) {
			new GPUImageFilterTools().Applyeffects(selectedIndex, getApplicationContext(), new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
 
            @Override
            public void onGpuImageFilterChosenListener(final GPUImageFilter filter) {
                switchFilterTo(filter);
                mGPUImage.requestRender();
            }
 
       });
 
    }
	/**
	 * A new filter replaces the current one only if none is set yet, or if it is non-null and of a
	 * different class. A null filter, or another filter of the same class with different settings,
	 * leaves the current one in place.
	 */
	private void switchFilterTo(final GPUImageFilter filter) {
       if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
      mFilter = filter;
            mGPUImage.setFilter(mFilter);
       }
   }
	/**
	 * The JPEG callback decodes the full-size image as ARGB_8888, switches the surface to render
	 * only on request, and passes the bitmap to saveImage, which leads on to the preview screen.
	 */
	private void takePicture() {
		
		mCamera.mCameraInstance.takePicture(null, null,
				new Camera.PictureCallback() {
					@Override
					public void onPictureTaken(byte[] data, Camera camera) {
						
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						options.inPurgeable = true;
						options.inInputShareable = true;
						cap_bitmap = BitmapFactory.decodeByteArray(
								data, 0, data.length, options);
						glSurfaceView
								.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
						saveImage(cap_bitmap);

					}
				});
	
	}
	
	/**
	 * Runs after the countdown. With no open camera it restarts the screen. In continuous-picture
	 * focus mode it shoots at once; otherwise it requests autoFocus and shoots in the callback. A
	 * RuntimeException from takePicture also restarts the screen.
	 */
	class CaptureRunnable implements Runnable {
		@SuppressWarnings("deprecation")
		@Override
		public void run() {
			if (mCamera.mCameraInstance == null) {
				restartAfterFailedCapture();
				return;
			}
			if (mCamera.mCameraInstance.getParameters().getFocusMode()
					.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				Log.i("focus mode continously", "Supported: ");
				try {
					takePicture();
				} catch (RuntimeException e) {
					restartAfterFailedCapture();
				}
			} else {
				mCamera.mCameraInstance.autoFocus(new FocusCallback());
			}
		}

		class FocusCallback implements Camera.AutoFocusCallback {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				Log.i("focus mode continously", "not Supported: ");
				try {
					takePicture();
				} catch (RuntimeException e) {
					restartAfterFailedCapture();
				}

			}

		}
	}
	
	/**
	 * Target ratio 640/480 = 1.33. Sizes within 0.1 of it qualify, and the one whose height is
	 * closest to 480 wins: 1280x720 (1.78) is skipped and 640x480 wins with a difference of 0. If
	 * none qualify, the size with the closest height is chosen regardless of ratio. A null list
	 * returns null.
	 */
	private Camera.Size getOptimalPreviewSize(final List<Camera.Size> sizes,
			final int width, final int height) {
		final double ASPECT_TOLERANCE = 0.1;
		final double targetRatio = (double) width / height;
		if (sizes == null)
			return null;
		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		int targetHeight = height;
		for (final Camera.Size size : sizes) {
			final double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
				continue;
			}
			if (Math.abs(size.height - targetHeight) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}
		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (final Camera.Size size : sizes) {
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;
	}
	
	private Camera.Size determineBestPictureSize(final Camera.Parameters params) {
		final List<Camera.Size> sizes = params.getSupportedPictureSizes();
		final Camera.Size size = determineBestSize(sizes, PICTURE_SIZE_MAX_WIDTH);
		return size;
	}

	/**
	 * Keeps the widest size that passes the 4:3 check and is no wider than PICTURE_SIZE_MAX_WIDTH
	 * (1280). The check compares width/4 with height/3 in integer division: 1280x960 gives 320 ==
	 * 320 and passes, while 1280x720 gives 320 vs 240 and fails. If nothing passes, the first size
	 * in the list is returned, so an empty list throws IndexOutOfBoundsException.
	 */
	protected Camera.Size determineBestSize(
			final List<Camera.Size> sizes, final int widthThreshold) {
		Camera.Size bestSize = null;
		for (final Camera.Size currentSize : sizes) {
			final boolean isDesiredRatio = (currentSize.width / 4) == (currentSize.height / 3);
			final boolean isBetterSize = (bestSize == null || currentSize.width > bestSize.width);
			final boolean isInBounds = currentSize.width <= PICTURE_SIZE_MAX_WIDTH;
			if (isDesiredRatio && isInBounds && isBetterSize) {
				bestSize = currentSize;
			}
		}
		if (bestSize == null) {
			return sizes.get(0);
		}
		return bestSize;
	}
	@Override
	public void onBackPressed() {
		// With the filter strip open, back only closes it and re-enables capture; otherwise it
		// cancels any pending capture and finishes through resetFilters.
		if(fil_layout.getVisibility()==View.VISIBLE){
			bar2.setVisibility(View.VISIBLE);
			bar3.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			fil_layout.setVisibility(View.INVISIBLE);
			capture.setEnabled(true);
		}else{
		square.setImageResource(R.drawable.camera_square);
		rectangle.setImageResource(R.drawable.camera_rectangle);
		gallery.setImageResource(R.drawable.camera_album);
		random_filter.setImageResource(R.drawable.camera_shuffle);
		timer.setImageResource(R.drawable.camera_timer);
		resetFilters();
		}
	}
	
	public void showPreview(String filePath){
		
		// Hands on the active filter through the static field. The extras carry the saved path,
		// the strip mode, the last orientation reading and the camera id; this screen then
		// finishes.
		filter = mFilter;
		 Intent alreadyEdittedIntent = new Intent(mContext,
		            Act_Camera_Preview.class);
		 	alreadyEdittedIntent.putExtra("file_cap", filePath);
		    alreadyEdittedIntent.putExtra("flag", flag);
		    // Last raw reading from RotationListener: 0 to 359, or
		    // OrientationEventListener.ORIENTATION_UNKNOWN (-1) when no direction could be
		    // determined.
		    alreadyEdittedIntent.putExtra("rotation", rotation);
		    alreadyEdittedIntent.putExtra("cameraId", mCamera.mCurrentCameraId);
			startActivity(alreadyEdittedIntent);
			finish();
	}
	
	/**
	 * A single shared instance, so removeCallbacks in onPause and resetFilters can cancel the
	 * exact capture that was posted.
	 */
	private Runnable mMyRunnable = new CaptureRunnable();
	
	public void resetFilters() {		
		// Only a started capture has a handler and an animated label to cancel; countDown with 0
		// leaves the label empty.
		if(cap_clicked){
		     myHandler.removeCallbacks(mMyRunnable);
		        myHandler.removeMessages(0);
		        text_animation.setAnimation(null);
		        text_animation.setText("");
		        seekBarValue.setText("");
		        seekBarValue.setText(String.valueOf(0));
		        countDown(seekBarValue, 0);
		}
		
	    enableall();
		finish();
	}
	
	/**
	 * Writes the bitmap as a quality-100 JPEG to Global.FOLDER_NAME + "temp.jpg", so each capture
	 * overwrites the last. The folder name is joined directly to the file name, so it needs a
	 * trailing separator. The file is then passed to the media scanner and the preview opens.
	 */
	@SuppressWarnings("deprecation")
	private void saveImage(Bitmap finalBitmap) {
		
		   File file = null;
		   String imageDirectory = Global.FOLDER_NAME;
		     new File(imageDirectory).mkdirs();
		     String imageStorePath = null;
		     FileOutputStream fos = null;
		
		     try
		     {
		         BitmapFactory.Options options = new BitmapFactory.Options();
				 options.inSampleSize = 5;
		    	 imageStorePath = imageDirectory + "temp.jpg";
		         file =  new File(imageStorePath);  
		         fos = new FileOutputStream(file);       
		     }
		     catch (FileNotFoundException e)
		     {
		    	 // When the file cannot be created the user is told and the camera screen restarts.
		    	 restartAfterFailedCapture();
		    	 return;
		     }
		
		     try
		     {
		         BufferedOutputStream bos = new BufferedOutputStream(fos);   
		         try
		         {
		             // A null bitmap makes compress throw NullPointerException, which is
		             // swallowed; the stream is still closed in finally.
		             finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		             bos.flush();
		         }     
		         catch (NullPointerException e)
		         {
		         }
		         finally
		         {
		             bos.close();
		         }
		        
		         MediaScannerConnection.scanFile(mContext,
						new String[] { imageStorePath },
						null,
						new MediaScannerConnection.OnScanCompletedListener() {
							public void onScanCompleted(String path,
									Uri uri) {
								
							}
						});
		         
		     }
		     catch (IOException e)
		     {
		    	 restartAfterFailedCapture();
		    	 return;
		     }
		     // The preview opens only once the picture has been written.
		     showPreview(imageStorePath);
		     
		 
	}
	
	/**
	 * Disables all eight tool buttons while a capture is pending; enableall below reverses exactly
	 * the same set.
	 */
	public void disableall(){
		 
		 switch_camera.setEnabled(false);
		 capture.setEnabled(false);
		 timer.setEnabled(false);
		 rectangle.setEnabled(false);
		 square.setEnabled(false);
		 random_filter.setEnabled(false);
		 filters.setEnabled(false);
		 gallery.setEnabled(false);
	}
	public void enableall(){
		 
		 switch_camera.setEnabled(true);
		 capture.setEnabled(true);
		 timer.setEnabled(true);
		 rectangle.setEnabled(true);
		 square.setEnabled(true);
		 random_filter.setEnabled(true);
		 filters.setEnabled(true);
		 gallery.setEnabled(true);
	}
	/**
	 * Storage grant retries saveImage with the kept bitmap and denial finishes. The second storage
	 * code opens the preview screen without extras. Camera denial finishes the screen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults)
	{
		switch (requestCode)
		{
			case REQUEST_PERMISSION_STORAGE:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					saveImage(cap_bitmap);
				else
					finish();
				break; 
			} 
			
			case REQUEST_PERMISSION_STORAGE1:
			{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Intent preview_intent=new Intent(mContext, Act_Camera_Preview.class);
					startActivity(preview_intent);
					finish();
				}
				break; 
			} 
			
			case REQUEST_PERMISSION_CAMERA: 
			{
				if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED))
					finish();
				break; 
			} 
			
			default:
			break;
		}
	}
	/**
	 * Runs its UI work through runOnUiThread. A null path or a GIF shows a toast; an image whose
	 * bounds decode opens Act_Filters with the path; in any other case nothing happens.
	 */
	private void verifyImagePath(final String path) {
		if (path == null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					showToast("Image format not supported..");
				}
			});
		} else if (dontaccept(path)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showToast("Image format not supported..");

				}
			});
		}else if (verifyImageHeightAndWidth(path)) {
			runOnUiThread(new Runnable() {
				public void run() {
					Intent preview_screen_intent = new Intent(mContext,
							Act_Filters.class);
					preview_screen_intent.putExtra("imagePath", path);
					startActivity(preview_screen_intent);
					System.gc();
				}
			});
		}
	}

	/**
	 * Case-sensitive match on ".gif" and ".GIF" only; a path ending ".Gif" is accepted.
	 */
	public boolean dontaccept(String mpath) {
		return mpath.endsWith(".GIF") || mpath.endsWith(".gif");
	}
	/**
	 * Decodes only the header (inJustDecodeBounds), so no pixels are loaded; it returns true only
	 * when both reported dimensions are non-zero.
	 */
	private boolean verifyImageHeightAndWidth(String path) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(path)) {
			BitmapFactory
					.decodeStream(in, null, option);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return option.outWidth != 0 && option.outHeight != 0;

	}
	
	@Override
	public void onImageChosen(final ChosenImage image) {
		dismissDialog();

		// Kept in a field so onError can tell "nothing selected" (still null) from "selected but
		// unsupported".
		selectedImagePath = image.getFilePathOriginal();

		verifyImagePath(selectedImagePath);
	}

	@Override
	public void onImagesChosen(ChosenImages images) {

	}

	@Override
	public void onError(final String message) {
		Log.d("failed image picking ", "" + message);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissDialog();

				if (selectedImagePath == null) {
					showToast("Please select the image");
				} else
					showToast("Image not supported");
			}
		});
	}

	/**
	 * Exceptions are swallowed, so this may be called when the dialog was never created or is
	 * already gone.
	 */
	private void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

	OrientationEventListener myOrientationEventListener;

	private class RotationListener extends OrientationEventListener {
		RotationListener(Context context, int rate) {
			super(context, rate);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			rotation = orientation;
		}
	}

	static private int rotation;
	/**
	 * Only a successful gallery pick is handled. If the chooser manager is null it is rebuilt from
	 * the stored chooserType and filePath before the result is submitted. The progress dialog
	 * stays up until onImageChosen or onError dismisses it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			if (requestCode == ChooserType.REQUEST_PICK_PICTURE) {
				if (imageChooserManager == null) {
					reinitializeImageChooser();
				}
				showDialog();
				imageChooserManager.submit(requestCode, data);
			}
		}
	}

	private void reinitializeImageChooser() {

		imageChooserManager = new ImageChooserManager(this, chooserType, true);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.reinitialize(filePath);
	}

	private void showDialog() {

		dialog = new ProgressDialog(mContext,
				android.R.style.Theme_Holo_Light_Dialog);
		dialog.setTitle("Photo Selection");
		dialog.setMessage("please wait...");

		dialog.setCanceledOnTouchOutside(false);
		dialog.setIndeterminate(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The path returned by choose is stored so that reinitializeImageChooser can restore the same
	 * request later.
	 */
	private void chooseImage() {
		chooserType = ChooserType.REQUEST_PICK_PICTURE;
		imageChooserManager = new ImageChooserManager(this, ChooserType.REQUEST_PICK_PICTURE,
				true);
		imageChooserManager.setImageChooserListener(this);
		imageChooserManager.clearOldFiles();

		try {
			filePath = imageChooserManager.choose();

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Tells the user that the capture failed and starts this screen afresh. */
	private void restartAfterFailedCapture() {
		showToast("There is some problem in capturing the image, try again");
		finish();
		startActivity(getIntent());
	}

	/**
	 * The toast is static, so a new message cancels the one still showing, even if an earlier
	 * instance of this screen showed it.
	 */
	private void showToast(String message) {
		if (toast != null) {
			toast.cancel();
		}
		
       toast = Toast.makeText(getApplicationContext(),
       		message, Toast.LENGTH_SHORT);
       toast.show();
   }
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
	    // Starts the same steps as the capture button's listener, gated by CapturePiconWork and
	    // cap_clicked.
	    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
	    	// Volume-down starts the same timed capture as the capture button. Further presses
	    	// within 10 s, or while a capture is under way, only show a toast.
	    	if(!CapturePiconWork && !cap_clicked)
	    	{
	    		
	        	 cap_clicked=true;
					random_filter.setImageResource(R.drawable.camera_shuffle);
					gallery.setImageResource(R.drawable.camera_album);
					rectangle.setImageResource(R.drawable.camera_rectangle);
					square.setImageResource(R.drawable.camera_square);
					timer.setImageResource(R.drawable.camera_timer);
					disableall();
					timer_layout.setVisibility(View.GONE);
					gallery.setEnabled(false);
					 countDown(seekBarValue, time);
				     myHandler = new Handler();
				     myHandler.postDelayed(mMyRunnable, time*1000);
	    	}
	    	else
	    	{
	    		Toast.makeText(Act_Camera.this, "Capture photo in progress...", Toast.LENGTH_SHORT).show();
	    	}
	    	
	    	// Set on every volume-down press, accepted or not, and cleared 10 s later by a
	    	// separate handler.
	    	CapturePiconWork=true;
	    	new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					CapturePiconWork=false;
				}
			}, 10000);
	    }
	      
	    else if (keyCode == KeyEvent.KEYCODE_BACK) {
	        onBackPressed();
	        return true;
	    }
	    // Returns true for every key, so keys other than volume-down and back are consumed without
	    // any action.
	    return true;
	}
	


}
