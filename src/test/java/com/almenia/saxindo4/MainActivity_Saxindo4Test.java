/*
 * Drives MainActivity_Saxindo4 through Robolectric, acting on its list, video view and share
 * button as a user or the media player would. The video view's shadow stands in for playback:
 * prepare() fires the prepared listener the activity registered, and invokeCompletionListener ends
 * a clip by hand. Timers and dialog clicks run on the paused main looper, so tests advance it with
 * idle or idleFor before checking. Started intents are read back from the activity's shadow rather
 * than launched.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

    /**
     * A clip URI is this prefix followed by the raw resource id as a decimal number, as in VIDEO +
     * R.raw.saxophone.
     */
    private static final String VIDEO = "android.resource://com.almenia.saxindo4/";

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own activity,
     * created, started and resumed by setup().
     */
    private final MainActivity_Saxindo4 activity =
            Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().get();
    private final ListView list = activity.findViewById(R.id.listView1);
    private final VideoView video = activity.findViewById(R.id.video_view1);
    private final Button shareButton = activity.findViewById(R.id.tv_share);

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Prepares the current clip as the player would, and returns that player. */
    private MediaPlayer prepare() {
        MediaPlayer player = new MediaPlayer();
        // Hands a fresh player to the activity's listener so the test can read the looping flag
        // the activity sets on it.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        return player;
    }

    private void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.unchained.melody",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private AlertDialog pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // This is the most recent dialog seen in the whole test. It is null only if none has been
        // created yet.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void startsOnSaxophoneInPlayAll() {
        assertEquals("Title : Unchained melody - Saxophone", title());
        // One Play All row plus the eight clips that playAllGoesThroughEveryTitleAndWraps cycles
        // through.
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Play All", list.getAdapter().getItem(0));
        assertEquals(0, list.getCheckedItemPosition());
        assertEquals(VIDEO + R.raw.saxophone, shadowOf(video).getVideoURIString());
    }

    @Test
    public void pickingARowPlaysThatTitleInALoop() {
        shadowOf(list).performItemClick(3);
        assertEquals(VIDEO + R.raw.electric_guitar, shadowOf(video).getVideoURIString());
        assertEquals("Title : Unchained melody - Electric guitar", title());
        assertEquals(3, list.getCheckedItemPosition());
        MediaPlayer player = prepare();
        // Choosing a single title makes the player loop it, unlike Play All.
        assertTrue(player.isLooping());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        shadowOf(list).performItemClick(0);
        assertEquals(VIDEO + R.raw.saxophone, shadowOf(video).getVideoURIString());
        assertEquals(0, list.getCheckedItemPosition());
        // Back in Play All, finishing the saxophone clip moves on to the violin, the first entry
        // after it in the play order.
        shadowOf(prepare()).invokeCompletionListener();
        assertEquals("Title : Unchained melody - Violin", title());
    }

    @Test
    public void playAllGoesThroughEveryTitleAndWraps() {
        // Starting from saxophone, each completion should load the next clip. After flute, the
        // eighth step wraps back to saxophone.
        int[] order = {R.raw.violin, R.raw.electric_guitar, R.raw.piano, R.raw.beat_instrumental,
                R.raw.trumpet, R.raw.harmonica, R.raw.flute, R.raw.saxophone};
        for (int next : order) {
            MediaPlayer player = prepare();
            // In Play All the player must not loop, since a looping MediaPlayer never reports
            // completion and playback would never advance.
            assertFalse(player.isLooping());
            assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
            shadowOf(player).invokeCompletionListener();
            assertEquals(VIDEO + next, shadowOf(video).getVideoURIString());
        }
        assertEquals("Title : Unchained melody - Saxophone", title());
    }

    @Test
    public void shareButtonOffersTheStoreLink() {
        shareButton.performClick();
        assertShareChooser(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherAppsButtonSearchesTheStore() {
        ((ViewGroup) shareButton.getParent()).getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://search?q=example_dev", started.getDataString());
    }

    @Test
    public void backOpensTheExitDialogOnlyAfterBack() {
        shadowOf(list).performItemClick(2);
        // Picking a row alone must not open the exit dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered as main-looper messages, so idle() runs the click
        // handling and the dismissal before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogShareOrCancelKeepsTheActivity() {
        AlertDialog dialog = pressBack();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertShareChooser(shadowOf(activity).getNextStartedActivity());

        dialog = pressBack();
        // Cancelling with back closes the dialog without finishing the activity.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareButtonTakesANewColourEveryTwoSeconds() {
        for (int tick = 0; tick < 3; tick++) {
            // Each pass advances 2000 ms, so the activity's timer should swap in exactly one new
            // colour list per pass.
            ArrayList<Integer> before = activity.color;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            ArrayList<Integer> taken = activity.color;
            // The lists are compared by reference, since three random values can repeat and a new
            // list with equal contents must still count as a change.
            assertTrue(taken != before);
            for (int part : taken) {
                assertTrue(part >= 0 && part <= 255);
            }
            assertEquals(Color.rgb(taken.get(0), taken.get(1), taken.get(2)),
                    ((ColorDrawable) shareButton.getBackground()).getColor());
            // An empty queue after each tick means every colour pushed is popped straight away.
            assertEquals(0, activity.colors.size());
        }

        MainActivity_Saxindo4 closed =
                Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().destroy().get();
        ArrayList<Integer> last = closed.color;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(closed.color == last);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpsConvertToWholePixels() {
        // hdpi has density 1.5, so 15 dp is 22.5 px. The expected 22 means the fraction is dropped
        // rather than rounded up.
        assertEquals(22, MainActivity_Saxindo4.getPixelsFromDPs(activity, 15));
    }
}
