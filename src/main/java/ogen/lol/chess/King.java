/*
 * Computes which squares a king may move to on an 8x8 grid of pieces and marks each one in the
 * inherited possibleMoves table. The constructor fills the inherited sounds list according to
 * colour. One calculation reads a board passed in. The other reads the shared static
 * OfflineInGameActivity.currentBoardState and also adds castling targets, using the hasMoved flags
 * of the king and rooks. Both index cells as [x][y], with "forward" toward row 0, and read each
 * neighbour's side field, so every cell they touch must hold a non-null piece object.
 */
package ogen.lol.chess;

/*
* Contains characteristics specific to the King Chess Piece
* */
public class King extends ChessPiece {

    @SuppressWarnings("unused")
    public King() {
    }

    /**
     * Registers sound resource IDs by counting upward from one starting ID: six for white and
     * fourteen for black. This relies on the resources being numbered consecutively in the
     * generated R.raw class.
     */
    public King(Color side) {
        super(side);
        this.type = Type.KING;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.tryndamere_moveattack1;
            for (int i = 1; i <= 6; i++) {
                sounds.add(soundID);
                soundID++;
            }
        } else {
            int soundID = R.raw.mordekaiser_attack1;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    //does not account for empty lists or an empty board
    /*
    * Calculates the possible moves of a king piece at the given position in a board state
    * */
    public void calculatePossibleMoves(ChessPiece[][] board) {
        // The table is reset first because the steps below only ever set entries to true, and
        // would otherwise leave marks from an earlier position.
        setArrayToFalse();

        //forward - nothing can be in the way for 1
        if (getX() != 0) {
            // A square qualifies when its occupant's side differs from the king's, so empty
            // squares and opposing pieces both count. The enclosing guard keeps x-1 on the board.
            // For example, a king at (0,4) skips this block entirely and ends with five squares:
            // (1,3), (1,4), (1,5), (0,3) and (0,5).
            if (!board[getX() - 1][getY()].side.equals(this.side))
                possibleMoves[getX() - 1][getY()] = true;
            //left forward
            if ((getY() != 0)) {
                if (!board[getX() - 1][getY() - 1].side.equals(this.side))
                    possibleMoves[getX() - 1][getY() - 1] = true;
            }
            //right forward
            if ((getY() != 7)) {
                if (!board[getX() - 1][getY() + 1].side.equals(this.side))
                    possibleMoves[getX() - 1][getY() + 1] = true;
            }
        }

        //backward - nothing can be in the way for 1
        if (getX() != 7) {
            if (!board[getX() + 1][getY()].side.equals(this.side))
                possibleMoves[getX() + 1][getY()] = true;
            //left backward
            if ((getY() != 0)) {
                if (!board[getX() + 1][getY() - 1].side.equals(this.side))
                    possibleMoves[getX() + 1][getY() - 1] = true;
            }
            //right backward
            if ((getY() != 7)) {
                if (!board[getX() + 1][getY() + 1].side.equals(this.side))
                    possibleMoves[getX() + 1][getY() + 1] = true;
            }
        }
        //left
        if ((getY() != 0)) {
            // The y guards stop lookups off the board edge. A king in the corner at (7,7) gets
            // only (6,7), (6,6) and this left square (7,6).
            if (!board[getX()][getY() - 1].side.equals(this.side))
                possibleMoves[getX()][getY() - 1] = true;
        }
        //right
        if ((getY() != 7)) {
            if (!board[getX()][getY() + 1].side.equals(this.side))
                possibleMoves[getX()][getY() + 1] = true;
        }

    }

    //same as above but on the current board state, plus castling
    public void calculatePossibleMoves() {
        // Uses the same neighbour rule as the board-taking version, but every lookup goes to the
        // shared static board, so the result reflects that field at call time.
        setArrayToFalse();
        //forward - nothing can be in the way for 1
        if (getX() != 0) {
            if (!OfflineInGameActivity.currentBoardState[getX() - 1][getY()].side.equals(this.side))
                possibleMoves[getX() - 1][getY()] = true;
            //left forward
            if ((getY() != 0)) {
                if (!OfflineInGameActivity.currentBoardState[getX() - 1][getY() - 1].side.equals(this.side))
                    possibleMoves[getX() - 1][getY() - 1] = true;
            }
            //right forward
            if ((getY() != 7)) {
                if (!OfflineInGameActivity.currentBoardState[getX() - 1][getY() + 1].side.equals(this.side))
                    possibleMoves[getX() - 1][getY() + 1] = true;
            }
        }

        //backward - nothing can be in the way for 1
        if (getX() != 7) {
            if (!OfflineInGameActivity.currentBoardState[getX() + 1][getY()].side.equals(this.side))
                possibleMoves[getX() + 1][getY()] = true;
            //left backward
            if ((getY() != 0)) {
                if (!OfflineInGameActivity.currentBoardState[getX() + 1][getY() - 1].side.equals(this.side))
                    possibleMoves[getX() + 1][getY() - 1] = true;
            }
            //right backward
            if ((getY() != 7)) {
                if (!OfflineInGameActivity.currentBoardState[getX() + 1][getY() + 1].side.equals(this.side))
                    possibleMoves[getX() + 1][getY() + 1] = true;
            }
        }
        //left
        if ((getY() != 0)) {
            if (!OfflineInGameActivity.currentBoardState[getX()][getY() - 1].side.equals(this.side))
                possibleMoves[getX()][getY() - 1] = true;
        }
        //right
        if ((getY() != 7)) {
            if (!OfflineInGameActivity.currentBoardState[getX()][getY() + 1].side.equals(this.side))
                possibleMoves[getX()][getY() + 1] = true;
        }

        //deal with castling option
        if (!hasMoved) {
            //white castle
            if (side.equals(Color.WHITE)) {
                //castle short
                if (OfflineInGameActivity.currentBoardState[7][7].isRook() && !OfflineInGameActivity.currentBoardState[7][7].hasMoved) {
                    // White's short castle needs an unmoved king, an unmoved rook on [7][7] and
                    // both squares between them empty. Only the king's destination [7][6] is
                    // marked; nothing here moves the rook.
                    if (OfflineInGameActivity.currentBoardState[7][6].isEmpty() && OfflineInGameActivity.currentBoardState[7][5].isEmpty()) {
                        possibleMoves[7][6] = true;
                    }
                }

                //castle long
                if (OfflineInGameActivity.currentBoardState[7][0].isRook() && !OfflineInGameActivity.currentBoardState[7][0].hasMoved) {
                    // The long side checks all three squares [7][1] to [7][3] between the rook and
                    // the king, then marks [7][2] as the king's destination.
                    if (OfflineInGameActivity.currentBoardState[7][1].isEmpty() && OfflineInGameActivity.currentBoardState[7][2].isEmpty() && OfflineInGameActivity.currentBoardState[7][3].isEmpty()) {
                        possibleMoves[7][2] = true;
                    }
                }
            } else {//black castle
                // Black mirrors the white checks on row 0, marking [0][6] for the short side and
                // [0][2] for the long side.
                if (OfflineInGameActivity.currentBoardState[0][7].isRook() && !OfflineInGameActivity.currentBoardState[0][7].hasMoved) {
                    if (OfflineInGameActivity.currentBoardState[0][6].isEmpty() && OfflineInGameActivity.currentBoardState[0][5].isEmpty()) {
                        possibleMoves[0][6] = true;
                    }
                }

                if (OfflineInGameActivity.currentBoardState[0][0].isRook() && !OfflineInGameActivity.currentBoardState[0][0].hasMoved) {
                    if (OfflineInGameActivity.currentBoardState[0][1].isEmpty() && OfflineInGameActivity.currentBoardState[0][2].isEmpty() && OfflineInGameActivity.currentBoardState[0][3].isEmpty()) {
                        possibleMoves[0][2] = true;
                    }
                }
            }
        }

    }
}
