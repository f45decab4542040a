/*
 * Home screen with one button that opens MainActivity, and it also shows a single interstitial
 * when reached from AdbackActivity. onResume reads the "from" extra; when it is 1 and no ad has
 * been shown yet, it loads an ad whose onAdLoaded listener calls displayInterstitial. The same
 * from value is later checked by onBackPressed to send the user to the device home screen.
 */
package bradatra.girloutfitcolorselection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Main2Activity extends AppCompatActivity {
    Button button;
    InterstitialAd interAd;
    int adCount;
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        button = findViewById(R.id.d);
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        interAd = new InterstitialAd(this);
        interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(Main2Activity.this,MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset before reading so a missing extra leaves from at 0; if the intent has no extras,
        // getExtras returns null, the exception is swallowed and no ad is loaded.
        from = 0;
        try {
            from = getIntent().getExtras().getInt("from");

            // adCount rises only when an ad is actually shown, so after one display later resumes
            // load none.
            if (from == 1&&adCount<1) {
                interAd.loadAd(new AdRequest.Builder().build());
                interAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        displayInterstitial();
                    }
                });
                Log.d("ddss", "ggg");
            }
        } catch (Exception e) {

        }


    }

    public void displayInterstitial() {
        if (interAd.isLoaded()) {
            interAd.show();
            adCount++;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (from == 1 || from == 0) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            Log.d("dvss", "gggf");


        } else {

            super.onBackPressed();
        }
    }



}
