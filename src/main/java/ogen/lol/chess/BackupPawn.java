/*
 * Computes a pawn's moves, with the direction set by colour: white pawns advance toward smaller x
 * and black ones toward larger x. A pawn may step one square forward onto an empty square and
 * capture diagonally forward only onto a square of the other colour. While it has not moved, it
 * may also step two squares when both squares ahead are empty. Both overloads share this logic;
 * one reads a board passed in and the other the static BackupOfflineActivity.currentBoardState.
 */
package ogen.lol.chess;

public class BackupPawn extends ChessPiece {

    public BackupPawn() {}

    /**
     * White pawns register 9 consecutive sound IDs from the named resource and black pawns 17.
     */
    public BackupPawn(Color side) {
        super(side);
        type = Type.PAWN;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.udyr_move_eight;
            for (int i = 1; i <= 9; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
        else {
            int soundID = R.raw.yorick_attack1;
            for (int i = 1; i <= 17; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        setArrayToFalse();

        if (this.isWhite()) {
            // A forward step needs the pawn not to be on row 0 already, and each diagonal target
            // also needs its neighbouring column to exist.
            if (this.getX() != 0) {
                // The straight step requires an empty square, so a pawn cannot capture straight
                // ahead.
                if (board[this.getX() - 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() - 1][this.getY()] = true;
                }
                if (this.getY() != 0) {
                    // A diagonal is marked only when it holds a black piece, so an empty diagonal
                    // square is never a move.
                    if (board[this.getX() - 1][this.getY() - 1].isBlack()) {
                        possibleMoves[this.getX() - 1][this.getY() - 1] = true;
                    }
                }
                if (this.getY() != 7) {
                    if (board[this.getX() - 1][this.getY() + 1].isBlack()) {
                        possibleMoves[this.getX() - 1][this.getY() + 1] = true;
                    }
                }
            }
            // The two-square step depends on hasMoved rather than on the row, and both the square
            // passed over and the target must be empty. An unmoved white pawn at (6,4) gets (4,4)
            // when (5,4) and (4,4) are empty.
            if (this.hasMoved == false) {
                if (board[this.getX() - 2][this.getY()].isEmpty() && board[this.getX() - 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() - 2][this.getY()] = true;
                }
            }
        }
        else {
            // Mirrors the white branch: it moves toward row 7 and captures white pieces.
            if (this.getX() != 7) {
                if (board[this.getX() + 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() + 1][this.getY()] = true;
                }
                if (this.getY() != 0) {
                    if (board[this.getX() + 1][this.getY() - 1].isWhite()) {
                        possibleMoves[this.getX() + 1][this.getY() - 1] = true;
                    }
                }
                if (this.getY() != 7) {
                    if (board[this.getX() + 1][this.getY() + 1].isWhite()) {
                        possibleMoves[this.getX() + 1][this.getY() + 1] = true;
                    }
                }
            }
            if (this.hasMoved == false) {
                if (board[this.getX() + 2][this.getY()].isEmpty() && board[this.getX() + 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() + 2][this.getY()] = true;
                }
            }
        }
    }

    /**
     * Applies the same rules against the shared static board.
     */
    @Override
    public void calculatePossibleMoves() {
        setArrayToFalse();

        if (this.isWhite()) {
            if (this.getX() != 0) {
                if (BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() - 1][this.getY()] = true;
                }
                if (this.getY() != 0) {
                    if (BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY() - 1].isBlack()) {
                        possibleMoves[this.getX() - 1][this.getY() - 1] = true;
                    }
                }
                if (this.getY() != 7) {
                    if (BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY() + 1].isBlack()) {
                        possibleMoves[this.getX() - 1][this.getY() + 1] = true;
                    }
                }
            }
            if (this.hasMoved == false) {
                if (BackupOfflineActivity.currentBoardState[this.getX() - 2][this.getY()].isEmpty() && BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() - 2][this.getY()] = true;
                }
            }
        }
        else {
            if (this.getX() != 7) {
                if (BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() + 1][this.getY()] = true;
                }
                if (this.getY() != 0) {
                    if (BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY() - 1].isWhite()) {
                        possibleMoves[this.getX() + 1][this.getY() - 1] = true;
                    }
                }
                if (this.getY() != 7) {
                    if (BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY() + 1].isWhite()) {
                        possibleMoves[this.getX() + 1][this.getY() + 1] = true;
                    }
                }
            }
            if (this.hasMoved == false) {
                if (BackupOfflineActivity.currentBoardState[this.getX() + 2][this.getY()].isEmpty() && BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY()].isEmpty()) {
                    possibleMoves[this.getX() + 2][this.getY()] = true;
                }
            }
        }
    }
}
