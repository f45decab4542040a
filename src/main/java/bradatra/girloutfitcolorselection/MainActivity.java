/*
 * Lets the user choose drawables from four image lists and layer them on stacked image views. The
 * user can also place a picked gallery photo with gestures, stretch one layout group with two seek
 * bars, and save or share a capture of the whole screen layout. onCreate finds every view, sets
 * the defaults and attaches the listeners; adapt(i, k), where k is the list code 1 to 4 given to
 * each MySpinnerAdapter, swaps the chosen images and closes the picker panels. Open, save and
 * share set pendingAction and then call isStoragePermissionGranted, which either runs the action
 * at once or asks for storage permission so that onRequestPermissionsResult can run it. The picked
 * photo sits in img, and onTouch rebuilds img's matrix from the scale, rotation and focus fields
 * that the gesture listeners update.
 */
package bradatra.girloutfitcolorselection;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.almeros.android.multitouch.RotateGestureDetector;
import com.almeros.android.multitouch.ShoveGestureDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as its own touch listener for img and its own change listener for both seek bars, so
 * onTouch and onProgressChanged receive those events.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Picker lists; onCreate gives each one a MySpinnerAdapter over one drawable array with a code
     * from 1 to 4.
     */
    ListView shirtSpin, pantSpin, beltSpin, shoeSpin, floorColor, windowColor;

    /**
     * open, save and share each start an action through pendingAction; reset starts a new
     * MainActivity.
     */
    Button open, reset, save, share, upload;

    /**
     * sh, pt, bt and se show the current choice of each list, and a tap on one of them opens that
     * list's panel; shirtImage, pantImage, bagimg, shoel1 and shoer1 carry the chosen drawables.
     */
    ImageView img, front, back, shoel1, shoel2, shoer1, shoer2, sh, pt, bt, se, bagimg, belt, mirror, mirror2, beltImage, ShoeImage, pantImage, shirtImage;
    SeekBar seek, seek2;
    /**
     * bitmap holds the most recent drawing-cache capture of fullLay, which saving and sharing
     * compress to a file.
     */
    Bitmap bitmap, bitmap3;
    private String selectedImagePath;
    FileOutputStream fOut;
    /**
     * rlll, rllr, rlrl and rlrr are the four picker panels that the thumbnail taps open and adapt
     * closes; rwl and rwr are shown together with them.
     */
    RelativeLayout rllr, rlrr, rwr, rwl, rlll, rlrl, rlBack, shirtback, ww, ww2, fullLay, dfront, dresslay;

    /**
     * pendingAction picks the action for isStoragePermissionGranted: 1 share, 2 save, 3 gallery.
     * picked turns to 1 after the first picked picture. adCount counts list selections.
     */
    int originalFileSize, pendingAction, picked, file_size, seekProgress, seek2Progress, adCount;
    /**
     * Screen density used to turn dp offsets into pixels; for example, at density 2.0 the -20f *
     * density shift in onCreate moves ww by -40 px.
     */
    float density;
    File file2, files, dir, originalFile;
    String file_path, currentTime, currentDate = "";
    ConnectionDetector cd;
    int conn;
    Boolean isInternetPresent = false;
    File fileim;
    ScaleGestureDetector scdter1;

    private static final int SELECT_PICTURE = 2;

    AdView mAdView;
    InterstitialAd interAd;
    private int mImageWidth, mImageHeight;

    /**
     * 17 entries; the first one is the default set in onCreate, and a list index i selects
     * shirtTypes[i] in adapt.
     */
    int[] shirtTypes = new int[]{
            R.drawable.gsh2,

            R.drawable.gsh3,
            R.drawable.gsh4,
            R.drawable.gsh6,
            R.drawable.gsh7,
            R.drawable.gsh8,
            R.drawable.gsh10,
            R.drawable.gsh11,
            R.drawable.gsh12,
            R.drawable.gsh13,
            R.drawable.gsh14,
            R.drawable.gsh15,
            R.drawable.gsh16,
            R.drawable.gsh17,
            R.drawable.gsh18,
            R.drawable.gsh19,
            R.drawable.gsh20

    };

    /**
     * 16 entries; a list index i both selects pantTypes[i] and, in adapt, chooses the shoe offsets
     * for that index.
     */
    int[] pantTypes = new int[]{

            R.drawable.gpant3,
            R.drawable.gpant4,
            R.drawable.gpant10,
            R.drawable.gpant11,
            R.drawable.gpant12,
            R.drawable.gpant13,
            R.drawable.gpant14,
            R.drawable.gpant15,
            R.drawable.gpant16,
            R.drawable.gpant1,
            R.drawable.gpant2,
            R.drawable.gpant5,
            R.drawable.gpant6,
            R.drawable.gpant7,
            R.drawable.gpant8,
            R.drawable.gpant9


    };
    /**
     * 20 entries; these drawables go to bagimg and to the bt thumbnail.
     */
    int[] beltTypes = new int[]{
            R.drawable.bag1,
            R.drawable.bag2,
            R.drawable.bag3,
            R.drawable.bag4,
            R.drawable.bag5,
            R.drawable.bag6,
            R.drawable.bag7,
            R.drawable.bag8,
            R.drawable.bag9,
            R.drawable.bag10,
            R.drawable.bag11,
            R.drawable.bag12,
            R.drawable.bag13,
            R.drawable.bag14,
            R.drawable.bag15,
            R.drawable.bag16,
            R.drawable.bag17,
            R.drawable.bag18,
            R.drawable.bag19,
            R.drawable.bag20
    };
    /**
     * 24 entries; index i must name the same pair as shoeRightTypes[i], because one selection
     * index sets both shoe views.
     */
    int[] shoeleftTypes = new int[]{

            R.drawable.sl26,
            R.drawable.sl25,
            R.drawable.sl27,
            R.drawable.gsl1,
            R.drawable.gsl2,
            R.drawable.gsl3,
            R.drawable.gsl4,
            R.drawable.sl5,
            R.drawable.sl24,
            R.drawable.sl6,
            R.drawable.sl7,
            R.drawable.sl8,
            R.drawable.sl9,
            R.drawable.sl10,
            R.drawable.sl12,
            R.drawable.sl13,
            R.drawable.sl15,
            R.drawable.sl16,
            R.drawable.sl17,
            R.drawable.sl18,
            R.drawable.sl19,
            R.drawable.sl20,
            R.drawable.sl22,
            R.drawable.sl23
    };
    /**
     * Also feeds the shoe list's adapter, so it sets that list's length; keep it the same length
     * and order as shoeleftTypes.
     */
    int[] shoeRightTypes = new int[]{
            R.drawable.sr26,
            R.drawable.sr25,
            R.drawable.sr27,
            R.drawable.gsr1,
            R.drawable.gsr2,
            R.drawable.gsr3,
            R.drawable.gsr4,
            R.drawable.sr5,
            R.drawable.sr24,
            R.drawable.sr6,
            R.drawable.sr7,
            R.drawable.sr8,
            R.drawable.sr9,
            R.drawable.sr10,
            R.drawable.sr12,
            R.drawable.sr13,
            R.drawable.sr15,
            R.drawable.sr16,
            R.drawable.sr17,
            R.drawable.sr18,
            R.drawable.sr19,
            R.drawable.sr20,
            R.drawable.sr22,
            R.drawable.sr23
    };

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interAd.isLoaded()) {
            interAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws; the
        // fullscreen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        shirtSpin = findViewById(R.id.shirtSpin);
        pantSpin = findViewById(R.id.pantSpin);
        beltSpin = findViewById(R.id.beltSpin);
        shoeSpin = findViewById(R.id.shoeSpin);

        open = findViewById(R.id.open);
        img = findViewById(R.id.img);
        belt = findViewById(R.id.belt);
        bagimg = findViewById(R.id.bagimg);

        seek = findViewById(R.id.seekbar);
        seek2 = findViewById(R.id.seekbar2);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        reset = findViewById(R.id.reset);
        cd = new ConnectionDetector(getApplicationContext());
        density = getResources().getDisplayMetrics().density;
        ww = findViewById(R.id.ww);
        fullLay = findViewById(R.id.fullLay);
        dfront = findViewById(R.id.ddd);
        rlll = findViewById(R.id.rwll);
        rllr = findViewById(R.id.rwlr);
        rlrl = findViewById(R.id.rwrl);
        rlrr = findViewById(R.id.rwrr);
        rwl = findViewById(R.id.rwl);
        rwr = findViewById(R.id.rwr);

        // All four picker panels and rwl start hidden and stay hidden until a thumbnail tap shows
        // them.
        rlll.setVisibility(View.INVISIBLE);
        rllr.setVisibility(View.INVISIBLE);
        rlrl.setVisibility(View.INVISIBLE);
        rlrr.setVisibility(View.INVISIBLE);
        rwl.setVisibility(View.INVISIBLE);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner ad loads once per activity instance and is not tied to any of the picker or
        // save actions.
        mAdView.loadAd(adRequest);

        // Both seek bar containers are turned a quarter turn, so the bars run vertically, and
        // shifted by a dp amount scaled with density.
        ww.animate().rotation(-90f).translationX(-20f * density);
        // Eight steps with the midpoint 4 selected. onProgressChanged maps step 4 to a scale of
        // 0.8, which matches the 0.8 that shirtback gets below. The listener is only attached
        // further down, so this setProgress triggers no callback.
        seek.setMax(8);
        seek.setProgress(4);
        ww2 = findViewById(R.id.ww2);
        ww2.animate().rotation(-90f).translationX(30f * density);
        seek2.setMax(8);
        seek2.setProgress(4);

        rlBack = findViewById(R.id.rlback);
        shirtback = findViewById(R.id.dressLay);
        // Starts the dressLay group at 80% in both axes; the two seek bars later change scaleX and
        // scaleY separately.
        shirtback.animate().scaleX(0.8f);
        shirtback.animate().scaleY(0.8f);
        shirtImage = findViewById(R.id.mshirt);
        sh = findViewById(R.id.shirtImg);
        pt = findViewById(R.id.pantImg);
        bt = findViewById(R.id.beltimg);
        se = findViewById(R.id.shoeimg);
        // Each thumbnail starts with the first entry of its array, the same entries applied to the
        // large views further down.
        sh.setBackgroundResource(shirtTypes[0]);
        pt.setBackgroundResource(pantTypes[0]);
        bt.setBackgroundResource(beltTypes[0]);
        se.setBackgroundResource(shoeleftTypes[0]);
        // Each thumbnail tap shows one picker panel, with rwl or rwr, and hides the other panels.
        // The sh tap also hides save and the se tap also hides share; adapt makes both visible
        // again after a pick.
        sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rlll.setVisibility(View.VISIBLE);
                rlll.bringToFront();

                rwl.setVisibility(View.VISIBLE);
                rwl.bringToFront();

                rllr.setVisibility(View.INVISIBLE);
                rlrl.setVisibility(View.INVISIBLE);
                rlrr.setVisibility(View.INVISIBLE);
                rwr.setVisibility(View.INVISIBLE);
                save.setVisibility(View.INVISIBLE);
            }
        });
        pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rllr.setVisibility(View.VISIBLE);
                rllr.bringToFront();
                rwl.setVisibility(View.VISIBLE);
                rwl.bringToFront();

                rlll.setVisibility(View.INVISIBLE);
                rlrl.setVisibility(View.INVISIBLE);
                rlrr.setVisibility(View.INVISIBLE);
                rwr.setVisibility(View.INVISIBLE);
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                rlrl.setVisibility(View.VISIBLE);
                rlrl.bringToFront();
                rwr.setVisibility(View.VISIBLE);
                rwr.bringToFront();

                rlll.setVisibility(View.INVISIBLE);
                rllr.setVisibility(View.INVISIBLE);
                rlrr.setVisibility(View.INVISIBLE);
                rwl.setVisibility(View.INVISIBLE);
            }
        });
        se.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rlrr.setVisibility(View.VISIBLE);
                rlrr.bringToFront();
                rwr.setVisibility(View.VISIBLE);
                rwr.bringToFront();

                rlll.setVisibility(View.INVISIBLE);
                rllr.setVisibility(View.INVISIBLE);
                rlrl.setVisibility(View.INVISIBLE);
                share.setVisibility(View.INVISIBLE);
                rwl.setVisibility(View.INVISIBLE);
            }
        });

        shoel1 = findViewById(R.id.sl1);
        shoer1 = findViewById(R.id.sr1);

        shirtImage = findViewById(R.id.mshirt);
        pantImage = findViewById(R.id.pant);
        // The last argument is the list code that adapt receives as k: 1 shirt, 2 pant, 3 bag, 4
        // shoe.
        shirtSpin.setAdapter(new MySpinnerAdapter(this, shirtTypes, 1));

        pantSpin.setAdapter(new MySpinnerAdapter(this, pantTypes, 2));
        beltSpin.setAdapter(new MySpinnerAdapter(this, beltTypes, 3));
        shoeSpin.setAdapter(new MySpinnerAdapter(this, shoeRightTypes, 4));

        // On the shirt list, a selection only counts toward the ad and reorders the views; the
        // shirt image itself changes in adapt.
        shirtSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                countSelectionForAd();
                shirtImage.bringToFront();
                bagimg.bringToFront();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When nothing is selected, gsh1 is used as the shirt background.
                shirtImage.setBackgroundResource(R.drawable.gsh1);

            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a fresh MainActivity, so the new instance comes up with every onCreate
                // default.
                startActivity(new Intent(MainActivity.this, MainActivity.class));

            }
        });
        // One index sets both shoes, so a selection of i = 2 applies sl27 and sr27.
        shoeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                countSelectionForAd();
                shoel1.setBackgroundResource(shoeleftTypes[i]);
                shoer1.setBackgroundResource(shoeRightTypes[i]);
                shirtImage.bringToFront();
                belt.bringToFront();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                shirtImage.setBackgroundResource(R.drawable.gsh1);

            }
        });

        // pendingAction must be set before isStoragePermissionGranted is called, because that
        // method reads it to choose the action, both now and after a permission prompt.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingAction 1 selects the share branch in isStoragePermissionGranted. The
                // capture taken here is built again before sharing().
                pendingAction = 1;
                try {
                    // If the capture throws, only a toast appears, and the permission check and
                    // share still run afterwards.
                    fullLay.setVisibility(View.GONE);
                    fullLay.setVisibility(View.VISIBLE);
                    fullLay.buildDrawingCache();
                    bitmap = fullLay.getDrawingCache();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
                }

                isStoragePermissionGranted();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingAction 2 selects the save branch in isStoragePermissionGranted.
                pendingAction = 2;
                try {
                    // Same capture sequence as share, followed by the save branch in
                    // isStoragePermissionGranted.
                    fullLay.setVisibility(View.GONE);
                    fullLay.setVisibility(View.VISIBLE);
                    fullLay.buildDrawingCache();
                    bitmap = fullLay.getDrawingCache();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
                }


                isStoragePermissionGranted();
            }
        });


        // The bag list indexes beltTypes; a selection sets bagimg and brings it to the front so it
        // draws above the other layers.
        beltSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                countSelectionForAd();
                bagimg.setBackgroundResource(beltTypes[i]);
                bagimg.bringToFront();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                bagimg.setBackgroundResource(R.drawable.gsh1);

            }
        });


        // Replaces the pant adapter set earlier with a new one built from the same array and code
        // 2.
        pantSpin.setAdapter(new MySpinnerAdapter(this, pantTypes, 2));

        pantSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                countSelectionForAd();
                // The pant image is set here and in adapt, both times from pantTypes[i].
                pantImage.setBackgroundResource(pantTypes[i]);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                pantImage.setBackgroundResource(R.drawable.gpant1);

            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingAction 3 selects the gallery picker in isStoragePermissionGranted.
                pendingAction = 3;
                isStoragePermissionGranted();


            }
        });
        // The system display size and dpi are only logged and feed nothing else.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        Log.d("ss", width + "");
        Log.d("ss1", height + "");
        Log.d("ss2", densityDpi + "");
        Log.d("ss22", densityDpi + "");

        Display display = getWindowManager().getDefaultDisplay();
        // The photo's focus starts at the centre of the display; on a 1080 x 1920 display that is
        // (540, 960), and MoveListener moves it from there.
        mFocusX = display.getWidth() / 2f;
        mFocusY = display.getHeight() / 2f;
        // Only img gets the touch listener, so gestures transform the picked photo and nothing
        // else.
        img.setOnTouchListener(this);
        img.bringToFront();
        seek.setOnSeekBarChangeListener(this);
        seek2.setOnSeekBarChangeListener(this);
        // The tags are set, but onProgressChanged tells the two bars apart by comparing with seek
        // and seek2.
        seek.setTag("1");
        seek2.setTag("2");
        shirtImage.setBackgroundResource(shirtTypes[0]);
        pantImage.setBackgroundResource(pantTypes[0]);
        belt.setBackgroundResource(beltTypes[0]);
        shoel1.setBackgroundResource(shoeleftTypes[0]);
        shoer1.setBackgroundResource(shoeRightTypes[0]);
        // At this point pendingAction is still 0. With the permission granted, nothing starts.
        // Without it, the permission is requested. Below API 23, the gallery picker opens at once.
        isStoragePermissionGranted();
        dfront.bringToFront();

        // Hide the front overlay after two seconds
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {

                dfront.setVisibility(View.INVISIBLE);
                shirtImage.bringToFront();
                bagimg.bringToFront();
            }
        };
        // Two seconds after onCreate, dfront is hidden and the clothing layers are brought forward
        // again.
        handler.postDelayed(r, 2000);
        // These raw pixel offsets are not scaled by density and are the same ones adapt uses for
        // pant index 0.
        shoer1.animate().translationX(7f);
        shoel1.animate().translationX(15f);
        // sr26 and sl26 are also index 0 of the shoe arrays, so these lines give the same images
        // as those set just above.
        shoer1.setBackgroundResource(R.drawable.sr26);
        shoel1.setBackgroundResource(R.drawable.sl26);
        shirtImage.bringToFront();
        bagimg.bringToFront();
    }

    /**
     * Applies entry i of the list chosen by k, using the codes from the MySpinnerAdapter calls in
     * onCreate. It updates both the large view and its thumbnail, then closes every panel and
     * brings the save and share buttons back.
     */
    void adapt(int i, int k) {

        if (k == 1) {
            shirtImage.setBackgroundResource(shirtTypes[i]);
            sh.setBackgroundResource(shirtTypes[i]);
            shirtImage.bringToFront();
            belt.bringToFront();
            // Only shirt index 0 moves the bag, 10 dp to the left; other shirt indices leave
            // bagimg where it was.
            if (i == 0) {
                bagimg.animate().translationX(-10f * density);

            }
        }
        if (k == 2) {
            pantImage.setBackgroundResource(pantTypes[i]);
            pt.setBackgroundResource(pantTypes[i]);
            shirtImage.bringToFront();
            belt.bringToFront();
            // Each pant index has its own horizontal shoe offsets. Index 0 uses raw pixels and the
            // others are scaled by density. For example, i = 3 at density 3.0 puts the right shoe
            // at -36 px and the left shoe at 42 px. An index with no branch leaves the shoes where
            // the previous pick put them.
            if (i == 0) {
                shoer1.animate().translationX(7f);
                shoel1.animate().translationX(15f);
            }
            if (i == 1) {
                shoer1.animate().translationX(27f * density);
                shoel1.animate().translationX(-9f * density);

            }
            if (i == 2) {
                shoer1.animate().translationX(15f);
                shoel1.animate().translationX(10f * density);
            }
            if (i == 3) {
                shoer1.animate().translationX(-12f * density);
                shoel1.animate().translationX(14f * density);
            }
            if (i == 4) {
                shoer1.animate().translationX(18f * density);
                shoel1.animate().translationX(12f * density);
            }
            if (i == 5) {
                shoer1.animate().translationX(10f * density);
                shoel1.animate().translationX(15f * density);
            }
            if (i == 6) {
                shoer1.animate().translationX(3f * density);

                shoel1.animate().translationX(0f * density);
            }
            if (i == 7) {
                shoer1.animate().translationX(34f * density);
                shoel1.animate().translationX(16f * density);
            }
            if (i == 8) {
                shoer1.animate().translationX(10f * density);
                shoel1.animate().translationX(27f * density);
            }
            if (i == 9) {
                shoer1.animate().translationX(20f * density);
                shoel1.animate().translationX(5f * density);
            }
            if (i == 10) {
                shoer1.animate().translationX(-5f * density);
                shoel1.animate().translationX(0f * density);
            }
            if (i == 11) {
                shoer1.animate().translationX(17f * density);
                shoel1.animate().translationX(7f * density);
            }
            if (i == 12) {
                shoer1.animate().translationX(42f * density);
                shoel1.animate().translationX(-14f * density);
            }
            if (i == 13) {
                shoer1.animate().translationX(8f * density);
                shoel1.animate().translationX(7f * density);
            }
            if (i == 14) {
                shoer1.animate().translationX(18f * density);
                shoel1.animate().translationX(-8f * density);
            }
            if (i == 15) {
                shoer1.animate().translationX(9f * density);
                shoel1.animate().translationX(-16f * density);
            }
            if (i == 16) {
                shoer1.animate().translationX(30f * density);
                shoel1.animate().translationX(7f * density);
            }
            if (i == 17) {
                shoer1.animate().translationX(60f * density);
                shoel1.animate().translationX(-35f * density);
            }
        }
        if (k == 3) {
            // Shows bag i on bagimg and on the bt thumbnail.
            bagimg.setBackgroundResource(beltTypes[i]);
            bt.setBackgroundResource(beltTypes[i]);
            shirtImage.bringToFront();
            belt.bringToFront();
        }
        if (k == 4) {
            // The se thumbnail shows the right-hand image of the pair.
            shoel1.setBackgroundResource(shoeleftTypes[i]);
            shoer1.setBackgroundResource(shoeRightTypes[i]);
            se.setBackgroundResource(shoeRightTypes[i]);
            shirtImage.bringToFront();
            belt.bringToFront();
        }
        // Runs for every k, including codes outside 1 to 4, so any pick closes the panels and
        // hides belt.
        rlll.setVisibility(View.INVISIBLE);
        rllr.setVisibility(View.INVISIBLE);
        rlrl.setVisibility(View.INVISIBLE);
        rlrr.setVisibility(View.INVISIBLE);
        save.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        rwl.setVisibility(View.INVISIBLE);
        belt.setVisibility(View.INVISIBLE);
        bagimg.bringToFront();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 203 reads a CropImage result and compresses the cropped file into file2, at
        // most 640 x 480 and quality 50. Any exception falls back to decoding selectedImagePath
        // into img.
        if (requestCode == 203) {

            if (resultCode == RESULT_OK && requestCode == 203) {
                try {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);

                    if (resultCode == RESULT_OK) {

                        try {
                            Uri resultUri = result.getUri();
                            originalFile = new File(resultUri.getPath());

                        } catch (Exception e) {

                        }
                        // If the Uri read above failed, originalFile keeps its previous value;
                        // when that is null, length() throws and control moves to the outer catch.
                        originalFileSize = (int) (originalFile.length() / 1024);
                        Log.d("odsize", originalFileSize + "");

                        file2 = new Compressor.Builder(this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(50)
                                .build()
                                .compressToFile(originalFile);


                    }

                } catch (Exception e) {
                    // Fallback path: it shows the bitmap from the last gallery path and deletes
                    // any earlier image.jpg in the fixed sdcard folder. If this also throws, file2
                    // is only pointed at that path.
                    try {

                        final Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                        img.setImageBitmap(bitmap);
                        front.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        if (!new File(Environment.getExternalStorageDirectory() + "/Dresscolorselection").exists()) {
                            new File("/sdcard/Dresscolorselection/").mkdirs();
                        }
                        File file = new File(new File("/sdcard/Dresscolorselection/"), "image.jpg");
                        if (file.exists()) {
                            file.delete();
                        }
                        back.setImageBitmap(bitmap);
                        front.setVisibility(View.INVISIBLE);
                        back.setVisibility(View.INVISIBLE);

                    } catch (Exception e1) {
                        file2 = new File(selectedImagePath);

                    }
                }
            }
        }
        // This check is separate from the 203 block above, so the request code alone decides which
        // branch handles the result.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {

                if (data == null) {
                    return;
                } else {
                    // The content Uri is resolved to a file path through the DATA column, and the
                    // first row of the query is read. A pick with no row, or no picture at that
                    // path, is dropped with a toast.
                    Uri selectedImageUri = data.getData();

                    // Only the DATA column is requested; it holds the file path that
                    // BitmapFactory.decodeFile needs.
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = getContentResolver()
                            .query(selectedImageUri, projection, null, null,
                                    null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        Toast.makeText(getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                    if (bitmap == null) {
                        Toast.makeText(getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int h = 2500;
                    mImageHeight = bitmap.getHeight();
                    mImageWidth = bitmap.getWidth();
                    // Upscale small images by a whole factor towards 2500 px height
                    if (mImageHeight < 2500) {
                        // Integer division gives a whole factor. A 600 px tall image gets h = 2500
                        // / 600 = 4 and becomes four times larger; a 1300 px tall image gets h = 1
                        // and keeps its size.
                        h = 2500 / mImageHeight;
                        Log.d("jhjhjmmm", h + "");
                        bitmap = Bitmap.createScaledBitmap(bitmap, mImageWidth * h, mImageHeight * h, false);
                    }

                    Log.d("jhjhjfh", bitmap.getHeight() + "");
                    Log.d("jhjhjfw", bitmap.getWidth() + "");

                    // picked is 0 until the first picture is picked. That pick centres the image,
                    // applies the initial matrix and creates the four detectors. Later picks only
                    // swap the bitmap and keep the current transform.
                    if (picked == 0) {
                        // Get the width and height.
                        final float cx = (mImageWidth * mScaleFactor) / 2;
                        // Centres the scaled photo on the focus. For a 1000 x 1500 image at scale
                        // 0.7, cx = 350 and cy = 525, so with a focus of (540, 960) the
                        // translation is (190, 435). mMatrix is still the identity here, because
                        // onTouch throws before reaching it until the detectors exist.
                        final float cy = (mImageHeight * mScaleFactor) / 2;
                        mMatrix.postScale(mScaleFactor, mScaleFactor);
                        mMatrix.postTranslate(mFocusX - cx, mFocusY - cy);


                        shirtImage.setImageMatrix(mMatrix);
                        pantImage.setImageMatrix(mMatrix);


                        // The detectors exist only from this point, so onTouch can transform img
                        // only after the first picture is picked.
                        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
                        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
                        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
                        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());

                        img.setImageMatrix(mMatrix);


                        img.setImageBitmap(bitmap);
                        picked = 1;
                        Log.d("jhjhj", "ee");
                        // After this, mImageWidth and mImageHeight hold img's current view size
                        // rather than the bitmap size; onTouch uses them for its centre point.
                        mImageHeight = img.getHeight();
                        mImageWidth = img.getWidth();
                        Log.d("jhjhjh", mImageHeight + "");
                        Log.d("jhjhjw", mImageWidth + "");
                    } else {
                        Log.d("jhjhj", "kjkj");

                        Toast.makeText(getBaseContext(), "check", Toast.LENGTH_SHORT).show();
                        // Later picks replace only the bitmap; the matrix, scale, rotation and
                        // focus keep their current values.
                        img.setImageBitmap(bitmap);
                        mImageHeight = img.getHeight();
                        mImageWidth = img.getWidth();
                        Log.d("jhjhjh", mImageHeight + "");
                        Log.d("jhjhjw", mImageWidth + "");
                    }

                }
            }
        }
    }


    /**
     * Captures fullLay and writes it under a fixed folder in external storage. The file name holds
     * the formatted date and time. The file is then offered through an ACTION_SEND chooser with
     * its file Uri. If the write fails, a toast says so and nothing is offered.
     */
    void sharing() {
        try {

            fullLay.buildDrawingCache();
            bitmap = fullLay.getDrawingCache();
            // Shares go to a different folder from saving(), so shared and saved captures never
            // mix.
            file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Womanoutfitcolorselectionshared";

            fullLay.buildDrawingCache();
            bitmap = fullLay.getDrawingCache();
            dir = new File(file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }


            // hh is the 12-hour clock with no AM/PM marker, and '' in the date pattern writes a
            // single literal apostrophe before the two-digit year.
            currentTime = new SimpleDateFormat("hh:mm:ss").format(Calendar.getInstance().getTime());
            currentDate = new SimpleDateFormat("EEE, MMM d, ''yy").format(Calendar.getInstance().getTime());

            files = new File(dir, "Womanoutfitcolorselectionshare " + currentDate + " " + currentTime + ".jpg");
            try {
                fOut = new FileOutputStream(files);

                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // fOut may still hold the stream from an earlier call; a failure while closing
                    // it is ignored, so the toast still shows.
                    fOut.close();
                } catch (Exception e2) {
                }
                Toast.makeText(getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }


            // A plain file Uri is passed as EXTRA_STREAM, and the chooser lets the user pick the
            // app that receives it.
            Uri uri = Uri.fromFile(files);
            Log.d("sdcsd", files.getAbsolutePath());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Woman outfit color selection Ideas" + "\n" + "Tell about your Ideas" + "\n" + "Download Woman outfit color selection app...\n" + "https://play.google.com/store/apps/details?id=bradatra.girloutfitcolorselection");

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            startActivity(Intent.createChooser(shareIntent, "Share Cover Image"));


        } catch (Exception e) {

        }
    }

    /**
     * Counts selections and opens AdbackActivity on every eighth one. Starting from 0, the eighth
     * call raises adCount to 8, which is over 7, so the count resets to 0 and the activity starts.
     */
    void countSelectionForAd() {
        adCount++;
        if (adCount > 7) {
            adCount = 0;
            startActivity(new Intent(this, AdbackActivity.class));

        }
    }

    /**
     * Captures fullLay and writes it as PNG into a folder in external storage. The file is named
     * from the same date and time patterns as sharing(). A toast says "saved" once the file is
     * written, or that something went wrong.
     */
    void saving() {
        try {

            fullLay.buildDrawingCache();
            bitmap = fullLay.getDrawingCache();
            // Saved captures go into their own folder, which is created on the first save.
            file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WomanOutfitColorSelection";

            fullLay.buildDrawingCache();
            bitmap = fullLay.getDrawingCache();
            dir = new File(file_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }


            currentTime = new SimpleDateFormat("hh:mm:ss").format(Calendar.getInstance().getTime());
            currentDate = new SimpleDateFormat("EEE, MMM d, ''yy").format(Calendar.getInstance().getTime());

            // The file name uses the same date and time patterns as sharing() with a different
            // prefix, so two saves in the same second reuse one name.
            files = new File(dir, "imagesave " + currentDate + " " + currentTime + ".jpg");
        } catch (Exception e) {

        }

        try {
            fOut = new FileOutputStream(files);


            // The write uses whatever bitmap holds at this point, the capture built just above.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            // The "saved" toast appears only after flush and close have both completed.
            Toast.makeText(getBaseContext(), "saved", Toast.LENGTH_LONG).show();
        } catch (
                Exception e) {
            e.printStackTrace();
            try {
                fOut.close();
            } catch (Exception e2) {
            }
            Toast.makeText(getBaseContext(), "sorry !!! something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This method does more than check. On API 23 and up with the permission granted, it runs the
     * action selected by pendingAction: 1 shares, 2 saves, 3 opens the gallery. With any other
     * value it does nothing. Without the permission, it requests it with request code 1 and returns
     * false. Below API 23, 1 shares, 2 saves and any other value opens the gallery.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction == 1) {
                    // The capture is built here and again inside sharing() and saving(), and the
                    // last build is the one that gets written.
                    fullLay.buildDrawingCache();
                    bitmap = fullLay.getDrawingCache();
                    sharing();
                }
                if (pendingAction == 2) {
                    fullLay.buildDrawingCache();
                    bitmap = fullLay.getDrawingCache();
                    saving();
                }
                if (pendingAction == 3) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);

                }

                return true;
            } else {

                // The request code 1 is not checked in onRequestPermissionsResult, which decides
                // what to do only from pendingAction.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            if (pendingAction == 1) {
                sharing();
            } else if (pendingAction == 2) {
                saving();
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);
            }

            return true;
        }
    }

    /**
     * requestCode is not checked. A grant runs the share (pendingAction 1) or save (2) that asked
     * for it through isStoragePermissionGranted, and otherwise opens the gallery picker. A
     * cancelled request, with no results, does nothing. A denial shows a toast and calls
     * isStoragePermissionGranted, which asks again, so the prompt repeats until storage is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1 || pendingAction == 2) {
                isStoragePermissionGranted();
            } else {
                // pendingAction 0, from the check in onCreate, or 3, from open, opens the gallery
                // picker as soon as storage is granted.
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);
            }
        } else {
            Toast.makeText(getBaseContext(), "Please allow Storage for App Continue... ", Toast.LENGTH_SHORT).show();
            isStoragePermissionGranted();
        }
    }

    /**
     * Passes the event to the given scale detector, then on each move places the layout's top-left
     * corner at the raw touch point minus 53 px on each axis. A raw point of (300, 500) gives
     * margins of (247, 447). The rwl parameter hides the field of the same name.
     */
    void movingact(MotionEvent event, ScaleGestureDetector scdter, RelativeLayout rwl) {
        scdter.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    rwl.getLayoutParams();
            int x_cord = (int) event.getRawX();
            int y_cord = (int) event.getRawY();
            int x = x_cord - 53;
            int y = y_cord - 53;
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
            rwl.setLayoutParams(layoutParams);
        }
    }

    /**
     * Scales a layout by adding each step's change instead of multiplying it. From 1.0, a step
     * factor of 1.1 gives 1.1, and a next step of 0.9 gives 1.0 again.
     */
    private class RMySimpleOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float factor;
        RelativeLayout viewMyImage;

        public RMySimpleOnScaleGestureListener(RelativeLayout img) {
            super();
            viewMyImage = img;
            factor = 1.0f; // Initial scale factor (original size)
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor() - 1;
            factor += scale;
            viewMyImage.setScaleX(factor);
            viewMyImage.setScaleY(factor);

            return true;
        }
    }

    /**
     * Sends every event to all four detectors, then rebuilds the matrix from scratch out of the
     * current scale, rotation and focus. Before the first pick the detectors are null, the first
     * call throws, the catch swallows it, and the touch changes nothing. Returning true keeps the
     * gesture's later events coming to this view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        try {
            mScaleDetector.onTouchEvent(event);
            mRotateDetector.onTouchEvent(event);
            mMoveDetector.onTouchEvent(event);
            mShoveDetector.onTouchEvent(event);

            // Get the width and height.
            final float cx = (mImageWidth * mScaleFactor) / 2;
            // For example, a 900 px wide view at scale 0.7 gives cx = 315; with mFocusX at 540,
            // the image moves 225 px to the right.
            final float cy = (mImageHeight * mScaleFactor) / 2;

            // Create the transformation matrix: scale, rotate around the image centre,
            // then move to the current focus.
            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            mMatrix.postRotate(mRotationDegrees, cx, cy);
            mMatrix.postTranslate(mFocusX - cx, mFocusY - cy);

            ImageView view1 = (ImageView) view;
            // The matrix is applied to the touched view, which is always img because only img has
            // this listener.
            view1.setImageMatrix(mMatrix);
            // mAlpha is 255, full opacity, and no method of this class changes it.
            view1.setAlpha(mAlpha);
            return true;
        } catch (Exception e) {

        }
        return true;
    }

    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    private Matrix mMatrix = new Matrix();
    /**
     * Starting scale of the photo; ScaleListener multiplies it and keeps it within 0.07 to 10.
     */
    private float mScaleFactor = .7f;
    private float mRotationDegrees = 0.f;
    /**
     * The focus is set to the display centre in onCreate and moved by MoveListener; onTouch
     * translates the image so its centre sits on the focus.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;


    /**
     * Consumes shove gestures without changing any state, so they have no effect on the image.
     */
    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {

            return true;
        }
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            // Adds the finger movement since the last event to the focus, so the photo follows the
            // drag one to one.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            return true;
        }
    }


    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Subtracts the delta, so the sign of the detector's angle is flipped before it goes
            // into mRotationDegrees and postRotate.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // seek drives shirtback's width in nine steps from 0.6 to 1.2; for example, step 6 gives
        // scaleX 0.9.
        if (seekBar.equals(seek)) {
            Log.d("jjj", i + "");
            seekProgress = i;
            if (i == 0) {
                shirtback.animate().scaleX(0.6f);
            }
            if (i == 1) {
                shirtback.animate().scaleX(0.65f);
            }
            if (i == 2) {
                shirtback.animate().scaleX(0.70f);
            }
            if (i == 3) {
                shirtback.animate().scaleX(0.75f);
            }
            if (i == 4) {
                shirtback.animate().scaleX(0.80f);
            }
            if (i == 5) {
                shirtback.animate().scaleX(0.8f);
            }
            if (i == 6) {
                shirtback.animate().scaleX(0.9f);
            }
            if (i == 7) {
                shirtback.animate().scaleX(1.0f);
            }
            if (i == 8) {
                shirtback.animate().scaleX(1.2f);
            }
        }
        // seek2 drives the height in equal steps, 0.6 + 0.05 * i, so step 6 gives scaleY 0.9 and
        // step 8 gives 1.0.
        if (seekBar.equals(seek2)) {
            Log.d("jjj", i + "");
            seek2Progress = i;
            if (i == 0) {
                shirtback.animate().scaleY(0.6f);
            }
            if (i == 1) {
                shirtback.animate().scaleY(0.65f);
            }
            if (i == 2) {
                shirtback.animate().scaleY(0.70f);
            }
            if (i == 3) {
                shirtback.animate().scaleY(0.75f);
            }
            if (i == 4) {
                shirtback.animate().scaleY(0.80f);
            }
            if (i == 5) {
                shirtback.animate().scaleY(0.85f);
            }
            if (i == 6) {
                shirtback.animate().scaleY(0.9f);
            }
            if (i == 7) {
                shirtback.animate().scaleY(0.95f);
            }
            if (i == 8) {
                shirtback.animate().scaleY(1.0f);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // With a network connection, back opens AdbackActivity with "from" set to 1 instead of
        // leaving; without one, the default back behaviour runs.
        isInternetPresent = cd.isNetworkAvailable();
        if (isInternetPresent) {
            Intent i = new Intent(MainActivity.this, AdbackActivity.class);
            Bundle b = new Bundle();
            b.putInt("from", 1);
            i.putExtras(b);
            startActivity(i);
        } else {
            super.onBackPressed();

        }
        Log.d("rtrr", "fedfe");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scaling multiplies, so a factor of 0.7 followed by a 1.2 step gives 0.84. The clamp
            // below stops runaway values; 9.0 times a 1.5 step would be 13.5 and is held at 10.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.07f, Math.min(mScaleFactor, 10.0f));
            return true;
        }
    }
}
