/*
 * Computes a king's moves: the up to eight neighbouring squares that are on the board and not held
 * by a piece of the king's own side. The board-argument overload checks a board passed in. The
 * no-argument overload checks the static BackupOfflineActivity.currentBoardState and also offers
 * castling when the king and a corner rook are both unmoved and the squares between them are
 * empty. Results go into the inherited possibleMoves grid, which is cleared at the start of each
 * call.
 */
package ogen.lol.chess;

public class BackupKing extends ChessPiece {

    public BackupKing() { }

    /**
     * White kings register 6 consecutive sound IDs from the named resource and black kings 14.
     */
    public BackupKing(Color side) {
        super(side);
        type = Type.KING;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.tryndamere_moveattack1;
            for (int i = 1; i <= 6; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
        else {
            int soundID = R.raw.mordekaiser_attack1;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        // The grid is a reused field, so it is cleared before any square is marked.
        setArrayToFalse();

        // Squares at x-1 exist only when x is not 0, and within that row y-1 and y+1 are added
        // only away from the 0 and 7 edges. An empty square passes the own-side test, so it is
        // marked the same way as a capture.
        if (this.getX() != 0) {
            if (!board[this.getX() - 1][this.getY()].side.equals(this.side)) {
                possibleMoves[this.getX() - 1][this.getY()] = true;
            }

            if (this.getY() != 0) {
                if (!board[this.getX() - 1][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() - 1] = true;
                }
            }
            if (this.getY() != 7) {
                if (!board[this.getX() - 1][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() + 1] = true;
                }
            }
        }

        // Does the same for row x+1, guarded by x not being 7. A king at (7,4) gets only (6,3),
        // (6,4), (6,5), (7,3) and (7,5).
        if (this.getX() != 7) {
            if (!board[this.getX() + 1][this.getY()].side.equals(this.side)) {
                possibleMoves[this.getX() + 1][this.getY()] = true;
            }

            if (this.getY() != 0) {
                if (!board[this.getX() + 1][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() - 1] = true;
                }
            }
            if (this.getY() != 7) {
                if (!board[this.getX() + 1][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() + 1] = true;
                }
            }
        }
        // These are the two squares beside the king in its own row.
        if (this.getY() != 0) {
            if (!board[this.getX()][this.getY() - 1].side.equals(this.side)) {
                possibleMoves[this.getX()][this.getY() - 1] = true;
            }
        }
        if (this.getY() != 7) {
            if (!board[this.getX()][this.getY() + 1].side.equals(this.side)) {
                possibleMoves[this.getX()][this.getY() + 1] = true;
            }
        }
    }

    /**
     * Runs the same neighbour checks against the shared static board, then adds castling. The
     * board-argument overload does not add castling.
     */
    @Override
    public void calculatePossibleMoves() {
        setArrayToFalse();

        if (this.getX() != 0) {
            if (!BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY()].side.equals(this.side)) {
                possibleMoves[this.getX() - 1][this.getY()] = true;
            }

            if (this.getY() != 0) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() - 1] = true;
                }
            }
            if (this.getY() != 7) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() + 1] = true;
                }
            }
        }

        if (this.getX() != 7) {
            if (!BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY()].side.equals(this.side)) {
                possibleMoves[this.getX() + 1][this.getY()] = true;
            }

            if (this.getY() != 0) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() - 1] = true;
                }
            }
            if (this.getY() != 7) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() + 1] = true;
                }
            }
        }
        if (this.getY() != 0) {
            if (!BackupOfflineActivity.currentBoardState[this.getX()][this.getY() - 1].side.equals(this.side)) {
                possibleMoves[this.getX()][this.getY() - 1] = true;
            }
        }
        if (this.getY() != 7) {
            if (!BackupOfflineActivity.currentBoardState[this.getX()][this.getY() + 1].side.equals(this.side)) {
                possibleMoves[this.getX()][this.getY() + 1] = true;
            }
        }

        // Castling
        if (this.hasMoved == false) {
            // Castling is offered only while the king has not moved. White reads row 7 and black
            // reads row 0, so this expects white to start on row 7 and black on row 0, with rooks
            // in columns 0 and 7.
            if (this.side.equals(Color.WHITE)) {
                // Short side: the column-7 square must hold an unmoved rook and columns 5 and 6
                // must be empty. The king's target is column 6.
                if (BackupOfflineActivity.currentBoardState[7][7].isRook() && BackupOfflineActivity.currentBoardState[7][7].hasMoved == false) {
                    if (BackupOfflineActivity.currentBoardState[7][6].isEmpty() && BackupOfflineActivity.currentBoardState[7][5].isEmpty()) {
                        possibleMoves[7][6] = true;
                    }
                }
                // Long side: the column-0 square must hold an unmoved rook and columns 1, 2 and 3
                // must all be empty. The king's target is column 2.
                if (BackupOfflineActivity.currentBoardState[7][0].isRook() && BackupOfflineActivity.currentBoardState[7][0].hasMoved == false) {
                    if (BackupOfflineActivity.currentBoardState[7][1].isEmpty() && BackupOfflineActivity.currentBoardState[7][2].isEmpty() && BackupOfflineActivity.currentBoardState[7][3].isEmpty()) {
                        possibleMoves[7][2] = true;
                    }
                }
            }
            else {
                // Black repeats the same two checks on row 0.
                if (BackupOfflineActivity.currentBoardState[0][7].isRook() && BackupOfflineActivity.currentBoardState[0][7].hasMoved == false) {
                    if (BackupOfflineActivity.currentBoardState[0][6].isEmpty() && BackupOfflineActivity.currentBoardState[0][5].isEmpty()) {
                        possibleMoves[0][6] = true;
                    }
                }
                if (BackupOfflineActivity.currentBoardState[0][0].isRook() && BackupOfflineActivity.currentBoardState[0][0].hasMoved == false) {
                    if (BackupOfflineActivity.currentBoardState[0][1].isEmpty() && BackupOfflineActivity.currentBoardState[0][2].isEmpty() && BackupOfflineActivity.currentBoardState[0][3].isEmpty()) {
                        possibleMoves[0][2] = true;
                    }
                }
            }
        }
    }
}
