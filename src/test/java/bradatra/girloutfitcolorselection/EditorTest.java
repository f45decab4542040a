/*
 * Robolectric tests that drive the outfit editor activity the way a user reaches it, from the
 * start screen's button, and check what it shows, writes and starts. Each test builds its editor
 * with open() or granted(), then acts on it through clicks, list rows, seek bars, touch events or
 * results delivered with onActivityResult. Started activities are read one at a time from the
 * application's queue by next(), so every intent the editor starts must be consumed in order
 * before the one a test wants. The Gallery provider and picture() fake the photo library, the
 * static Gallery.path links them, and touch() builds the gestures.
 */
package bradatra.girloutfitcolorselection;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Bitmap, BitmapFactory and Matrix do real work, so decoded sizes, compressed
 * files and matrix values in these tests are real numbers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The only permission the editor is expected to ask for; answer() grants or denies exactly
     * this one.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Its shadow records every intent started in the test, whether the editor or the start screen
     * started it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Event time for touch(), raised by 20 ms per event so events within a test come in increasing
     * time; JUnit makes a new instance per test, so each test starts again from 0.
     */
    private long time;

    /**
     * Runs before every test, so each editor starts in touch mode as it would after a finger
     * launch.
     */
    @Before
    public void launchedByTouch() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * Runs only the main-looper tasks that are due now; delayed ones, such as the two-second hide
     * in the first test, need idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tests compare pictures by the drawable resource a view's background was made from, not by
     * pixels.
     */
    private static int shown(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Each call removes one intent from the queue and gives null once it is empty, so calling it
     * twice skips an intent.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the editor from the start screen's button, as a user does. */
    private MainActivity open() {
        // The start screen is fully set up and its button clicked, which queues the intent that
        // opens the editor.
        Main2Activity start = Robolectric.buildActivity(Main2Activity.class).setup().get();
        start.findViewById(R.id.d).performClick();
        // The editor is built from that queued intent, so it receives the same extras as it would
        // from the start screen.
        return Robolectric.buildActivity(MainActivity.class, next()).setup().get();
    }

    /** Answers the permission dialog that the editor started, as the system does. */
    private void answer(MainActivity editor, boolean granted) {
        // A permission request reaches the shadow as a started activity with this platform action,
        // so it must be the next queued intent.
        Intent dialog = next();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.getAction());
        // The shadow's permission state is set first so that a later permission check inside the
        // editor agrees with the result delivered below.
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        // The result carries the two extras the platform's Activity reads to call
        // onRequestPermissionsResult with one name and one grant value.
        shadowOf(editor).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    /** The editor with storage granted at its start, and the gallery picker that the grant opened. */
    private MainActivity granted() {
        MainActivity editor = open();
        answer(editor, true);
        // Granting at start opens the gallery at once; reading it here leaves the queue empty for
        // the test.
        assertEquals(Intent.ACTION_PICK, next().getAction());
        return editor;
    }

    /**
     * getChildAt counts laid-out rows from the first visible one, so row equals the adapter
     * position only while the list is scrolled to its top.
     */
    private static void tapRow(MainActivity editor, int list, int row) {
        ((ListView) editor.findViewById(list)).getChildAt(row).performClick();
        idle();
    }

    /**
     * Moves the list's selection as a key would, instead of tapping, so the editor's selection
     * listener runs; idle() lets the posted selection callback arrive.
     */
    private static void select(MainActivity editor, int list, int row) {
        ListView view = editor.findViewById(list);
        view.requestFocusFromTouch();
        view.setSelection(row);
        idle();
    }

    @Test
    public void editorOpensWithTheFirstItemOfEachList() {
        // No permission answer is given here, so the editor is checked in its first state with the
        // request still open.
        MainActivity editor = open();
        idle();
        assertEquals(R.drawable.gsh2, shown(editor.findViewById(R.id.shirtImg)));
        assertEquals(R.drawable.gpant3, shown(editor.findViewById(R.id.pantImg)));
        assertEquals(R.drawable.bag1, shown(editor.findViewById(R.id.beltimg)));
        assertEquals(R.drawable.sl26, shown(editor.findViewById(R.id.shoeimg)));
        assertEquals(R.drawable.gsh2, shown(editor.findViewById(R.id.mshirt)));
        assertEquals(R.drawable.gpant3, shown(editor.findViewById(R.id.pant)));
        assertEquals(R.drawable.bag1, shown(editor.findViewById(R.id.belt)));
        assertEquals(R.drawable.sl26, shown(editor.findViewById(R.id.sl1)));
        assertEquals(R.drawable.sr26, shown(editor.findViewById(R.id.sr1)));
        for (int panel : new int[]{R.id.rwl, R.id.rwll, R.id.rwlr, R.id.rwrl, R.id.rwrr}) {
            assertEquals(View.INVISIBLE, editor.findViewById(panel).getVisibility());
        }
        // Progress 4 gives 0.8 scale; with the other test's points 0 to 0.6, 5 to 0.85 and 8 to
        // 1.2, these fit 0.6 + 0.05 × progress.
        assertEquals(4, ((SeekBar) editor.findViewById(R.id.seekbar)).getProgress());
        assertEquals(4, ((SeekBar) editor.findViewById(R.id.seekbar2)).getProgress());
        assertEquals(0.8f, editor.findViewById(R.id.dressLay).getScaleX(), 0.001f);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ddd).getVisibility());
        // Advancing the clock two seconds runs the delayed task that hides ddd, which idle() alone
        // did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.ddd).getVisibility());
    }

    @Test
    public void previewTapShowsItsListAndHidesTheOthers() {
        MainActivity editor = granted();
        // A shirt preview tap opens the left panels and hides the right one and the save button.
        editor.findViewById(R.id.shirtImg).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rwll).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rwl).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.rwr).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.save).getVisibility());

        // A shoe preview tap then opens the right panels and closes the left ones, so only one
        // side is open at a time.
        editor.findViewById(R.id.shoeimg).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rwrr).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rwr).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.rwll).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.rwl).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void pickingARowDressesTheFigureAndClosesTheList() {
        MainActivity editor = granted();
        // Both previews are tapped first so that panels from both sides have been opened before
        // the row is picked.
        editor.findViewById(R.id.shirtImg).performClick();
        editor.findViewById(R.id.shoeimg).performClick();
        // Row 2 of the shirt list shows gsh4 on both the figure and the preview, after gsh2 at the
        // start.
        tapRow(editor, R.id.shirtSpin, 2);
        assertEquals(R.drawable.gsh4, shown(editor.findViewById(R.id.mshirt)));
        assertEquals(R.drawable.gsh4, shown(editor.findViewById(R.id.shirtImg)));
        // Picking a row closes every panel and brings back the save and share buttons.
        for (int panel : new int[]{R.id.rwl, R.id.rwll, R.id.rwlr, R.id.rwrl, R.id.rwrr}) {
            assertEquals(View.INVISIBLE, editor.findViewById(panel).getVisibility());
        }
        assertEquals(View.VISIBLE, editor.findViewById(R.id.save).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void aPantMovesTheShoesAndAShoeRowSetsBothShoes() {
        MainActivity editor = granted();
        // Translations are in pixels, so the expected dp offsets below are multiplied by the
        // screen density.
        float density = editor.getResources().getDisplayMetrics().density;
        tapRow(editor, R.id.pantSpin, 1);
        assertEquals(R.drawable.gpant4, shown(editor.findViewById(R.id.pant)));
        assertEquals(R.drawable.gpant4, shown(editor.findViewById(R.id.pantImg)));
        // Pant row 1 moves the right shoe 27 dp right and the left shoe 9 dp left.
        assertEquals(27f * density, editor.findViewById(R.id.sr1).getTranslationX(), 0.01f);
        assertEquals(-9f * density, editor.findViewById(R.id.sl1).getTranslationX(), 0.01f);

        // One shoe row sets the left and right shoe pictures together, and the preview shows the
        // right shoe.
        tapRow(editor, R.id.shoeSpin, 3);
        assertEquals(R.drawable.gsl1, shown(editor.findViewById(R.id.sl1)));
        assertEquals(R.drawable.gsr1, shown(editor.findViewById(R.id.sr1)));
        assertEquals(R.drawable.gsr1, shown(editor.findViewById(R.id.shoeimg)));
    }

    @Test
    public void keySelectionChangesTheFigureAndEveryEighthOpensTheAdScreen() {
        MainActivity editor = granted();
        // These three selections count as the first three; the initial selection made during setup
        // is not counted, as the assertion after seven shows.
        select(editor, R.id.pantSpin, 3);
        assertEquals(R.drawable.gpant11, shown(editor.findViewById(R.id.pant)));
        select(editor, R.id.beltSpin, 2);
        assertEquals(R.drawable.bag3, shown(editor.findViewById(R.id.bagimg)));
        select(editor, R.id.shoeSpin, 4);
        assertEquals(R.drawable.gsl2, shown(editor.findViewById(R.id.sl1)));
        assertEquals(R.drawable.gsr2, shown(editor.findViewById(R.id.sr1)));
        // Shirt rows 1 to 4 bring the count to seven, still with no intent started.
        for (int row = 1; row <= 4; row++) {
            select(editor, R.id.shirtSpin, row);
        }
        assertNull("seven selections start nothing", next());
        // The eighth selection starts the ad screen.
        select(editor, R.id.pantSpin, 4);
        assertEquals(AdbackActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void seekBarsScaleTheFigureByTheirTables() {
        MainActivity editor = granted();
        View figure = editor.findViewById(R.id.dressLay);
        ((SeekBar) editor.findViewById(R.id.seekbar)).setProgress(8);
        ((SeekBar) editor.findViewById(R.id.seekbar2)).setProgress(5);
        idle();
        assertEquals(1.2f, figure.getScaleX(), 0.001f);
        assertEquals(0.85f, figure.getScaleY(), 0.001f);
        ((SeekBar) editor.findViewById(R.id.seekbar)).setProgress(0);
        idle();
        assertEquals(0.6f, figure.getScaleX(), 0.001f);
        assertEquals(0.85f, figure.getScaleY(), 0.001f);
    }

    @Test
    public void storageIsAskedForUntilGrantedAndThenOpensTheGallery() {
        MainActivity editor = open();
        // A denial shows the toast and the editor asks again, which is why the second answer()
        // finds another permission request queued.
        answer(editor, false);
        assertEquals("Please allow Storage for App Continue... ", ShadowToast.getTextOfLatestToast());
        answer(editor, true);
        // After the grant the gallery is started for a result, with request code 2, the code the
        // later tests pass to onActivityResult.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        assertEquals(2, picker.requestCode);

        // Taken back, storage is asked for again and nothing is saved.
        shadowOf(app).denyPermissions(STORAGE);
        // With storage denied again, save starts a new permission request and no output folder is
        // made.
        editor.findViewById(R.id.save).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "WomanOutfitColorSelection").exists());
    }

    /** A gallery that knows one picture, by its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; pick() sets it before each
         * click, and a null path gives a row with a null value.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * MatrixCursor.addRow throws if the row's length differs from the column count, so the
         * projection must name exactly one column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A path of /none gives an empty cursor, a pick that matches no record.
            if (!uri.getPath().equals("/none")) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG image whatever it points to.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a blank image of the given size into the app's files folder; the name comes from the
     * size, so two sizes give two files, and PNG ignores the quality value.
     */
    private File picture(Context context, int width, int height) throws IOException {
        File file = new File(context.getFilesDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks open and picks a picture of the given size from the gallery. */
    private void pick(MainActivity editor, int width, int height) throws IOException {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.path = picture(editor, width, height).getPath();
        // The open button starts the picker, which is read and answered at once with the fake uri.
        editor.findViewById(R.id.open).performClick();
        Intent picker = next();
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
    }

    private static Bitmap photo(MainActivity editor) {
        // Assumes the ImageView holds a BitmapDrawable; with no picture it fails, which is why the
        // no-file test checks getDrawable directly.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    @Test
    public void aPickedPhotoIsScaledUpBehindTheFigure() throws IOException {
        // A 100 × 900 picture comes back doubled to 200 × 1800 and placed with a non-identity
        // matrix.
        MainActivity editor = granted();
        pick(editor, 100, 900);
        assertEquals(1800, photo(editor).getHeight());
        assertEquals(200, photo(editor).getWidth());
        assertFalse(((ImageView) editor.findViewById(R.id.img)).getImageMatrix().isIdentity());
    }

    @Test
    public void noPictureKeepsThePhotoAndASecondPickKeepsTheTransform() throws IOException {
        MainActivity editor = granted();
        ImageView img = editor.findViewById(R.id.img);
        pick(editor, 100, 900);
        Bitmap first = photo(editor);
        editor.findViewById(R.id.open).performClick();
        // A result with no intent leaves the same bitmap object in place, not a copy.
        shadowOf(editor).receiveResult(next(), Activity.RESULT_OK, null);
        assertSame(first, photo(editor));

        // Copied, because ImageView's own matrix can be changed in place and the snapshot must
        // keep the old values.
        Matrix transform = new Matrix(img.getImageMatrix());
        // The second pick keeps its 1300 height, unlike the first pick's doubling, and leaves the
        // matrix as it was.
        pick(editor, 100, 1300);
        assertEquals(1300, photo(editor).getHeight());
        assertEquals(transform, img.getImageMatrix());
        assertEquals("check", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickWithNoFileBehindItIsDropped() {
        MainActivity editor = granted();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Gallery.path = null;
        // The first uri gives a row holding a null path, the second an empty cursor; both must end
        // in the error toast.
        for (String picked : new String[]{"content://gallery/1", "content://gallery/none"}) {
            // Reset before each case so the toast read below is the one this case produced.
            ShadowToast.reset();
            editor.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            assertEquals("sorry !!! something went wrong", ShadowToast.getTextOfLatestToast());
        }
        // Neither failed pick sets a picture.
        assertNull(((ImageView) editor.findViewById(R.id.img)).getDrawable());
    }

    /**
     * Takes x, y pairs, one pair per finger, and gives the fingers ids 0, 1 and on, matching the
     * order of the pairs.
     */
    private MotionEvent touch(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int p = 0; p < properties.length; p++) {
            properties[p] = new MotionEvent.PointerProperties();
            properties[p].id = p;
            properties[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[p] = new MotionEvent.PointerCoords();
            coords[p].x = xy[2 * p];
            coords[p].y = xy[2 * p + 1];
            coords[p].pressure = 1;
            coords[p].size = 1;
        }
        // Each event is 20 ms after the last one, with a down time of 0.
        time += 20;
        return MotionEvent.obtain(0, time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    /**
     * The nine matrix values in row order, read by the Matrix index constants below.
     */
    private static float[] values(ImageView img) {
        float[] values = new float[9];
        img.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void thePhotoFollowsADragATurnAndAPinch() throws IOException {
        MainActivity editor = granted();
        pick(editor, 100, 900);
        ImageView img = editor.findViewById(R.id.img);
        // A second finger going down, with pointer index 1 packed into the action.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        // The matrix is read after the down so the drag's change is measured alone: (50, 50) to
        // (80, 90) moves it by 30 and 40.
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        float[] before = values(img);
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));
        float[] after = values(img);
        assertEquals(30f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.01f);

        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes from (200, 100) to (100, 200) around the first at (100, 100), a
        // quarter turn.
        img.dispatchTouchEvent(touch(secondDown, 100, 100, 200, 100));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        after = values(img);
        // The rotation angle is read from the matrix's first column, and its length, 0.7, is the
        // scale, which the turn leaves as it was.
        assertEquals(90.0, Math.toDegrees(Math.atan2(after[Matrix.MSKEW_Y], after[Matrix.MSCALE_X])), 0.01);
        assertEquals(0.7, Math.hypot(after[Matrix.MSKEW_Y], after[Matrix.MSCALE_X]), 0.001);

        img.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 100));
        // The span grows from 200 at the second down to 240 and then 320, but the expected factor
        // is 320/240, so the span after the first move is taken as the start and 0.7 becomes about
        // 0.933.
        img.dispatchTouchEvent(touch(secondDown, 60, 100, 260, 100));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 100, 280, 100));
        img.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 320, 100));
        after = values(img);
        assertEquals(0.7 * 320 / 240, Math.hypot(after[Matrix.MSKEW_Y], after[Matrix.MSCALE_X]), 0.001);
    }

    /**
     * Gives null, not an empty array, when the folder does not exist.
     */
    private static File[] written(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder).listFiles();
    }

    @Test
    public void saveWritesThePictureAndSaysSo() {
        MainActivity editor = granted();
        editor.findViewById(R.id.save).performClick();
        // Exactly one file, as wide as the full layout, and the saved toast.
        File[] saved = written("WomanOutfitColorSelection");
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.findViewById(R.id.fullLay).getWidth(), picture.getWidth());
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWritesThePictureAndOffersIt() {
        MainActivity editor = granted();
        editor.findViewById(R.id.share).performClick();
        // Share writes to its own folder, separate from the one save uses.
        File[] shared = written("Womanoutfitcolorselectionshared");
        assertEquals(1, shared.length);
        assertTrue(shared[0].length() > 0);
        // The file is offered through a chooser that wraps a send intent with the file's uri and
        // the text.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(shared[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Woman outfit color selection Ideas"));
    }

    @Test
    public void belowApi23SaveAndShareRunWithoutAPrompt() {
        MainActivity editor = granted();
        int sdk = Build.VERSION.SDK_INT;
        // Faking API 22 takes away the runtime permission path; the old level is restored in
        // finally so a failing click does not leave the fake one.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            editor.findViewById(R.id.save).performClick();
            editor.findViewById(R.id.share).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(1, written("WomanOutfitColorSelection").length);
        // One chooser and nothing after it, so no permission request was started.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        assertNull(next());
    }

    @Test
    public void resetStartsAFreshEditor() {
        MainActivity editor = granted();
        tapRow(editor, R.id.shirtSpin, 2);
        // Reset starts a new editor; built from that intent it shows the first shirt again,
        // although the old one showed gsh4.
        editor.findViewById(R.id.reset).performClick();
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, next()).setup().get();
        assertEquals(R.drawable.gsh2, shown(fresh.findViewById(R.id.shirtImg)));
        assertEquals(R.drawable.gsh2, shown(fresh.findViewById(R.id.mshirt)));
    }

    @Test
    public void backOpensTheAdScreenOnlyWithANetwork() {
        MainActivity editor = granted();
        // Robolectric has an active network by default, so back opens the ad screen with from = 1
        // and keeps the editor running.
        editor.onBackPressed();
        Intent ad = next();
        assertEquals(AdbackActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(1, ad.getIntExtra("from", 0));
        assertFalse(editor.isFinishing());

        // With no active network, back starts nothing and finishes the editor.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        editor.onBackPressed();
        assertNull(next());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aCropResultIsCompressedIntoFile2() throws IOException {
        MainActivity editor = granted();
        File cropped = picture(editor, 1280, 1280);
        // Request code 203 with a file uri of a 1280 × 1280 picture.
        editor.onActivityResult(203, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is decoded, which is enough for the type and size.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.file2.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(480, bounds.outWidth);
        assertEquals(480, bounds.outHeight);
    }
}
