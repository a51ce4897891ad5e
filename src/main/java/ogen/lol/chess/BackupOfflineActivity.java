package ogen.lol.chess;

/**
 * The offline game: two players on one device, on the Backup* pieces.
 */
public class BackupOfflineActivity extends ChessGameActivity {

    // The board that the Backup* pieces' calculatePossibleMoves() reads
    static ChessPiece[][] currentBoardState;

    @Override
    boolean backUp() {
        return true;
    }

    @Override
    void setBoard(ChessPiece[][] board) {
        super.setBoard(board);
        currentBoardState = board;
    }
}
