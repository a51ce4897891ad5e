/*
 * Computes a knight's L-shaped targets on an 8x8 grid and records them in the inherited
 * possibleMoves table. Each of the eight jumps is guarded by bounds tests on x and y. A jump is
 * accepted when the target's side differs from the knight's, so empty and opposing squares both
 * count and no square in between is examined. One variant reads a board passed in, the other the
 * shared static OfflineInGameActivity.currentBoardState. Both need a non-null piece object in
 * every cell they read.
 */
package ogen.lol.chess;

public class Knight extends ChessPiece {

    @SuppressWarnings("unused")
    public Knight() {
    }

    /**
     * Adds fourteen consecutive sound resource IDs for either colour, counting up from a different
     * starting ID for each side.
     */
    public Knight(Color side) {
        super(side);
        this.type = Type.KNIGHT;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.sejuani_move01;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        } else {
            int soundID = R.raw.hecarim_move1;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    /**
     * Places the knight at (x, y) and marks it as already moved. Unlike the one-argument
     * constructor, it adds no sound IDs.
     */
    public Knight(Color side, int x, int y) {
        super(side);
        this.type = Type.KNIGHT;
        this.setX(x);
        this.setY(y);
        hasMoved = true;
    }

    public void calculatePossibleMoves(ChessPiece[][] board) {
        // The table is cleared because the checks below only set entries to true. For a knight at
        // (7,1), the x+1 and x+2 blocks are skipped and y-2 fails the y > 1 test, leaving (6,3),
        // (5,0) and (5,2).
        setArrayToFalse();
        // x - 1
        if (getX() != 0) {
            //y-2
            if (getY() > 1) {
                // The test y > 1 keeps y-2 at 0 or above, and the test y < 6 below keeps y+2 at 7
                // or below.
                if (!board[getX() - 1][getY() - 2].side.equals(this.side)) {
                    possibleMoves[getX() - 1][getY() - 2] = true;
                }
            }
            //y + 2
            if (getY() < 6) {
                if (!board[getX() - 1][getY() + 2].side.equals(this.side)) {
                    possibleMoves[getX() - 1][getY() + 2] = true;
                }
            }
        }
        // x - 2
        if (getX() > 1) {
            //y-1
            if (getY() != 0) {
                // The test x > 1 guards the two-row jump toward row 0, just as x < 6 further down
                // guards the jump toward row 7.
                if (!board[getX() - 2][getY() - 1].side.equals(this.side)) {
                    possibleMoves[getX() - 2][getY() - 1] = true;
                }
            }
            //y+1
            if (getY() != 7) {
                if (!board[getX() - 2][getY() + 1].side.equals(this.side)) {
                    possibleMoves[getX() - 2][getY() + 1] = true;
                }
            }
        }
        // x + 1
        if (getX() != 7) {
            //y+2
            if (getY() < 6) {
                if (!board[getX() + 1][getY() + 2].side.equals(this.side)) {
                    possibleMoves[getX() + 1][getY() + 2] = true;
                }
            }
            //y - 2
            if (getY() > 1) {
                if (!board[getX() + 1][getY() - 2].side.equals(this.side)) {
                    possibleMoves[getX() + 1][getY() - 2] = true;
                }
            }
        }
        // x + 2
        if (getX() < 6) {
            //y-1
            if (getY() != 0) {
                if (!board[getX() + 2][getY() - 1].side.equals(this.side)) {
                    possibleMoves[getX() + 2][getY() - 1] = true;
                }
            }
            //y+1
            if (getY() != 7) {
                if (!board[getX() + 2][getY() + 1].side.equals(this.side)) {
                    possibleMoves[getX() + 2][getY() + 1] = true;
                }
            }
        }
    }
    //same as above but on the current board state
    public void calculatePossibleMoves() {
        // Uses the same eight jumps and bounds as the board-taking version, but reads the shared
        // static board as it stands at call time.
        setArrayToFalse();
        // x - 1
        if (getX() != 0) {
            //y-2
            if (getY() > 1) {
                if (!OfflineInGameActivity.currentBoardState[getX() - 1][getY() - 2].side.equals(this.side))
                    possibleMoves[getX() - 1][getY() - 2] = true;
            }
            //y + 2
            if (getY() < 6) {
                if (!OfflineInGameActivity.currentBoardState[getX() - 1][getY() + 2].side.equals(this.side))
                    possibleMoves[getX() - 1][getY() + 2] = true;
            }
        }
        // x - 2
        if (getX() > 1) {
            //y-1
            if (getY() != 0) {
                if (!OfflineInGameActivity.currentBoardState[getX() - 2][getY() - 1].side.equals(this.side))
                    possibleMoves[getX() - 2][getY() - 1] = true;
            }
            //y+1
            if (getY() != 7) {
                if (!OfflineInGameActivity.currentBoardState[getX() - 2][getY() + 1].side.equals(this.side))
                    possibleMoves[getX() - 2][getY() + 1] = true;
            }
        }
        // x + 1
        if (getX() != 7) {
            //y+2
            if (getY() < 6) {
                if (!OfflineInGameActivity.currentBoardState[getX() + 1][getY() + 2].side.equals(this.side))
                    possibleMoves[getX() + 1][getY() + 2] = true;
            }
            //y - 2
            if (getY() > 1) {
                if (!OfflineInGameActivity.currentBoardState[getX() + 1][getY() - 2].side.equals(this.side))
                    possibleMoves[getX() + 1][getY() - 2] = true;
            }
        }
        // x + 2
        if (getX() < 6) {
            //y-1
            if (getY() != 0) {
                if (!OfflineInGameActivity.currentBoardState[getX() + 2][getY() - 1].side.equals(this.side))
                    possibleMoves[getX() + 2][getY() - 1] = true;
            }
            //y+1
            if (getY() != 7) {
                if (!OfflineInGameActivity.currentBoardState[getX() + 2][getY() + 1].side.equals(this.side))
                    possibleMoves[getX() + 2][getY() + 1] = true;
            }
        }
    }
}
