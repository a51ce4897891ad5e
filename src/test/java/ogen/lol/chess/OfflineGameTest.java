/*
 * Robolectric tests that play the two-player offline game by tapping squares. They cover turns and
 * captures, castling, a pinned piece, checkmate, stalemate, promotion, and board colours picked in
 * ColorPickerActivity. Every game is started from the home screen's play dialog, so its intent
 * carries the same extras as in the app. The helpers read only what the squares show: the piece's
 * bitmap, the background colour, the number of squares painted in selectedColor, and the status
 * text. Squares are given as [row][column], where row 0 is black's back row and row 7 is white's.
 */
package ogen.lol.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class OfflineGameTest {

    private ActivityController<HomeScreenActivity> home;
    private BackupOfflineActivity game;
    private int soundsPlayed;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            soundsPlayed++;
            return new ShadowMediaPlayer.MediaInfo(10, 0);
        });
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        game = startGame();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    // Starts the game the way the play dialog's custom button does
    private BackupOfflineActivity startGame() {
        home.get().findViewById(R.id.playButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.custom_play_button).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        return Robolectric.buildActivity(BackupOfflineActivity.class, intent).setup().get();
    }

    /**
     * performClick runs the square's listener, so onSquareTapped handles the tap as it would a
     * user's.
     */
    private void tap(int x, int y) {
        game.squares[x][y].performClick();
    }

    /**
     * The first tap marks the piece's moves and the second moves it when that square is marked; a
     * move to an unmarked square only clears the marks.
     */
    private void play(int fromX, int fromY, int toX, int toY) {
        tap(fromX, fromY);
        tap(toX, toY);
    }

    private Bitmap picture(int x, int y) {
        return ((BitmapDrawable) game.squares[x][y].getDrawable()).getBitmap();
    }

    private int background(int x, int y) {
        return ((ColorDrawable) game.squares[x][y].getBackground()).getColor();
    }

    private int marked() {
        int count = 0;
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                if (background(x, y) == game.selectedColor)
                    count++;
        return count;
    }

    private String status() {
        return game.statusText.getText().toString();
    }

    @Test
    public void playersTakeTurnsMoveAndCapture() {
        assertEquals("White to move", status());
        assertNotNull(picture(7, 4));
        assertNull(picture(4, 4));

        // Black can't move first
        tap(1, 4);
        // Black's pawn isn't the side to move, so the tap selects nothing.
        assertEquals(0, marked());

        tap(6, 4);
        // The white e-pawn on its starting square marks two squares: one step to [5][4] and two
        // steps to [4][4].
        assertEquals(2, marked());
        assertEquals(game.selectedColor, background(4, 4));
        // A tap that is not a move clears the marks
        tap(3, 0);
        assertEquals(0, marked());

        play(6, 4, 4, 4);
        assertTrue(game.board[4][4].isPawn() && game.board[4][4].isWhite());
        assertTrue(game.board[6][4].isEmpty());
        assertNotNull(picture(4, 4));
        assertEquals("Black to move", status());
        assertTrue(soundsPlayed > 0);

        play(1, 3, 3, 3);
        // After black's d-pawn reaches [3][3], white's pawn on [4][4] takes it diagonally.
        play(4, 4, 3, 3);
        assertTrue(game.board[3][3].isWhite());
        assertTrue(game.board[4][4].isEmpty());
        int black = 0;
        for (ChessPiece[] row : BackupOfflineActivity.currentBoardState)
            for (ChessPiece piece : row)
                if (piece.isBlack())
                    black++;
        // 16 black pieces less the captured pawn leave 15; reading currentBoardState shows
        // setBoard published the board in play.
        assertEquals(15, black);
    }

    @Test
    public void castlingMovesTheRook() {
        play(6, 4, 4, 4);
        play(1, 4, 3, 4);
        play(7, 6, 5, 5);
        play(0, 1, 2, 2);
        // With the knight on [5][5] and the bishop on [4][2], the squares between the king and the
        // h-rook are empty; black's moves in between only pass the turn.
        play(7, 5, 4, 2);
        play(0, 5, 3, 2);
        tap(7, 4);
        assertEquals(game.selectedColor, background(7, 6));
        // The king moves two columns, so applyMove also takes the rook from [7][7] to [7][5].
        tap(7, 6);
        assertTrue(game.board[7][6].isKing());
        assertTrue(game.board[7][5].isRook());
        assertTrue(game.board[7][7].isEmpty());
        assertNotNull(picture(7, 5));
    }

    @Test
    public void pinnedPieceHasNoMove() {
        play(6, 3, 4, 3);
        play(1, 4, 2, 4);
        play(7, 1, 5, 2);
        // Black's pawn gets selected, and the next play replaces that selection with the bishop.
        tap(1, 0);
        // The bishop pins the knight on c3 to the king
        play(0, 5, 4, 1);
        // The bishop on [4][1] sees the king on [7][4] through [5][2] and the emptied [6][3], so
        // any knight move leaves the king attacked.
        tap(5, 2);
        assertEquals(0, marked());
        tap(6, 0);
        assertEquals(2, marked());
    }

    @Test
    public void foolsMateEndsTheGame() {
        play(6, 5, 5, 5);
        play(1, 4, 3, 4);
        play(6, 6, 4, 6);
        play(0, 3, 4, 7);
        // After f3, g4 and the black queen on [4][7], white has no move and is in check.
        assertEquals("Checkmate! Black wins.", status());
        assertEquals("Game over", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The game stays stopped: white's pawns have no move while the king is in check.
        tap(6, 0);
        assertEquals(0, marked());
    }

    @Test
    public void kingWithNoMoveOutOfCheckIsStalemate() {
        ChessPiece[][] board = new ChessPiece[8][8];
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                ChessGameActivity.place(board, new EmptyPiece(ChessPiece.Color.EMPTY), x, y);
        // Black king in the corner [0][0], white king far away on [7][7].
        ChessGameActivity.place(board, new BackupKing(ChessPiece.Color.BLACK), 0, 0);
        ChessGameActivity.place(board, new BackupKing(ChessPiece.Color.WHITE), 7, 7);
        ChessGameActivity.place(board, new BackupQueen(ChessPiece.Color.WHITE, 3, 1), 3, 1);
        // Pictures must be set before setBoard, because paint() only shows what each piece holds.
        game.setPictures(board);
        game.setBoard(board);

        // From [2][1] the queen covers [0][1], [1][0] and [1][1] but not [0][0], so black isn't in
        // check and has no move.
        play(3, 1, 2, 1);
        assertEquals("Stalemate!", status());
    }

    @Test
    public void pawnOnLastRowIsPromoted() {
        play(6, 7, 4, 7);
        play(1, 6, 3, 6);
        play(4, 7, 3, 6);
        play(1, 0, 2, 0);
        play(3, 6, 2, 6);
        play(2, 0, 3, 0);
        play(2, 6, 1, 7);
        play(3, 0, 4, 0);
        // The pawn takes the knight on black's back row, so the promotion dialog opens instead of
        // the turn passing.
        play(1, 7, 0, 6);
        // Item 3 of Queen, Rook, Bishop, Knight is the knight.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertTrue(game.board[0][6].isKnight() && game.board[0][6].isWhite());
        assertNotNull(picture(0, 6));
        assertEquals("Black to move", status());

        // The promoted knight has no sounds, and moves all the same
        play(4, 0, 5, 0);
        // The knight moves from [0][6] to [2][5]; move() skips the sound because the promoted
        // piece loaded none.
        play(0, 6, 2, 5);
        assertTrue(game.board[2][5].isKnight());
    }

    @Test
    public void pickedColorsRepaintBoardAndLastToNextGame() {
        game.findViewById(R.id.colorButton).performClick();
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, request).setup().get();
        View field = picker.findViewById(R.id.multiColorPicker);
        View button = picker.findViewById(R.id.button);
        int[] picked = new int[3];
        for (int i = 0; i < 3; i++) {
            // Touches at a quarter, a half and three quarters of the width give three different
            // hues; each button click takes the colour then under the touch.
            touch(field, field.getWidth() * (i + 1) / 4f, field.getHeight() / 3f);
            picked[i] = ((ColorPicker) field).getColor();
            button.performClick();
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's result to onActivityResult, which repaints with the new colours.
        shadowOf(game).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // [0][0] has an even row plus column, so it takes the first colour; [0][1] is odd and
        // takes the second.
        assertEquals(picked[0], background(0, 0));
        assertEquals(picked[1], background(0, 1));
        tap(6, 4);
        // The pawn's marked square [4][4] shows the third colour, the selection colour.
        assertEquals(picked[2], background(4, 4));

        // A new game reads the colours from the saved preferences, so they stay the same.
        game = startGame();
        assertEquals(picked[0], background(0, 0));
        assertEquals(picked[1], background(0, 1));
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and up events hit the same point, so the picked colour stays as it was at that
        // point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
