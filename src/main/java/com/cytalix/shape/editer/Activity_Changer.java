package com.cytalix.shape.editer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.auto.face.makeup.Salon.body.shape.photo.editor.beauty.makeover.camera.makeupplus.R;
import com.evvemex.beauty.makeup.Act_Option;
import com.evvemex.camera.Act_Filters_SavePic;
import com.evvemex.supportedclass.Global;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Body shape screen. Shows the picture Act_Option passed in Act_Option.bitmap in a BodyView, whose
 * pull, push, move and eraser modes warp it under the finger. Save writes the warped picture into
 * Global.FOLDER_NAME and opens Act_Filters_SavePic on it; Back returns home.
 */
public class Activity_Changer extends Activity implements View.OnClickListener {
    private BodyView bodyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_changer);

        bodyView = (BodyView) findViewById(R.id.changerBodyView);
        // BodyView fits the picture inside the view, so a view of exactly the picture's size shows
        // it unscaled and touches map 1:1 to its pixels.
        bodyView.getLayoutParams().width = Act_Option.bitmap.getWidth();
        bodyView.getLayoutParams().height = Act_Option.bitmap.getHeight();
        bodyView.setWarpBitmap(Act_Option.bitmap);

        findViewById(R.id.changerPull).setOnClickListener(this);
        findViewById(R.id.changerPush).setOnClickListener(this);
        findViewById(R.id.changerMove).setOnClickListener(this);
        findViewById(R.id.changerEraser).setOnClickListener(this);
        findViewById(R.id.changerGrid).setOnClickListener(this);
        findViewById(R.id.changerRestore).setOnClickListener(this);
        findViewById(R.id.changerSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changerPull:
                bodyView.setMode(BodyView.MODE_WARP_PULL);
                break;
            case R.id.changerPush:
                bodyView.setMode(BodyView.MODE_WARP_PUSH);
                break;
            case R.id.changerMove:
                bodyView.setMode(BodyView.MODE_WARP_MOVE);
                break;
            case R.id.changerEraser:
                bodyView.setMode(BodyView.MODE_WARP_ERASER);
                break;
            case R.id.changerGrid:
                bodyView.toggleGrid();
                break;
            case R.id.changerRestore:
                bodyView.restore();
                break;
            case R.id.changerSave:
                saveImage();
                break;
        }
    }

    /**
     * Renders the mesh over the picture at its own size, writes it as a JPEG into
     * Global.FOLDER_NAME and opens the filter-and-save screen on it, as Act_MakeUp's header save
     * does.
     */
    private void saveImage() {
        bodyView.recalcAndDraw(Act_Option.bitmap);
        Bitmap warped = bodyView.getWarpBitmap();
        String filePath = Global.FOLDER_NAME + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            warped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (file.exists()) {
            Intent intent = new Intent(this, Act_Filters_SavePic.class);
            intent.putExtra("imagePath", filePath);
            startActivity(intent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Act_Option.class));
        finish();
    }
}
