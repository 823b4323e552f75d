/*
 * Plays one instrumental video at a time from the app's raw resources in a VideoView, picked from
 * a list, alongside three banner ads, an interstitial ad and a share button whose background color
 * keeps changing. A list click goes through onItemClick to playSaxo, which either loops one title
 * or, for "Play All", hands off to playAll; playAll chains titles 1 to 8 and wraps back to 1
 * through nomorJudul2 and a completion listener. The gridClick flag is set by list clicks and
 * cleared by Back, and it tells the interstitial's close callback whether to open the exit dialog.
 * Two handlers repost runnables every timeInterval ms to feed colors to the share button until
 * onDestroy removes them.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Acts as its own list click listener, so onItemClick receives every tap on listView1.
 */
public class MainActivity_Saxindo4 extends Activity implements AdapterView.OnItemClickListener {

    private Animation animSlide;
    private String judulSaxo, judulSaxo2;
    private int nomorJudul, nomorJudul2;
    private VideoView myVideoView1;

    private Button tv_share;

    /**
     * Millisecond offset used by both prepared listeners: playback starts only while this is 0,
     * any other value seeks there and pauses.
     */
    private int positionVideo = 0;
    private Handler handler = new Handler();
    float posisiX = 0;
    private Drawable[] backgrounds;
    private MediaController mediaControls1;

    /**
     * Index in this array is the list position passed to playSaxo: 0 means play the whole
     * sequence, and 1 to 8 match the switch cases in playSaxo and playAll.
     */
    String[] values = new String[] {"Play All", "1. Saxophone", "2. Violin", "3. Electric guitar",
            "4. Piano midi", "5. Beat instrumental", "6. Trumpet", "7. Harmonica", "8. Flute"};

    private int widthLayar;

    private LinearLayout layoutInduk;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView2;
    private AdView mAdView3;

    /**
     * True after a list tap and false after Back, so closing the interstitial shows the exit
     * dialog only when Back opened it.
     */
    private boolean gridClick;

