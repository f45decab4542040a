/*
 * Robolectric tests for the start screen and the ad screen: the start button opening the editor,
 * back leaving to the home screen, and the ad screen showing one interstitial and then returning
 * to the start screen with from = 1. Started activities are read one at a time from the
 * application's queue by next(), and leaveAdScreen() hands its leaving intent to the test that
 * builds the start screen from it.
 */
package bradatra.girloutfitcolorselection;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent launcher() {
        // Built like the system's launch intent, so the start screen sees a launcher start.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Main2Activity.class);
    }

    @Test
    public void startButtonOpensTheEditor() {
        Main2Activity start = Robolectric.buildActivity(Main2Activity.class, launcher()).setup().get();
        start.findViewById(R.id.d).performClick();
        // The click queues the editor's intent, the first one started in this test.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backLeavesToHome() {
        Main2Activity start = Robolectric.buildActivity(Main2Activity.class, launcher()).setup().get();
        // Lets any posted ad work run before the ad is checked.
        idle();
        assertFalse("no ad without extras", start.interAd.isLoaded());
        start.onBackPressed();
        assertTrue(start.isFinishing());
        Intent home = next();
        // Back finishes the start screen and starts the home screen in a new task; only the
        // NEW_TASK bit of the flags is compared.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Runs the ad screen until its interstitial closes, and gives the intent it leaves with. */
    private Intent leaveAdScreen() {
        AdbackActivity ad = Robolectric.buildActivity(AdbackActivity.class, new Intent(app, AdbackActivity.class)).setup().get();
        // Setup alone shows one interstitial, and its close starts the intent returned next.
        assertEquals(1, ad.adCount);
        return next();
    }

    @Test
    public void adScreenShowsItsInterstitialThenLeavesToTheStart() {
        Intent closed = leaveAdScreen();
        assertEquals(Main2Activity.class.getName(), closed.getComponent().getClassName());
        assertEquals(1, closed.getIntExtra("from", 0));

        // A second ad screen left by back also returns with from = 1.
        AdbackActivity ad = Robolectric.buildActivity(AdbackActivity.class, new Intent(app, AdbackActivity.class)).setup().get();
        ad.onBackPressed();
        assertEquals(1, next().getIntExtra("from", 0));
    }

    @Test
    public void returningFromTheAdScreenShowsOneInterstitial() {
        // The start screen is built from the ad screen's leaving intent, so it gets from = 1.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class, leaveAdScreen()).setup();
        idle();
        assertEquals(1, controller.get().adCount);
        // A pause and resume do not show a second interstitial; the count stays at 1.
        controller.pause().resume();
        idle();
        assertEquals(1, controller.get().adCount);
        assertFalse(controller.get().interAd.isLoaded());
    }
}
