/*
 * Computes where a bishop may move by walking the four diagonals from its square and marking the
 * squares it reaches in the inherited possibleMoves grid. Both overloads run the same scan. One
 * reads a board passed in and the other reads the static BackupOfflineActivity.currentBoardState.
 * Each walk marks empty squares and keeps going. It marks the first square held by the other side
 * and stops there, and it stops without marking at a piece of its own side. The grid is cleared at
 * the start of every call, so it only holds the result of the latest call.
 */
package ogen.lol.chess;

import java.io.Serializable;

public class BackupBishop extends ChessPiece implements Serializable {

    /**
     * Sets no type here and registers no sounds.
     */
    public BackupBishop() { }

    /**
     * White bishops register 10 sound IDs and black ones 6. Each set is consecutive integers
     * counting up from the named raw resource, so a start ID n gives n, n+1, ..., n+9 for white.
     */
    public BackupBishop(Color side) {
        super(side);
        type = Type.BISHOP;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.blackfrostanivia_attack04;
            for (int i = 1; i <= 10; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
        else {
            int soundID = R.raw.karthus_moveattack1;
            for (int i = 1; i <= 6; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    /**
     * Places the piece at (x, y) and marks it as already moved. It sets the type but registers no
     * sounds.
     */
    public BackupBishop(Color side, int x, int y) {
        super(side);
        type = Type.BISHOP;
        this.setX(x);
        this.setY(y);
        this.hasMoved = true;
    }

    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        // Clearing first is needed because possibleMoves is a field reused across calls; without
        // it, squares marked from an earlier position would remain.
        setArrayToFalse();

        int i;
        int j;

        // Both diagonals toward larger y need column y+1 to exist, so the pair is skipped when y
        // is 7. The x guards then keep the first step in x on the board.
        if (this.getY() != 7) {
            if (this.getX() != 0) {
                i = this.getX() - 1;
                j = this.getY() + 1;

                // Walks toward smaller x and larger y. From (3,3) it visits (2,4), (1,5) and
                // (0,6), then ends when i reaches -1.
                while (i < 8 && i >= 0 && j < 8) {
                    // An empty square is reachable and the walk continues. Any occupied square
                    // ends the walk, and it is marked only when its piece belongs to the other
                    // side, which models a capture.
                    if (board[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i--;
                        j++;
                    } else {
                        if (!board[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
            if (this.getX() != 7) {
                i = this.getX() + 1;
                j = this.getY() + 1;

                while (i < 8 && j < 8) {
                    if (board[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i++;
                        j++;
                    } else {
                        if (!board[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
        }

        // The two diagonals toward smaller y need column y-1, so they are skipped when y is 0.
        if (this.getY() != 0) {
            if (this.getX() != 0) {
                i = this.getX() - 1;
                j = this.getY() - 1;

                while (i < 8 && i >= 0 && j >= 0) {
                    if (board[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i--;
                        j--;
                    } else {
                        if (!board[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
            if (this.getX() != 7) {
                i = this.getX() + 1;
                j = this.getY() - 1;

                while (i < 8 && j >= 0) {
                    if (board[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i++;
                        j--;
                    } else {
                        if (!board[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repeats the same four diagonal walks against the shared static
     * BackupOfflineActivity.currentBoardState, so that board must be filled before this is called.
     * Any change to one scan has to be made in the other as well.
     */
    @Override
    public void calculatePossibleMoves() {
        setArrayToFalse();

        int i;
        int j;

        if (this.getY() != 7) {
            if (this.getX() != 0) {
                i = this.getX() - 1;
                j = this.getY() + 1;

                while (i < 8 && i >= 0 && j < 8) {
                    if (BackupOfflineActivity.currentBoardState[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i--;
                        j++;
                    } else {
                        if (!BackupOfflineActivity.currentBoardState[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
            if (this.getX() != 7) {
                i = this.getX() + 1;
                j = this.getY() + 1;

                while (i < 8 && j < 8) {
                    if (BackupOfflineActivity.currentBoardState[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i++;
                        j++;
                    } else {
                        if (!BackupOfflineActivity.currentBoardState[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
        }

        if (this.getY() != 0) {
            if (this.getX() != 0) {
                i = this.getX() - 1;
                j = this.getY() - 1;

                while (i < 8 && i >= 0 && j >= 0) {
                    if (BackupOfflineActivity.currentBoardState[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i--;
                        j--;
                    } else {
                        if (!BackupOfflineActivity.currentBoardState[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
            if (this.getX() != 7) {
                i = this.getX() + 1;
                j = this.getY() - 1;

                while (i < 8 && j >= 0) {
                    if (BackupOfflineActivity.currentBoardState[i][j].side.equals(Color.EMPTY)) {
                        possibleMoves[i][j] = true;
                        i++;
                        j--;
                    } else {
                        if (!BackupOfflineActivity.currentBoardState[i][j].side.equals(this.side)) {
                            possibleMoves[i][j] = true;
                        }
                        break;
                    }
                }
            }
        }
    }
}
