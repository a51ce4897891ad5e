/*
 * Computes a knight's moves: the up to eight L-shaped jumps of one step along one index and two
 * along the other. A jump is kept only when it lands on the board and not on a piece of the
 * knight's own side. Squares in between are never looked at. The board-argument overload reads a
 * board passed in and the no-argument overload reads the static
 * BackupOfflineActivity.currentBoardState. Results go into the inherited possibleMoves grid, which
 * is cleared at the start of each call.
 */
package ogen.lol.chess;

public class BackupKnight extends ChessPiece {

    public BackupKnight() { }

    /**
     * Each colour registers 14 consecutive sound IDs, counting up from its named raw resource.
     */
    public BackupKnight(Color side) {
        super(side);
        type = Type.KNIGHT;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.sejuani_move01;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
        else {
            int soundID = R.raw.hecarim_move1;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    /**
     * Places the piece at (x, y) and marks it as moved, without registering any sounds.
     */
    public BackupKnight(Color side, int x, int y) {
        super(side);
        type = Type.KNIGHT;
        this.setX(x);
        this.setY(y);
        this.hasMoved = true;
    }

    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        setArrayToFalse();

        // Each guard keeps the jump inside 0..7: an offset of -1 needs the index not to be 0, -2
        // needs it above 1, +1 needs it not to be 7 and +2 needs it below 6. A knight at (0,1)
        // passes only the x+1 and x+2 guards and may reach (1,3), (2,0) and (2,2).
        if (this.getX() != 0) {
            if (this.getY() > 1) {
                // An empty or enemy-held target is marked; only a square of the knight's own side
                // is rejected.
                if (!board[this.getX() - 1][this.getY() - 2].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() - 2] = true;
                }
            }

            if (this.getY() < 6) {
                if (!board[this.getX() - 1][this.getY() + 2].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() + 2] = true;
                }
            }
        }
        if (this.getX() > 1) {
            if (this.getY() != 0) {
                if (!board[this.getX() - 2][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 2][this.getY() - 1] = true;
                }
            }

            if (this.getY() != 7) {
                if (!board[this.getX() - 2][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 2][this.getY() + 1] = true;
                }
            }
        }
        if (this.getX() != 7) {
            if (this.getY() < 6) {
                if (!board[this.getX() + 1][this.getY() + 2].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() + 2] = true;
                }
            }

            if (this.getY() > 1) {
                if (!board[this.getX() + 1][this.getY() - 2].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() - 2] = true;
                }
            }
        }

        if (this.getX() < 6) {
            if (this.getY() != 0) {
                if (!board[this.getX() + 2][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 2][this.getY() - 1] = true;
                }
            }

            if (this.getY() != 7) {
                if (!board[this.getX() + 2][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 2][this.getY() + 1] = true;
                }
            }
        }
    }

    /**
     * Checks the same eight jumps with the same guards against the shared static board.
     */
    @Override
    public void calculatePossibleMoves() {
        setArrayToFalse();

        if (this.getX() != 0) {
            if (this.getY() > 1) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY() - 2].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() - 2] = true;
                }
            }

            if (this.getY() < 6) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() - 1][this.getY() + 2].side.equals(this.side)) {
                    possibleMoves[this.getX() - 1][this.getY() + 2] = true;
                }
            }
        }
        if (this.getX() > 1) {
            if (this.getY() != 0) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() - 2][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 2][this.getY() - 1] = true;
                }
            }

            if (this.getY() != 7) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() - 2][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() - 2][this.getY() + 1] = true;
                }
            }
        }
        if (this.getX() != 7) {
            if (this.getY() < 6) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY() + 2].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() + 2] = true;
                }
            }

            if (this.getY() > 1) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() + 1][this.getY() - 2].side.equals(this.side)) {
                    possibleMoves[this.getX() + 1][this.getY() - 2] = true;
                }
            }
        }

        if (this.getX() < 6) {
            if (this.getY() != 0) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() + 2][this.getY() - 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 2][this.getY() - 1] = true;
                }
            }

            if (this.getY() != 7) {
                if (!BackupOfflineActivity.currentBoardState[this.getX() + 2][this.getY() + 1].side.equals(this.side)) {
                    possibleMoves[this.getX() + 2][this.getY() + 1] = true;
                }
            }
        }
    }
}
