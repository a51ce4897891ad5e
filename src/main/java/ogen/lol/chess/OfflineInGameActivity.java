package ogen.lol.chess;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

/**
 * The online game on the plain pieces: the creator of HomeScreenActivity.mMatch plays white. The
 * local player moves on its turn only; its board then goes to the other participant, whose board
 * comes back in a match update that hands the turn back.
 */
public class OfflineInGameActivity extends ChessGameActivity implements OnTurnBasedMatchUpdateReceivedListener {

    // The board that the plain pieces' calculatePossibleMoves() reads
    static ChessPiece[][] currentBoardState;

    private static final Random random = new Random();

    // Whether the local player may move, and its side
    boolean myTurn;
    ChessPiece.Color myColor;

    @Override
    boolean backUp() {
        return false;
    }

    @Override
    void setBoard(ChessPiece[][] board) {
        super.setBoard(board);
        currentBoardState = board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // myTurn starts true only for the creator of the match
        myTurn = getIntent().getBooleanExtra("myTurn", false);
        myColor = myTurn ? ChessPiece.Color.WHITE : ChessPiece.Color.BLACK;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (HomeScreenActivity.gApiClient.isConnected())
            Games.TurnBasedMultiplayer.registerMatchUpdateListener(HomeScreenActivity.gApiClient, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (HomeScreenActivity.gApiClient.isConnected())
            Games.TurnBasedMultiplayer.unregisterMatchUpdateListener(HomeScreenActivity.gApiClient);
    }

    @Override
    void onSquareTapped(int x, int y) {
        if (myTurn)
            super.onSquareTapped(x, y);
    }

    /**
     * Sends the board to the other participant, whose turn it is now.
     */
    @Override
    void endTurn() {
        super.endTurn();
        myTurn = false;
        String next = myColor.equals(ChessPiece.Color.WHITE) ? HomeScreenActivity.theirId : HomeScreenActivity.myId;
        try {
            Games.TurnBasedMultiplayer.takeTurn(HomeScreenActivity.gApiClient,
                    HomeScreenActivity.mMatch.getMatchId(), toBytes(board), next);
        } catch (IOException e) {
            HomeScreenActivity.showWarning("Warning", e.getMessage(), this);
        }
    }

    /**
     * Takes in the opponent's board when an update of this match hands the turn to this player.
     */
    @Override
    public void onTurnBasedMatchReceived(TurnBasedMatch match) {
        String mine = myColor.equals(ChessPiece.Color.WHITE) ? HomeScreenActivity.myId : HomeScreenActivity.theirId;
        if (!match.getMatchId().equals(HomeScreenActivity.mMatch.getMatchId()) || match.getData() == null
                || !mine.equals(match.getPendingParticipantId()))
            return;
        try {
            ChessPiece[][] received = fromBytes(match.getData());
            setPictures(received);
            setBoard(received);
        } catch (IOException e) {
            HomeScreenActivity.showWarning("Warning", e.getMessage(), this);
            return;
        }
        selected = null;
        turn = myColor;
        myTurn = true;
        showTurn();
        paint();
    }

    @Override
    public void onTurnBasedMatchRemoved(String matchId) {
    }

    static byte[] toBytes(ChessPiece[][] board) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(board);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw WrappedIOException.wrap("The board could not be written", e);
        }
    }

    static ChessPiece[][] fromBytes(byte[] data) throws IOException {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            return (ChessPiece[][]) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw WrappedIOException.wrap("The board could not be read", e);
        }
    }

    /**
     * Decodes the image with the largest power-of-two sample size that keeps it at least the
     * requested size, so large images take less memory.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight)
            inSampleSize *= 2;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // A deep copy: the rows are copied too
    public static boolean[][] cloneArray(boolean[][] src) {
        boolean[][] copy = new boolean[src.length][];
        for (int i = 0; i < src.length; i++)
            copy[i] = src[i].clone();
        return copy;
    }

    // A random number between min and max, both included
    public static int randInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }
}