    private TextView tvCLicked, tv_message;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_saxindo4);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        backgrounds = new Drawable[3];
        nomorJudul = 0;

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(getApplicationContext());        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Interstitial Ad Load
        if (!mInterstitialAd.isLoaded()){
            // The first interstitial load starts here; each later load is started by onAdClosed,
            // so one ad is kept ready for the next show.
            requestNewInterstitial();
        }

        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                // Load the next Interstitial Ad
                requestNewInterstitial();

                // An ad shown after a list tap just closes, while one shown from Back leads on to
                // the exit dialog.
                if (!gridClick){
                    showDialogFinish();
                }

            }
        });

        // Load the banners
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView2 = findViewById(R.id.ad_view2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);

        mAdView3 = findViewById(R.id.ad_view3);
        AdRequest adRequest3 = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest3);

        tv_message = findViewById(R.id.tv_message);

        // Video Player
        myVideoView1 = findViewById(R.id.video_view1);

        // Starts the sequence at title 1 on launch, which matches the text set just below and the
        // initial check on "Play All".
        nomorJudul = 1;
         playAll(nomorJudul);

        tv_message.setText("Title : Unchained melody - Saxophone");

        lv = findViewById(R.id.listView1);
        // Each row is inflated from list_row and the label is written into its textView1.
        lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_row, R.id.textView1, values));
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Single choice mode keeps one row highlighted; onItemClick moves the check to the tapped
        // row.
        lv.setItemChecked(0, true); // Initial highlight on "Play All"
        lv.setOnItemClickListener(this);

        // Share Button Animation
        tv_share = findViewById(R.id.tv_share);
        // One push runs before the first pop, so the button already has a color before either
        // runnable starts.
        ColorGenerator.pushColor(colors);
        color = ColorGenerator.popColor(colors);
        // The popped list is read as red, green and blue at indexes 0, 1 and 2, so it must hold at
        // least three values.
        tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
        // Both runnables are posted with no delay and then repost themselves every timeInterval
        // ms; the push runnable is posted first.
        pushColorHandler.postDelayed(pushColorRunnable, 0);
        popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);
    }

    // Selecting item in the listview method
    private static int previousSelectedPosition = -1;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lv.setItemChecked(position, true);
        // The list position is the title number, so tapping "Play All" at position 0 makes
        // playSaxo restart the sequence at title 1.
        nomorJudul = position;
        playSaxo(nomorJudul);

        // Set before the ad is shown so onAdClosed sees it and skips the exit dialog.
        gridClick = true;

        // Show Interstitial Ad
        if (mInterstitialAd.isLoaded()){
            // The ad appears only if one has finished loading; otherwise the tap just changes the
            // video.
            mInterstitialAd.show();
        }

    }

    // Convert Dpi to pixel
    public static int getPixelsFromDPs(Activity activity, int dps){
        // Converts density-independent pixels with the display metrics: for example 10 dp on a
        // screen with density 2.0 gives 20 px, and the cast drops any fraction.
        Resources r = activity.getResources();
        int  px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
        return px;
    }

    // Share APP Button Clicked
    public void share(View view){
        // Sends a plain-text store link through the system chooser, so the user picks the app that
        // shares it.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.unchained.melody");
        startActivity(Intent.createChooser(share, "Share UNCHAINED MELODY"));
    }

    // Other APP Button Clicked
    public void otherApps(View view){
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A market: URI opens a store search in whatever app handles that scheme; if none is
        // installed startActivity throws.
        i.setData(Uri.parse("market://search?q=example_dev"));
        startActivity(i);
    }

    // Request a new Interstitial Ad
    private void requestNewInterstitial(){
        // Every load uses a fresh default request; loadAd is called here at start and again after
        // each close.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    // Video Saxophone Playing Method
    public void playSaxo(int judul){

        // "Play All" selected: start playlist from the first title
        if (judul == 0){
            // Resets nomorJudul to 1 so it matches the first title of the sequence that playAll
            // now starts.
            nomorJudul = 1;
            playAll(nomorJudul);
        }

         else {

                    // The controller is created once and then reused for every title, in both this
                    // method and playAll.
                    if (mediaControls1 == null) {
                        // Membuat Media Controller
                        mediaControls1 = new MediaController(MainActivity_Saxindo4.this);
                    }

                    try {
                        // Set Media Controller pada video view
                        mediaControls1.setAnchorView(myVideoView1);
                        myVideoView1.setMediaController(mediaControls1);

                        // Memilih Judul Saxo
                        switch (judul) {
                            case 1: // Saxophone
                                // Videos are addressed as android.resource URIs built from the
                                // package name and the raw resource id.
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.saxophone));
                                tv_message.setText("Title : Unchained melody - Saxophone");
                                break;

                            case 2: // Violin
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.violin));
                                tv_message.setText("Title : Unchained melody - Violin");
                                break;

                            case 3: // Electric Guitar
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.electric_guitar));
                                tv_message.setText("Title : Unchained melody - Electric guitar");
                                break;

                            case 4: // Piano
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.piano));
                                tv_message.setText("Title : Unchained melody - Piano midi");
                                break;

                            case 5: // Beat Instrumental
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beat_instrumental));
                                tv_message.setText("Title : Unchained melody - Beat instrumental");
                                break;

                            case 6: // Trumpet
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.trumpet));
                                tv_message.setText("Title : Unchained melody - Trumpet");
                                break;

                            case 7: // Harmonica
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.harmonica));
                                tv_message.setText("Title : Unchained melody - Harmonica");
                                break;

                            case 8: // Flute
                                myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.flute));
                                tv_message.setText("Title : Unchained melody - Flute");
                                break;
                        }
                    } catch (Exception e) {

                    }
                    // This listener replaces the one playAll set, so the completion listener that
                    // would chain to the next title is no longer attached.
                    myVideoView1.requestFocus();
                    //we also set an setOnPreparedListener in order to know when the video file is ready for playback
                    myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Set looping media
                            mediaPlayer.setLooping(true);

                            myVideoView1.seekTo(positionVideo);
                            // With an offset of 0 the video plays from the start; any other offset
                            // leaves it paused at that point.
                            if (positionVideo == 0) {
                                myVideoView1.start();
                            } else {
                                myVideoView1.pause();
                            }
                        }
                    });

        }
    }


    // Play All Methode
    public void playAll(int judul){

            // Builds the media controller only on the first call, whichever method makes that
            // call.
            if (mediaControls1 == null) {
                // Membuat Media Controller
                mediaControls1 = new MediaController(MainActivity_Saxindo4.this);
            }

            try {
                // Set Media Controller pada video view
                mediaControls1.setAnchorView(myVideoView1);
                myVideoView1.setMediaController(mediaControls1);

                // Memilih Judul Saxo
                switch (judul) {
                    case 1: // Saxophone
                        // Each case stores the title to play next: title n sets n plus 1, and
                        // Flute at 8 wraps to 1, so the chain repeats forever; a value outside 1
                        // to 8 changes neither the video nor nomorJudul2.
                        nomorJudul2 = 2;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.saxophone));
                        tv_message.setText("Title : Unchained melody - Saxophone");
                        break;

                    case 2: // Violin
                        nomorJudul2 = 3;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.violin));
                        tv_message.setText("Title : Unchained melody - Violin");
                        break;

                    case 3: // Electric Guitar
                        nomorJudul2 = 4;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.electric_guitar));
                        tv_message.setText("Title : Unchained melody - Electric guitar");
                        break;

                    case 4: // Piano
                        nomorJudul2 = 5;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.piano));
                        tv_message.setText("Title : Unchained melody - Piano midi");
                        break;

                    case 5: // Beat Instrumental
                        nomorJudul2 = 6;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beat_instrumental));
                        tv_message.setText("Title : Unchained melody - Beat instrumental");
                        break;

                    case 6: // Trumpet
                        nomorJudul2 = 7;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.trumpet));
                        tv_message.setText("Title : Unchained melody - Trumpet");
                        break;

                    case 7: // Harmonica
                        nomorJudul2 = 8;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.harmonica));
                        tv_message.setText("Title : Unchained melody - Harmonica");
                        break;

                    case 8: // Flute
                        nomorJudul2 = 1;
                        myVideoView1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.flute));
                        tv_message.setText("Title : Unchained melody - Flute");
                        break;
                }
            } catch (Exception e) {

            }
            myVideoView1.requestFocus();
            //we also set an setOnPreparedListener in order to know when the video file is ready for playback
            myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    myVideoView1.seekTo(positionVideo);
                    if (positionVideo == 0) {
                        myVideoView1.start();
                    } else {
                        myVideoView1.pause();
                    }

                    // Make onCompletition Listener
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Reads nomorJudul2 when the video ends: after Electric guitar (3) it
                            // holds 4, so Piano is loaded next.
                            playAll(nomorJudul2);
                        }
                    });

                }
            });

    }

    @Override
    public void onPause() {
        // Each banner is paused before super.onPause and resumed after super.onResume, which keeps
        // them inactive while the activity is not in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }

        if (mAdView2 != null){
            mAdView2.pause();
        }

        if (mAdView3 != null){
            mAdView3.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        if (mAdView2 != null){
            mAdView2.resume();
        }

        if (mAdView3 != null){
            mAdView3.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            // Banners are destroyed before the activity goes away.
            mAdView.destroy();
        }

        if (mAdView2 != null){
            mAdView2.destroy();
        }

        if (mAdView3 != null){
            mAdView3.destroy();
        }
        // Without these removals both runnables would keep reposting themselves every two seconds
        // after the activity is gone.
        pushColorHandler.removeCallbacks(pushColorRunnable);
        popColorAndUpdateHandler.removeCallbacks(popColorAndUpdateRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Cleared first so that closing the ad shown below leads to the exit dialog.
            gridClick = false;

            // Show the Interstitial Ad
            if (mInterstitialAd.isLoaded()){
                // When an ad is ready, the exit dialog waits until onAdClosed; otherwise it opens
                // at once.
                mInterstitialAd.show();
            } else {
                showDialogFinish();
            }
            // Consume the key so the exit dialog decides whether to finish
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void showDialogFinish() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity_Saxindo4.this, R.style.AlertDialogStyle);
        builder1.setTitle("UNCHAINED MELODY");
        builder1.setMessage("Do you want to EXIT or SHARE ?");
        // Cancelable means Back or an outside tap dismisses the dialog and leaves the activity
        // running.
        builder1.setCancelable(true);
        builder1.setPositiveButton("SHARE",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is closed before the chooser opens; the activity stays open
                        // after sharing.
                        dialog.cancel();
                        share2();
                    }
                });
        builder1.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only this button ends the activity, since Back is consumed in onKeyDown.
                finish();
            }
        });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Sends the same text as share but takes no View, so the dialog can call it.
     */
    private void share2() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.unchained.melody");
        startActivity(Intent.createChooser(share, "Share UNCHAINED MELODY"));

    }

    // Color Animation for Share Button
    ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
    ArrayList<Integer> color = new ArrayList<Integer>();
    /**
     * Both runnables repost with this delay in milliseconds, so the button color changes every 2
     * seconds.
     */
    int timeInterval = 2000;

    Handler pushColorHandler = new Handler();
    Runnable pushColorRunnable = new Runnable() {
        @Override
        public void run() {
            ColorGenerator.pushColor(colors);
            // Reposting itself keeps the push running until onDestroy removes the callbacks.
            pushColorHandler.postDelayed(this, timeInterval);
        }
    };

    Handler popColorAndUpdateHandler = new Handler();
    Runnable popColorAndUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Replaces the current color with the next one popped from the shared list, then
            // paints the button with it.
            color = ColorGenerator.popColor(colors);
            tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1), color.get(2)));
            popColorAndUpdateHandler.postDelayed(this, timeInterval);
        }
    };

}
