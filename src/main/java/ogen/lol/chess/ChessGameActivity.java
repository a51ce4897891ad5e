package ogen.lol.chess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The game screen of both modes: two players take turns on one board, white first. It holds what
 * the pieces leave to the game: moves that leave the own king attacked, the rook of a castling,
 * promotion and the end of the game. BackupOfflineActivity plays on the Backup* pieces,
 * OfflineInGameActivity on the plain pieces.
 */
public abstract class ChessGameActivity extends Activity {

    static final int COLOR_REQUEST = 1;

    // Settings handed on by the home screen
    boolean soundOn, LoLImages;

    // The board in play, indexed [x][y] with x the row; row 0 is black's back row
    ChessPiece[][] board;

    // The side to move, and its piece whose moves are marked
    ChessPiece.Color turn = ChessPiece.Color.WHITE;
    ChessPiece selected;

    // The two board colours and the colour of the marked squares
    int color1, color2, selectedColor;

    ImageView[][] squares = new ImageView[8][8];
    TextView statusText;

    private final Map<String, Bitmap> pictures = new HashMap<>();

    /**
     * True for the Backup* pieces, whose calculatePossibleMoves() reads
     * BackupOfflineActivity.currentBoardState.
     */
    abstract boolean backUp();

    /**
     * Makes the given board the one in play. Subclasses also publish it where their pieces'
     * calculatePossibleMoves() reads it.
     */
    void setBoard(ChessPiece[][] board) {
        this.board = board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.in_game);
        soundOn = getIntent().getBooleanExtra("soundOn", true);
        LoLImages = getIntent().getBooleanExtra("LoLImages", true);

        // Colours saved by ColorPickerActivity, else the resource colours
        SharedPreferences prefs = getSharedPreferences("Saved Colors", MODE_PRIVATE);
        color1 = prefs.getInt("color1", getResources().getColor(R.color.chessTan));
        color2 = prefs.getInt("color2", getResources().getColor(R.color.chessBrown));
        selectedColor = prefs.getInt("selectedColor", getResources().getColor(R.color.DarkGoldenrod));

