/*
 * Robolectric tests that drive the home screen's online play against the in-memory Play Games
 * stubs: signing in and out, the play dialog's duo and solo buttons, accepting and declining an
 * invitation, the achievements and leaderboard screens, and moves sent and received in an online
 * game. setUp makes AsyncTasks run on the calling thread and builds the activity through its
 * start-up, and tearDown resets the stub's static service flag and destroys the activity. The
 * tests read the match from static fields of HomeScreenActivity (mMatch, myId, theirId,
 * gApiClient), and use them to play the opponent's side through Games.TurnBasedMultiplayer. Work
 * queued on the main looper shows only after idle(), so a step whose outcome is checked is
 * followed by it.
 */
package ogen.lol.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnlinePlayTest {

    /**
     * Drives home's lifecycle: setUp builds and starts it, and tearDown runs it down to destroy.
     */
    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;

    @Before
    public void setUp() {
        // AsyncTasks run at once on the calling thread instead of a background pool, so their
        // background work is done when the call that started them returns; results they post to
        // the main thread still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source gets a 10 ms duration and no preparation delay, so a MediaPlayer that
        // the activity sets up has media info and does not fail on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views exist before any test clicks them.
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        // serviceAvailable is static on the stub, so without this reset a test that turns it off
        // would leave later tests unable to connect.
        GoogleApiClient.serviceAvailable = true;
        // Ends the lifecycle so each test's activity is destroyed before the next test builds its
        // own.
        controller.pause().stop().destroy();
    }

    private void signIn() {
        // The tests expect this click to connect and, while the service is up, to mark home signed
        // in before it returns; failedConnectionLeavesPlayerSignedOut covers the other case.
        home.findViewById(R.id.sign_in_button).performClick();
    }

    private static void idle() {
        // Runs every task already queued on the main looper; results the activity posts there are
        // seen only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressInPlayDialog(int button) {
        home.findViewById(R.id.playButton).performClick();
        // Needs the play button to have just opened an AlertDialog, because the button is looked
        // up in the latest dialog and a newer dialog would be searched instead.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
    }

    // Signs in and starts a duo match against "friend"; returns the online game's intent
    private Intent startDuo() {
        signIn();
        pressInPlayDialog(R.id.duo_play_button);
        // The opponent picker must be the next activity started for a result, and 10000 is the
        // request code the home screen is expected to use for it.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10000, picker.requestCode);
        // Builds the picker's answer as the service would: a single chosen player id, "friend",
        // under EXTRA_PLAYERS.
        Intent chosen = new Intent().putStringArrayListExtra(Games.EXTRA_PLAYERS,
                new ArrayList<>(Arrays.asList("friend")));
        // Hands that answer back to home as if the picker had finished with RESULT_OK.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        // Runs what the result queued on the main looper, so the game screen has been started
        // before it is read; the next line gives null if nothing was started.
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void signInSwapsButtonsAndSignOutSwapsThemBack() {
        signIn();
        assertTrue(home.signedIn);
        assertEquals(View.GONE, home.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.sign_out_button).getVisibility());

        home.findViewById(R.id.sign_out_button).performClick();
        assertFalse(home.signedIn);
        assertEquals(View.VISIBLE, home.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sign_out_button).getVisibility());
    }

    @Test
    public void failedConnectionLeavesPlayerSignedOut() {
        GoogleApiClient.serviceAvailable = false;
        signIn();
        assertFalse(home.signedIn);
        assertEquals(View.VISIBLE, home.findViewById(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void duoButtonNeedsSignInThenStartsMatchWithPickedOpponent() {
        // Before sign-in the duo button only shows a toast, and no picker is started.
        pressInPlayDialog(R.id.duo_play_button);
        assertEquals("Please sign in to play online!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        Intent game = startDuo();
        assertEquals(OfflineInGameActivity.class.getName(), game.getComponent().getClassName());
        // The default of false means that a missing myTurn extra fails this check.
        assertTrue(game.getBooleanExtra("myTurn", false));
        // Maps this device's player id to its participant id in the match.
        String me = HomeScreenActivity.mMatch.getParticipantId(Games.CURRENT_PLAYER.getPlayerId());
        assertEquals(HomeScreenActivity.mMatch.getCreatorId(), me);
        // theirId must be the seat of the picked player, "friend".
        assertEquals(HomeScreenActivity.theirId, HomeScreenActivity.mMatch.getParticipantId("friend"));
        // Both opening turns were taken, the second after the first: the creator moves first
        assertEquals(me, HomeScreenActivity.mMatch.getPendingParticipantId());
    }

    @Test
    public void soloButtonStartsAutoMatchedGame() {
        signIn();
        pressInPlayDialog(R.id.solo_play_button);
        idle();
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(OfflineInGameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("myTurn", false));
        // Two seats, this player's and the opponent's; theirId must hold the opponent's.
        assertEquals(2, HomeScreenActivity.mMatch.getParticipantIds().size());
        assertNotNull(HomeScreenActivity.theirId);
        // A pending participant of myId means the new game opens on this player's turn.
        assertEquals(HomeScreenActivity.myId, HomeScreenActivity.mMatch.getPendingParticipantId());
    }

    @Test
    public void acceptedInvitationStartsGameOnOpponentsTurn() {
        // The stub service sends an invitation from the display name "Rival", and the home screen
        // is expected to answer with a dialog that names the inviter.
        Games.TurnBasedMultiplayer.receiveInvitation(HomeScreenActivity.gApiClient, new Player("rival", "Rival"));
        AlertDialog invitation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invitation!", shadowOf(invitation).getTitle().toString());
        assertEquals("Rival has invited you to a game!", shadowOf(invitation).getMessage().toString());

        invitation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(OfflineInGameActivity.class.getName(), game.getComponent().getClassName());
        // The default of true means that a missing myTurn extra fails this check; the player who
        // accepts must wait.
        assertFalse(game.getBooleanExtra("myTurn", true));
        // The match must be pending on its creator, the inviter, and not on this player.
        assertEquals(HomeScreenActivity.mMatch.getCreatorId(), HomeScreenActivity.mMatch.getPendingParticipantId());
    }

    @Test
    public void declinedInvitationIsClosed() {
        Invitation sent = Games.TurnBasedMultiplayer.receiveInvitation(HomeScreenActivity.gApiClient,
                new Player("rival", "Rival"));
        // Declines through the dialog's negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The declined invitation must be closed in the service, and no game may start.
        assertFalse(Games.TurnBasedMultiplayer.isInvitationOpen(sent.getInvitationId()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void achievementsAndLeaderboardNeedSignIn() {
        // The icons live in the action bar's custom view, not in the content layout.
        View bar = home.getActionBar().getCustomView();
        bar.findViewById(R.id.achievementsIcon).performClick();
        assertEquals("Please sign in to view Achievements!", ShadowToast.getTextOfLatestToast());
        bar.findViewById(R.id.leaderboardButton).performClick();
        assertEquals("Please sign in to view the Leaderboard!", ShadowToast.getTextOfLatestToast());
        // Neither screen may be started while signed out.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        signIn();
        bar.findViewById(R.id.achievementsIcon).performClick();
        // Signed in, achievements open with request code 10004, and the leaderboard opens with
        // 10005 and asks for the leaderboard id "wins".
        ShadowActivity.IntentForResult achievements = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10004, achievements.requestCode);
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
        bar.findViewById(R.id.leaderboardButton).performClick();
        ShadowActivity.IntentForResult leaderboard = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(10005, leaderboard.requestCode);
        assertEquals("wins", leaderboard.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void onlineGameSendsMoveAndTakesOpponentsBoard() throws Exception {
        // Builds the game screen from the intent startDuo returned, so it starts online as the
        // match creator with myTurn true.
        OfflineInGameActivity game = Robolectric.buildActivity(OfflineInGameActivity.class, startDuo()).setup().get();
        // Rows run from 0 at black's back rank to 7 at white's, so [6][4] then [4][4] selects the
        // white pawn on e2 and moves it to e4.
        game.squares[6][4].performClick();
        game.squares[4][4].performClick();
        // Lets the sent turn reach the service before the match is read.
        idle();

        // The board went to the opponent, whose turn it is now
        assertEquals(HomeScreenActivity.theirId, HomeScreenActivity.mMatch.getPendingParticipantId());
        // fromBytes decodes the board this move sent, and the moved pawn must stand on [4][4].
        ChessPiece[][] sent = OfflineInGameActivity.fromBytes(HomeScreenActivity.mMatch.getData());
        assertTrue(sent[4][4].isPawn() && sent[4][4].isWhite());
        // With the turn given away, clicking the d2 pawn at [6][3] must select nothing.
        game.squares[6][3].performClick();
        assertNull(game.selected);

        // The opponent answers e7-e5 and hands the turn back
        ChessGameActivity.applyMove(sent, sent[1][4], 3, 4);
        // Plays the opponent's side: the changed board goes back as a turn with myId next to move,
        // and the game screen is expected to take it as a match update.
        Games.TurnBasedMultiplayer.takeTurn(HomeScreenActivity.gApiClient, HomeScreenActivity.mMatch.getMatchId(),
                OfflineInGameActivity.toBytes(sent), HomeScreenActivity.myId);
        idle();
        // The opponent's pawn shows on [3][4] with its picture set, so the received board was
        // drawn.
        assertTrue(game.board[3][4].isBlack());
        assertNotNull(game.board[3][4].getPicture());
        assertEquals("White to move", game.statusText.getText().toString());
        // Now the d2 pawn can be selected, and it may go two rows up to [4][3], which is d4.
        game.squares[6][3].performClick();
        assertTrue(game.selected.possibleMoves[4][3]);

        // A board that can't be read is refused and the game goes on
        Games.TurnBasedMultiplayer.takeTurn(HomeScreenActivity.gApiClient, HomeScreenActivity.mMatch.getMatchId(),
                new byte[] { 1, 2, 3 }, HomeScreenActivity.myId);
        idle();
        assertEquals("Warning", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(game.board[3][4].isBlack());
    }
}
