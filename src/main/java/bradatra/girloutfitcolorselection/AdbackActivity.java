/*
 * Shows a full-screen interstitial ad as soon as it loads, then moves on to Main2Activity.
 * onCreate starts the ad load and attaches a listener whose onAdLoaded calls displayInterstitial.
 * Its onAdClosed routes through onBackPressed, which launches Main2Activity with the extra "from"
 * set to 1 so that screen knows it was reached from here.
 */
package bradatra.girloutfitcolorselection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdbackActivity extends AppCompatActivity {
    Button upload;
    InterstitialAd interAd;
    int adCount;

    /**
     * Shows the ad only if it has finished loading, and counts each display in adCount.
     */
    public void displayInterstitial() {
        if (interAd.isLoaded()) {
            interAd.show();
            adCount++;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adback);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        interAd = new InterstitialAd(this);
        interAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interAd.loadAd(new AdRequest.Builder().build());
        interAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                displayInterstitial();
            }

            @Override
            public void onAdClosed() {

                AdbackActivity.this.onBackPressed();
            }
        });
     
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so this activity is not finished; back only starts Main2Activity on
        // top of it.
        Intent intent = new Intent(AdbackActivity.this, Main2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        Log.d("rtrr", "fedfe");
    }
}
