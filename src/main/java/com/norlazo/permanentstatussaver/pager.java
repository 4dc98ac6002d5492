/*
 * Full-screen viewer for one tab's status files, opened with a folder path, an image flag and a
 * starting position in its intent. Each resume lists the folder again, clamps the shared static
 * currentPosition, and shows either a swipeable image pager or a video view. The video's controls
 * stay visible, and their next and previous buttons change currentPosition and call onResume.
 * Pause saves the image page or pauses the video, speed dial actions go to PagerMenuListener, and
 * each resume also replaces the banner ad.
 */
package com.norlazo.permanentstatussaver;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.leinardi.android.speeddial.SpeedDialView;

import norlazo.statussaver.R;

import java.util.ArrayList;

public class pager extends android.support.v7.app.AppCompatActivity {

    /**
     * Static so the next and previous listeners share it with later viewer instances; onCreate
     * overwrites it from the intent.
     */
    static int currentPosition;
    VideoView videoView;
    String folderPath;
    /**
     * Suffix passed to listStatusFiles, only .jpg or .mp4, so png files are not listed here.
     */
    String extension;
    boolean isImage;
    /**
     * Rebuilt by each loadMedia; NextClickListener reads its size to stop at the end.
     */
    ArrayList<String> mediaPaths;
    StatusFileManager fileManager = new StatusFileManager();
    ViewPager viewPager;
    MediaPlayer mediaPlayer;
    SpeedDialView speedDialView;
    /**
     * Starts true because PagerMediaController shows itself when the video view attaches it.
     */
    boolean controlsVisible = true;
    MediaController mediaController;

    private void setupSpeedDial(){
        speedDialView.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(R.id.fabdelete, R.drawable.ic_delete_forever_black_24dp)
                .create());
        speedDialView.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(R.id.fabshare, R.drawable.ic_menu_share).create());
        speedDialView.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(R.id.fabwhatsapp, R.drawable.whatapp_fab).create());
        // Download is offered only from the first two tabs, whose files are not yet in the save
        // folder.
        if(MainActivity.currentPage==0 || MainActivity.currentPage==1) {
            speedDialView.addActionItem(new com.leinardi.android.speeddial.SpeedDialActionItem.Builder(R.id.fabdownload, R.drawable.ic_file_download_black_24dp)
                    .create());
        }
       speedDialView.setOnActionSelectedListener(new PagerMenuListener(this));
    }



    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to come
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pager);
        speedDialView = findViewById(R.id.speedDial);
        setupSpeedDial();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        videoView = (VideoView) findViewById(R.id.video);
        RelativeLayout layoutVideo=(RelativeLayout)findViewById(R.id.layout_vid);
        viewPager.setOnTouchListener(new PagerTouchListener(this));

        layoutVideo.setOnTouchListener(new ControllerToggleListener(this));
        // listStatusFiles appends this path to the external storage root.
        folderPath = getIntent().getStringExtra("path");
        isImage = getIntent().getBooleanExtra("image", false);
        if (isImage == true) {
            extension = ".jpg";
        } else {
            extension = ".mp4";
        }

        mediaController = new PagerMediaController(this,this);
        mediaController.setAnchorView(videoView);
        // MediaController shows its next and previous buttons only once these listeners are set.
        mediaController.setPrevNextListeners(new NextClickListener(this), new PrevClickListener(this));

        // Loading waits for onResume, which follows onCreate, so the list is read fresh each time
        // the viewer returns.
        currentPosition = getIntent().getIntExtra("position", 0);

    }

    public void loadMedia() {
        mediaPaths = fileManager.listStatusFiles(folderPath,extension);
        // A folder that has become empty, for example after its last file was deleted, closes the
        // viewer through the default back step.
        if (mediaPaths.size() == 0) {

            super.onBackPressed();
        } else {
            // Files may have gone while the viewer was away; the last one is shown then.
            if (currentPosition >= mediaPaths.size()) {
                currentPosition = mediaPaths.size() - 1;
            }
            // The type comes from the current file's name; the intent's flag only chooses which
            // suffix to list.
            if (mediaPaths.get(currentPosition).endsWith(".jpg")) {
                isImage = true;
            } else {
                isImage = false;
            }
            if (isImage == true) {
                videoView.setVisibility(View.GONE);
                // A new adapter and transformer are made on each resume; the adapter gets the
                // folder and suffix, not this list.
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getApplicationContext(), folderPath,extension);
                ZoomOutPageTransformer zoomOutPageTransformer = new ZoomOutPageTransformer();

                viewPager.setPageTransformer(true, zoomOutPageTransformer);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(currentPosition);
            } else {
               // Each viewer lists only one suffix, so hiding one of the two views per load is
               // enough.
               viewPager.setVisibility(View.GONE);
                videoView.setVideoURI(Uri.parse(mediaPaths.get(currentPosition)));
                videoView.setMediaController(mediaController);
                videoView.requestFocus();
                videoView.start();
                videoView.setOnPreparedListener(new VideoPreparedListener(this));

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Images save the swiped page so that the next resume reopens the same file.
        if(isImage==false){
          // The player is set only once a video is prepared.
          if(mediaPlayer!=null && mediaPlayer.isPlaying()){
              mediaPlayer.pause();
          }
        }
        else{
           currentPosition=viewPager.getCurrentItem();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadMedia may finish the activity, yet the ad code below still runs on this call.
        loadMedia();

        //inflating ad
        RelativeLayout adLayout=(RelativeLayout)findViewById(R.id.adLayout1);
        // Built with the application context and MainActivity's shared ad unit id.
        AdView adView=new AdView(getApplicationContext());
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(MainActivity.adUnitId);
        // Resumes repeat, so the previous banner is removed first.
        adLayout.removeAllViews();
        adLayout.addView(adView);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }
}