        statusText = (TextView) findViewById(R.id.statusText);
        GridLayout grid = (GridLayout) findViewById(R.id.board);
        int size = getResources().getDisplayMetrics().widthPixels / 8;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                final int row = x, column = y;
                squares[x][y] = new ImageView(this);
                squares[x][y].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSquareTapped(row, column);
                    }
                });
                grid.addView(squares[x][y], size, size);
            }
        }

        findViewById(R.id.colorButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChessGameActivity.this, ColorPickerActivity.class),
                        COLOR_REQUEST);
            }
        });

        ChessPiece[][] newBoard = newGame();
        setPictures(newBoard);
        setBoard(newBoard);
        showTurn();
        paint();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        if (request == COLOR_REQUEST && response == RESULT_OK) {
            color1 = data.getIntExtra("com.example.chess.resultColorOne", color1);
            color2 = data.getIntExtra("com.example.chess.resultColorTwo", color2);
            selectedColor = data.getIntExtra("com.example.chess.selectedColor", selectedColor);
            paint();
        }
    }

    /**
     * A tap on a marked square moves the selected piece there; a tap on a piece of the side to
     * move marks its moves; any other tap clears the marks.
     */
    void onSquareTapped(int x, int y) {
        if (selected != null && selected.possibleMoves[x][y]) {
            ChessPiece mover = selected;
            selected = null;
            move(mover, x, y);
            return;
        }
        selected = null;
        if (board[x][y].getColor().equals(turn)) {
            selected = board[x][y];
            legalMoves(selected);
        }
        paint();
    }

    void move(ChessPiece piece, int x, int y) {
        applyMove(board, piece, x, y);
        // Promoted pieces load no sounds
        if (!piece.sounds.isEmpty())
            new AsyncPlaySound().execute(piece.getSound());
        if (piece.isPawn() && (x == 0 || x == 7))
            promote(piece);
        else
            endTurn();
    }

    /**
     * Lets the player turn the pawn on the last row into a queen, rook, bishop or knight.
     */
    void promote(final ChessPiece pawn) {
        final ChessPiece.Type[] types = { ChessPiece.Type.QUEEN, ChessPiece.Type.ROOK,
                ChessPiece.Type.BISHOP, ChessPiece.Type.KNIGHT };
        AlertDialog.Builder promotion = new AlertDialog.Builder(this);
        promotion.setTitle("Promote your pawn");
        promotion.setCancelable(false);
        promotion.setItems(new String[] { "Queen", "Rook", "Bishop", "Knight" },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChessPiece piece = promotedPiece(types[which], pawn.getColor(), pawn.getX(), pawn.getY());
                        piece.setPicture(picture(piece));
                        board[pawn.getX()][pawn.getY()] = piece;
                        endTurn();
                    }
                });
        promotion.show();
        paint();
    }

    /**
     * Hands the move to the other side.
     */
    void endTurn() {
        turn = turn.equals(ChessPiece.Color.WHITE) ? ChessPiece.Color.BLACK : ChessPiece.Color.WHITE;
        showTurn();
        paint();
    }

    /**
     * Tells whose move it is, or that the game is over when the side to move has no move.
     */
    void showTurn() {
        String side = turn.equals(ChessPiece.Color.WHITE) ? "White" : "Black";
        if (hasMove(turn)) {
            statusText.setText(side + " to move");
            return;
        }
        String result;
        if (kingAttacked(copyBoard(board), turn))
            result = "Checkmate! " + (turn.equals(ChessPiece.Color.WHITE) ? "Black" : "White") + " wins.";
        else
            result = "Stalemate!";
        statusText.setText(result);
        HomeScreenActivity.showWarning("Game over", result, this);
    }

    /**
     * Fills the piece's possibleMoves with the moves that don't leave its own king attacked.
     */
    void legalMoves(ChessPiece piece) {
        piece.calculatePossibleMoves();
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (piece.possibleMoves[i][j]) {
                    ChessPiece[][] copy = copyBoard(board);
                    applyMove(copy, copy[piece.getX()][piece.getY()], i, j);
                    if (kingAttacked(copy, piece.getColor()))
                        piece.possibleMoves[i][j] = false;
                }
            }
        }
    }

    boolean hasMove(ChessPiece.Color side) {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (board[x][y].getColor().equals(side)) {
                    legalMoves(board[x][y]);
                    for (boolean[] row : board[x][y].possibleMoves)
                        for (boolean possible : row)
                            if (possible)
                                return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a piece of the other side can take the king of the given side on the board. The
     * pieces of the board get their possibleMoves recalculated, so it is meant for copies.
     */
    static boolean kingAttacked(ChessPiece[][] b, ChessPiece.Color side) {
        int kingX = 0, kingY = 0;
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (b[x][y].getColor().equals(side) && b[x][y].isKing()) {
                    kingX = x;
                    kingY = y;
                }
            }
        }
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (!b[x][y].getColor().equals(side) && !b[x][y].isEmpty()) {
                    b[x][y].calculatePossibleMoves(b);
                    if (b[x][y].possibleMoves[kingX][kingY])
                        return true;
                }
            }
        }
        return false;
    }

    ChessPiece[][] copyBoard(ChessPiece[][] b) {
        ChessPiece[][] copy = new ChessPiece[8][8];
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                copy[x][y] = b[x][y].realcopyPiece(backUp());
        return copy;
    }

    /**
     * Moves the piece on the board, capturing what stands there. A king that moves two columns
     * castles, so its rook moves to the square it passed.
     */
    static void applyMove(ChessPiece[][] b, ChessPiece piece, int x, int y) {
        if (piece.isKing() && Math.abs(y - piece.getY()) == 2) {
            int rookY = y == 6 ? 7 : 0;
            ChessPiece rook = b[x][rookY];
            b[x][rookY] = new EmptyPiece(ChessPiece.Color.EMPTY, x, rookY);
            place(b, rook, x, y == 6 ? 5 : 3);
            rook.hasMoved = true;
        }
        b[piece.getX()][piece.getY()] = new EmptyPiece(ChessPiece.Color.EMPTY, piece.getX(), piece.getY());
        place(b, piece, x, y);
        piece.hasMoved = true;
    }

    static void place(ChessPiece[][] b, ChessPiece piece, int x, int y) {
        piece.setX(x);
        piece.setY(y);
        b[x][y] = piece;
    }

    ChessPiece[][] newGame() {
        ChessPiece.Type[] backRow = { ChessPiece.Type.ROOK, ChessPiece.Type.KNIGHT, ChessPiece.Type.BISHOP,
                ChessPiece.Type.QUEEN, ChessPiece.Type.KING, ChessPiece.Type.BISHOP, ChessPiece.Type.KNIGHT,
                ChessPiece.Type.ROOK };
        ChessPiece[][] b = new ChessPiece[8][8];
        for (int y = 0; y < 8; y++) {
            place(b, newPiece(backRow[y], ChessPiece.Color.BLACK), 0, y);
            place(b, newPiece(ChessPiece.Type.PAWN, ChessPiece.Color.BLACK), 1, y);
            for (int x = 2; x < 6; x++)
                place(b, new EmptyPiece(ChessPiece.Color.EMPTY), x, y);
            place(b, newPiece(ChessPiece.Type.PAWN, ChessPiece.Color.WHITE), 6, y);
            place(b, newPiece(backRow[y], ChessPiece.Color.WHITE), 7, y);
        }
        return b;
    }

    /**
     * A piece of a new game, built with the side constructor that loads its sounds.
     */
    ChessPiece newPiece(ChessPiece.Type type, ChessPiece.Color side) {
        switch (type) {
            case PAWN:
                return backUp() ? new BackupPawn(side) : new Pawn(side);
            case KING:
                return backUp() ? new BackupKing(side) : new King(side);
            case QUEEN:
                return backUp() ? new BackupQueen(side) : new Queen(side);
            case KNIGHT:
                return backUp() ? new BackupKnight(side) : new Knight(side);
            case ROOK:
                return backUp() ? new BackupRook(side) : new Rook(side);
            default:
                return backUp() ? new BackupBishop(side) : new Bishop(side);
        }
    }

    ChessPiece promotedPiece(ChessPiece.Type type, ChessPiece.Color side, int x, int y) {
        switch (type) {
            case QUEEN:
                return backUp() ? new BackupQueen(side, x, y) : new Queen(side, x, y);
            case ROOK:
                return backUp() ? new BackupRook(side, x, y) : new Rook(side, x, y);
            case BISHOP:
                return backUp() ? new BackupBishop(side, x, y) : new Bishop(side, x, y);
            default:
                return backUp() ? new BackupKnight(side, x, y) : new Knight(side, x, y);
        }
    }

    void setPictures(ChessPiece[][] b) {
        for (ChessPiece[] row : b)
            for (ChessPiece piece : row)
                piece.setPicture(picture(piece));
    }

    /**
     * The piece's picture from the themed set when LoLImages is true, else the standard set.
     */
    Bitmap picture(ChessPiece piece) {
        if (piece.isEmpty())
            return null;
        String name = (LoLImages ? "themed_" : "standard_") + piece.getColor().name().toLowerCase(Locale.ROOT)
                + "_" + piece.getType().name().toLowerCase(Locale.ROOT);
        if (!pictures.containsKey(name)) {
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            pictures.put(name, OfflineInGameActivity.decodeSampledBitmapFromResource(getResources(), id, 48, 48));
        }
        return pictures.get(name);
    }

    /**
     * Draws the squares in the board colours, the marked ones in the selection colour, and the
     * pictures of the pieces.
     */
    void paint() {
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                if (selected != null && selected.possibleMoves[x][y])
                    squares[x][y].setBackgroundColor(selectedColor);
                else
                    squares[x][y].setBackgroundColor((x + y) % 2 == 0 ? color1 : color2);
                squares[x][y].setImageBitmap(board[x][y].getPicture());
            }
        }
    }

    /**
     * AsyncTask for playing sounds if sound set to on
     */
    private class AsyncPlaySound extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... i) {
            if (soundOn) {
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), i[0]);
                mp.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mp.start();
            }
            return null;
        }
    }
}
