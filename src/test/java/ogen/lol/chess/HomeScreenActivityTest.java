/*
 * Robolectric tests that start the home screen the way the launcher does and then check it through
 * its views. They check its images, its action bar and sign-in buttons, that the sound toggle
 * saves its setting and silences button sounds, that the play dialog's custom button starts
 * BackupOfflineActivity with the chosen extras, and that back finishes the screen. setUp runs
 * AsyncTasks inline, so the sound task has run by the time a click returns. Each MediaPlayer
 * source is counted in soundsPlayed, so a test can compare counts before and after an action.
 */
package ogen.lol.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;
    /**
     * Raised by the media info provider; only differences between two readings matter, since setup
     * itself may already have played sounds.
     */
    private int soundsPlayed;

    @Before
    public void setUp() {
        // Sounds play at once, and each MediaPlayer made is counted
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Returning media info for any source lets the shadow MediaPlayer be created and started,
        // and makes each sound bump the counter.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
        // Started the way the launcher starts it
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ogen.lol.chess");
        // setup() takes the activity through create, start and resume, so views and the action bar
        // exist before any test runs.
        controller = Robolectric.buildActivity(HomeScreenActivity.class, launch).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        // Runs after each test so the activity doesn't outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void launcherOpensHomeScreenWithImagesAndActionBar() {
        for (int id : new int[] { R.id.freljord, R.id.background, R.id.shadowisles, R.id.playButton })
            assertNotNull(((ImageView) home.findViewById(id)).getDrawable());
        // Before any sign-in, only the sign-in button shows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sign_out_button).getVisibility());

        View bar = home.getActionBar().getCustomView();
        // The sound toggle starts checked, which means sound is on by default.
        assertTrue(((ToggleButton) bar.findViewById(R.id.actionBarHomeScreenSwitch)).isChecked());
        assertNotNull(((ImageButton) bar.findViewById(R.id.achievementsIcon)).getDrawable());
        assertNotNull(((ImageButton) bar.findViewById(R.id.leaderboardButton)).getDrawable());
    }

    @Test
    public void sfxToggleSavesSoundAndSilencesButtons() {
        ToggleButton sfx = home.getActionBar().getCustomView().findViewById(R.id.actionBarHomeScreenSwitch);
        // Presses go through touch events rather than performClick, so listeners that react to
        // touches run as they would for a user.
        pressPlayButton();
        int withSound = soundsPlayed;
        assertTrue(withSound > 0);

        sfx.performClick();
        assertFalse(home.getSharedPreferences("Settings", 0).getBoolean("soundOn", true));
        pressPlayButton();
        // With sound off, the press makes no new player, so the count stays where it was.
        assertEquals(withSound, soundsPlayed);

        // The screen reads the saved setting back on resume
        home.getSharedPreferences("Settings", 0).edit().putBoolean("soundOn", true).commit();
        // Pausing and resuming makes the screen read the saved setting again, and the toggle
        // follows it.
        controller.pause().resume();
        assertTrue(sfx.isChecked());
    }

    @Test
    public void playDialogCustomButtonStartsOfflineGameWithStandardPieces() {
        home.findViewById(R.id.playButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Last Step", shadowOf(dialog).getTitle().toString());

        CheckBox standardPieces = dialog.findViewById(R.id.chessImagesCheckBox);
        // The checkbox starts unchecked; checking it asks for the standard pictures, so the
        // started intent carries LoLImages false.
        assertFalse(standardPieces.isChecked());
        standardPieces.performClick();
        dialog.findViewById(R.id.custom_play_button).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BackupOfflineActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("LoLImages", true));
        // Sound is still on from its default, so soundOn travels as true.
        assertTrue(started.getBooleanExtra("soundOn", false));
        assertFalse(dialog.isShowing());

        // The game is built from the very intent the home screen started, and its white king on
        // [7][4] is compared pixel for pixel with the standard picture decoded at the same 48 by
        // 48 size that picture() uses.
        BackupOfflineActivity game = Robolectric.buildActivity(BackupOfflineActivity.class, started).setup().get();
        Bitmap king = ((BitmapDrawable) game.squares[7][4].getDrawable()).getBitmap();
        assertTrue(king.sameAs(OfflineInGameActivity.decodeSampledBitmapFromResource(game.getResources(),
                R.drawable.standard_white_king, 48, 48)));
    }

    @Test
    public void backFinishesHomeScreen() {
        // Back needs both the down and the up event before the screen finishes.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    private void pressPlayButton() {
        View play = home.findViewById(R.id.playButton);
        long now = SystemClock.uptimeMillis();
        // The point 5,5 lies inside the button, so the down and up together count as a press on
        // it.
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        play.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
