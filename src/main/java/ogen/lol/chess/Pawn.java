package ogen.lol.chess;

public class Pawn extends ChessPiece {

    @SuppressWarnings("unused")
    public Pawn() {
    }

    /**
     * White loads 9 consecutive sound IDs and black loads 17.
     */
    public Pawn(Color side) {
        super(side);
        this.type = Type.PAWN;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.udyr_move_eight;
            for (int i = 1; i <= 9; i++) {
                sounds.add(soundID);
                soundID++;
            }
        } else {
            int soundID = R.raw.yorick_attack1;
            for (int i = 1; i <= 17; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    //does not account for empty lists or an empty board
    public void calculatePossibleMoves(ChessPiece[][] board) {
        setArrayToFalse();
        // White advances toward row 0 by decreasing x, and black advances toward row 7.
        if (isWhite()) {
            //forward:nothing can be in front if you can move 2 forward
            if (getX() != 0) {
                // A straight step is allowed only onto an empty square, because pawns capture only
                // diagonally.
                if (board[getX() - 1][getY()].isEmpty())
                    possibleMoves[getX() - 1][getY()] = true;
                //left if black
                if ((getY() != 0)) {
                    // A diagonal needs an opposing piece there. An empty square is not enough.
                    if (board[getX() - 1][getY() - 1].isBlack())
                        possibleMoves[getX() - 1][getY() - 1] = true;
                }
                //right if black
                if ((getY() != 7)) {
                    if (board[getX() - 1][getY() + 1].isBlack())
                        possibleMoves[getX() - 1][getY() + 1] = true;
                }
            }

            //handle first move option of moving two forward
            if (!hasMoved) {
                // The double step needs both the square passed over and the target empty. It
                // indexes x - 2 unguarded, so an unmoved white pawn must have x >= 2.
                if (board[getX() - 2][getY()].isEmpty() && board[getX() - 1][getY()].isEmpty())
                    possibleMoves[getX() - 2][getY()] = true;
            }
        } else {//black pawn
            //forward:nothing can be in front if you can move 2 forward
            if (getX() != 7) {
                if (board[getX() + 1][getY()].isEmpty())
                    possibleMoves[getX() + 1][getY()] = true;
                //left if white
                if ((getY() != 0)) {
                    if (board[getX() + 1][getY() - 1].isWhite())
                        possibleMoves[getX() + 1][getY() - 1] = true;
                }
                //right if white
                if ((getY() != 7)) {
                    if (board[getX() + 1][getY() + 1].isWhite())
                        possibleMoves[getX() + 1][getY() + 1] = true;
                }
            }

            //handle first move option of moving two forward
            if (!hasMoved) {
                // This is the black mirror of the double step: an unmoved black pawn must have x
                // <= 5, or x + 2 is out of range.
                if (board[getX() + 2][getY()].isEmpty() && board[getX() + 1][getY()].isEmpty())
                    possibleMoves[getX() + 2][getY()] = true;
            }
        }
    }

    //same as above but on the current board state
    public void calculatePossibleMoves() {
        // These are the same rules read from the shared current board.
        setArrayToFalse();
        if (isWhite()) {
            //forward:nothing can be in front if you can move 2 forward
            if (getX() != 0) {
                if (OfflineInGameActivity.currentBoardState[getX() - 1][getY()].isEmpty())
                    possibleMoves[getX() - 1][getY()] = true;
                //left if black
                if ((getY() != 0)) {
                    if (OfflineInGameActivity.currentBoardState[getX() - 1][getY() - 1].isBlack())
                        possibleMoves[getX() - 1][getY() - 1] = true;
                }
                //right if black
                if ((getY() != 7)) {
                    if (OfflineInGameActivity.currentBoardState[getX() - 1][getY() + 1].isBlack())
                        possibleMoves[getX() - 1][getY() + 1] = true;
                }
            }

            //handle first move option of moving two forward
            if (!hasMoved) {
                if (OfflineInGameActivity.currentBoardState[getX() - 2][getY()].isEmpty() && OfflineInGameActivity.currentBoardState[getX() - 1][getY()].isEmpty())
                    possibleMoves[getX() - 2][getY()] = true;
            }
        } else {//black pawn
            //forward:nothing can be in front if you can move 2 forward
            if (getX() != 7) {
                if (OfflineInGameActivity.currentBoardState[getX() + 1][getY()].isEmpty())
                    possibleMoves[getX() + 1][getY()] = true;
                //left if white
                if ((getY() != 0)) {
                    if (OfflineInGameActivity.currentBoardState[getX() + 1][getY() - 1].isWhite())
                        possibleMoves[getX() + 1][getY() - 1] = true;
                }
                //right if white
                if ((getY() != 7)) {
                    if (OfflineInGameActivity.currentBoardState[getX() + 1][getY() + 1].isWhite())
                        possibleMoves[getX() + 1][getY() + 1] = true;
                }
            }

            //handle first move option of moving two forward
            if (!hasMoved) {
                if (OfflineInGameActivity.currentBoardState[getX() + 2][getY()].isEmpty() && OfflineInGameActivity.currentBoardState[getX() + 1][getY()].isEmpty())
                    possibleMoves[getX() + 2][getY()] = true;
            }
        }
    }
}
