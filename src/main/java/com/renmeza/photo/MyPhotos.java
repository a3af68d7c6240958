/*
 * Shows the files in the shared FOLDER_NAME directory as an image grid, next to a left drawer with
 * rate, share, more-apps, privacy-policy and six promoted-app entries. onCreate sets up the
 * full-screen window, starts a native ad banner, fills the grid through getData and wires the
 * drawer in MyAdsCustomeMenuBar, and onResume fills the grid again. Tapping a grid image sets the
 * static interstitial listener and asks AdmobInterstitialAds for an ad. The image opens in
 * ShowCreationViewActivity only from that listener's onAdClosed. All drawer taps reach one
 * onClick, which matches the view id and either launches an intent or opens the promo dialog built
 * by Ads_Dialog, sized from the shared Screenwidth.
 */
package com.renmeza.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.QuadeLix.AdmobInterstitialAds;
import com.QuadeLix.NativeAd_Data_Activity;
import com.QuadeLix.OnAdShowListener;
import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.bumptech.glide.Glide;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.beauty.makeup.Act_PrivacyPolicy;
import com.evvemex.beauty.makeup.NavigationDrawerHelper;
import com.evvemex.supportedclass.Global;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.util.ArrayList;

import static com.evvemex.supportedclass.Global.*;

public class MyPhotos extends Activity implements View.OnClickListener
{
    /**
     * Replaced by a new instance on every getData call, so the grid never holds stale paths from
     * an earlier read.
     */
    private ImageAdapter myImageAdapter;
    private GridView gridview;

    private NavigationDrawerHelper mNav;
    private TextView txtacoutname,txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,
            txt_rateapp,txt_moreapp,txt_pp,txt_shareapp;
    private LinearLayout lin_rateapp,lin_moreapp,lin_pp,lin_shareapp,lin_1,lin_2,lin_3,lin_4,lin_5,lin_6;
    private View view_linepp;
    private ImageView img_rateapp,img_moreapp,img_pp,img_shareapp,Img_menu,img_1,img_2,img_3,img_4,img_5,img_6;

    private NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before setContentView. Together with the fullscreen
        // flag this gives the screen the whole display with no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphotos);
        try {
            // The banner loader gets both ad containers and a newly inflated 120dp NativeAdView
            // template. Any exception it throws is swallowed, so the screen still opens without an
            // ad.
            NativeAd_Data_Activity.LoadNativeAdsBanner(MyPhotos.this,findViewById(R.id.NativeAdsLarge)
                    ,findViewById(R.id.nativeAds),(NativeAdView)MyPhotos.this.getLayoutInflater().inflate(R.layout.ad_unified_banner_120dp, null));}catch (Exception e){}
        ((TextView)findViewById(R.id.textViewHeader)).setText("Creation");
        gridview = (GridView)findViewById(R.id.gridView);
        // Must follow the gridview lookup above, because getData sets the adapter on that field.
        getData();
        // Stores the screen size and wires the drawer. If this throws, the menu button and drawer
        // entries get no listeners and mNav can stay null.
        try{MyAdsCustomeMenuBar();}catch (Exception e){}
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the grid from disk each time the screen comes to the front, so images saved on
        // another screen appear. On first launch this runs right after the call in onCreate.
        getData();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to Act_Option, and finish removes this screen, so it is not left under
        // the new one.
        startActivity(new Intent(MyPhotos.this,Act_Option.class));
        finish();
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
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tiles' ad listener is static and holds this screen, so it goes with it.
        AdmobInterstitialAds.myADEventListener = null;
    }
    /**
     * Creates a fresh adapter, attaches it, then appends the absolute path of every entry
     * listFiles returns, in that order and with no filtering by type. If FOLDER_NAME is missing or
     * not a directory, listFiles returns null, the for loop throws a NullPointerException, and the
     * catch leaves the grid empty.
     */
    public void getData() {
        myImageAdapter = new ImageAdapter(this);
        gridview.setAdapter(myImageAdapter);
        try
        {
            File file1 = new File(FOLDER_NAME);
            File[] list = file1.listFiles();
            for (File file : list)
            {
                myImageAdapter.add(file.getAbsolutePath());
        Log.e("@@@@@@@@@@@@","File ---"+file.getAbsolutePath());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Saves the display size into the shared Screenwidth and Screenheight, attaches the drawer
     * layout, fills the six promo rows from the shared icon and title values, and points every
     * drawer row, icon and label at this activity's onClick.
     */
    private void MyAdsCustomeMenuBar() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the point with the display width and height in pixels. For example, a 1080
        // by 2340 display stores Screenwidth 1080, which Ads_Dialog later uses for its sizes.
        display.getSize(size);
        Screenwidth = size.x;
        Screenheight=size.y;

        mNav = new NavigationDrawerHelper(MyPhotos.this);
        // Runs before the lookups below, which search this activity's views for the drawer rows,
        // icons and labels.
        mNav.setLeftBehindContentView(R.layout.k7531_39);

        Img_menu = (ImageView) findViewById(R.id.Img_menu);
        Img_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mNav.toggleLeftDrawer();
            }
        });

        lin_rateapp = (LinearLayout) findViewById(R.id.lin_rateapp);
        lin_shareapp = (LinearLayout)findViewById(R.id.lin_shareapp);
        lin_moreapp = (LinearLayout)findViewById(R.id.lin_moreapp);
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

        // Row n shows APP_ICON_n and APP_TITLE_n. onClick passes the same n's values to
        // Ads_Dialog, so the row and its dialog describe the same app.
        img_1.setImageResource(APP_ICON_1);
        img_2.setImageResource(APP_ICON_2);
        img_3.setImageResource(APP_ICON_3);
        img_4.setImageResource(APP_ICON_4);
        img_5.setImageResource(APP_ICON_5);
        img_6.setImageResource(APP_ICON_6);
        txt_moreapp = (TextView) findViewById(R.id.txt_moreapp);
        txt_pp = (TextView) findViewById(R.id.txt_pp);
        txt_shareapp = (TextView) findViewById(R.id.txt_shareapp);
        txt_rateapp = (TextView) findViewById(R.id.txt_rateapp);
        txt_1  = (TextView) findViewById(R.id.txt_1);
        txt_2  = (TextView) findViewById(R.id.txt_2);
        txt_3  = (TextView) findViewById(R.id.txt_3);
        txt_4  = (TextView) findViewById(R.id.txt_4);
        txt_5  = (TextView) findViewById(R.id.txt_5);
        txt_6  = (TextView) findViewById(R.id.txt_6);
        txtacoutname= (TextView) findViewById(R.id.txtacoutname);

        txtacoutname.setText(AcountName);
        txt_1.setText(APP_TITLE_1);
        txt_2.setText(APP_TITLE_2);
        txt_3.setText(APP_TITLE_3);
        txt_4.setText(APP_TITLE_4);
        txt_5.setText(APP_TITLE_5);
        txt_6.setText(APP_TITLE_6);

        // Each entry's row, icon and label all go to onClick, so a tap anywhere on an entry has
        // the same effect.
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

        // The privacy-policy row and its divider are forced visible here, whatever their layout
        // default is.
        view_linepp.setVisibility(View.VISIBLE);
        lin_pp.setVisibility(View.VISIBLE);


    }
    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.lin_rateapp || arg0.getId() == R.id.img_rateapp
                || arg0.getId() == R.id.txt_rateapp) {

            mNav.toggleLeftDrawer();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + MyPhotos.this.getPackageName())));
            } catch (Exception e) {
            }

        } else if (arg0.getId() == R.id.lin_moreapp || arg0.getId() == R.id.img_moreapp
                || arg0.getId() == R.id.txt_moreapp) {

            mNav.toggleLeftDrawer();
            try {
                // MoreApps is the shared link string. A parse or launch failure is swallowed the
                // same way as for rating.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MoreApps)));
            } catch (Exception e) {
            }

        } else if (arg0.getId() == R.id.lin_pp || arg0.getId() == R.id.img_pp
                || arg0.getId() == R.id.txt_pp) {

            // Act_PrivacyPolicy opens only when the network is connected. Otherwise the drawer stays open
            // and only a toast is shown.
            if(Global.isNetworkConnected(getApplicationContext())){
                mNav.toggleLeftDrawer();
                Intent intent=new Intent(MyPhotos.this, Act_PrivacyPolicy.class);
                startActivity(intent);
            }else{
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }

        }else if (arg0.getId() == R.id.lin_shareapp || arg0.getId() == R.id.img_shareapp
                || arg0.getId() == R.id.txt_shareapp) {

            mNav.toggleLeftDrawer();
            try {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                // NEW_TASK lets the chooser start the target app's activity in its own task.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.setType("text/plain");
                // The shared text is the app name, a fixed message and a Play Store link built
                // from this package name. Any failure, such as no app accepting ACTION_SEND, shows
                // a toast instead.
                share.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+":-"+"\nCreate your cool photo with this awesome app. Please download via below link. \nhttps://play.google.com/store/apps/details?id="
                        + getPackageName());
                startActivity(share);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
            }

        }else if (arg0.getId() == R.id.lin_1 || arg0.getId() == R.id.img_1
                || arg0.getId() == R.id.txt_1) {
            // Each promo entry passes its own title, description, package, banner and icon. The
            // true closes the drawer before the dialog opens.
            Ads_Dialog(APP_TITLE_1,APP_DISCREAPTION_1,APP_PACKAGENAME_1,APP_BANNER_1,APP_ICON_1,true);
        }else if (arg0.getId() == R.id.lin_2 || arg0.getId() == R.id.img_2
                || arg0.getId() == R.id.txt_2) {
            Ads_Dialog(APP_TITLE_2,APP_DISCREAPTION_2,APP_PACKAGENAME_2,APP_BANNER_2,APP_ICON_2,true);
        }else if (arg0.getId() == R.id.lin_3 || arg0.getId() == R.id.img_3
                || arg0.getId() == R.id.txt_3) {
            Ads_Dialog(APP_TITLE_3,APP_DISCREAPTION_3,APP_PACKAGENAME_3,APP_BANNER_3,APP_ICON_3,true);
        }else if (arg0.getId() == R.id.lin_4 || arg0.getId() == R.id.img_4
                || arg0.getId() == R.id.txt_4) {
            Ads_Dialog(APP_TITLE_4,APP_DISCREAPTION_4,APP_PACKAGENAME_4,APP_BANNER_4,APP_ICON_4,true);
        }else if (arg0.getId() == R.id.lin_5 || arg0.getId() == R.id.img_5
                || arg0.getId() == R.id.txt_5) {
            Ads_Dialog(APP_TITLE_5,APP_DISCREAPTION_5,APP_PACKAGENAME_5,APP_BANNER_5,APP_ICON_5,true);
        }else if (arg0.getId() == R.id.lin_6 || arg0.getId() == R.id.img_6
                || arg0.getId() == R.id.txt_6) {
            Ads_Dialog(APP_TITLE_6,APP_DISCREAPTION_6,APP_PACKAGENAME_6,APP_BANNER_6,APP_ICON_6,true);
        }
    }
    /**
     * Shows a full-screen dialog with a transparent background that promotes one app. Its main box
     * is made as tall as the screen is wide, and its banner 55% of that width. With Screenwidth
     * 1080 the box is 1080 px tall and the banner (1080*55)/100 = 594 px. Screenwidth is set by
     * MyAdsCustomeMenuBar, which also registers every listener shown that leads here, so the value
     * exists first.
     */
    private void Ads_Dialog(String title , String discription , final String Packege , int banner , int icon_id,Boolean drawers){
        if(drawers)
            mNav.toggleLeftDrawer();
        final Dialog dialog = new Dialog(MyPhotos.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.TRANSPARENT));
        dialog.setContentView(R.layout.k7531_37);
        // Cancelable, so the back key also closes the dialog, besides the two tap areas below.
        dialog.setCancelable(true);
        dialog.show();

        RelativeLayout main = (RelativeLayout)dialog.findViewById(R.id.main);
        LinearLayout lintop  = (LinearLayout)dialog.findViewById(R.id.lintop);
        LinearLayout linbottom  = (LinearLayout)dialog.findViewById(R.id.linbottom);
        Button btninstall  = (Button)dialog.findViewById(R.id.btninstall);

        // Integer sizes in pixels come straight from Screenwidth, so they follow the width of the
        // device that ran MyAdsCustomeMenuBar.
        main.getLayoutParams().height = Screenwidth;

        ImageView imgbanner  = (ImageView)dialog.findViewById(R.id.imgbanner);
        ImageView icons  = (ImageView)dialog.findViewById(R.id.icons);
        TextView txt_appname = (TextView)dialog.findViewById(R.id.txt_appname);
        TextView txt_dis = (TextView)dialog.findViewById(R.id.txt_dis);

        imgbanner.setImageResource(banner);
        icons.setImageResource(icon_id);
        txt_appname.setText(title);
        txt_dis.setText(discription);

        imgbanner.getLayoutParams().height = (Screenwidth * 55)/100;



        // Taps on the bottom area or the top area only dismiss the dialog and open nothing.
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
        btninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + Packege)));
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Holds file paths as strings and builds one grid cell for each path. getItem returns null, so
     * code that needs a path reads itemList directly, and getItemId is just the position.
     */
    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);}
        public int getCount() {
            return itemList.size();}
        public Object getItem(int arg0) {
            return null;}
        public long getItemId(int position) {
            return position;}
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new cell. Glide loads the file at this position's path into the
            // cell's ImageView in the background, tied to this activity's lifecycle.
            convertView = inflater.inflate(R.layout.grid_item2,parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_id);
            // The listener goes on the ImageView itself, not on the grid, and captures the
            // position the cell was built for.
            imageView.setOnClickListener(new PositionClickListener(position));
            Glide.with(MyPhotos.this).load(itemList.get(position)).into(imageView);
            return convertView;
        }
        /**
         * Filled only through add during getData, so the positions follow listFiles order.
         */
        ArrayList<String> itemList = new ArrayList<String>();
        void add(String path) {
            itemList.add(path);
        }
        // Shows an interstitial ad, then opens the tapped image once the ad is closed
        class PositionClickListener implements View.OnClickListener {
            /**
             * Stored when the cell is built. The path is read back from the creating adapter's
             * itemList only when the ad closes.
             */
            final int position;
            PositionClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {

                // myADEventListener is reached through the class, so each tap replaces the
                // listener set by the previous tap. The image opens only when AdmobInterstitialAds
                // calls onAdClosed.
                AdmobInterstitialAds.myADEventListener = new OnAdShowListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        // Passes the path as the imagePath extra. This screen stays on the stack
                        // under the viewer.
                        Intent i =new Intent(MyPhotos.this, ShowCreationViewActivity.class);
                        i.putExtra("imagePath", itemList.get(position));
                        startActivity(i);
                    }
                };

                // Called after the listener is set, so the listener is in place before any
                // callback from this ad load can fire.
                AdmobInterstitialAds.LoadAd_Fullscreen(MyPhotos.this);
            }
        }


    }
}
