/*
 * Computes a queen's moves as the union of a bishop's and a rook's moves from the same square.
 * Each overload builds a temporary BackupBishop and BackupRook at the queen's coordinates. It has
 * both fill their own move grids from the same board source, then ORs the two grids into this
 * queen's possibleMoves.
 */
package ogen.lol.chess;

public class BackupQueen extends ChessPiece {

    public BackupQueen() { }

    public BackupQueen(Color side) {
        super(side);
        type = Type.QUEEN;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.ashe_move1;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
        else {
            int soundID = R.raw.elise_attack1;
            for (int i = 1; i <= 15; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    /**
     * Places the queen at (x, y) and marks it as moved, without registering any sounds.
     */
    public BackupQueen(Color side, int x, int y) {
        super(side);
        type = Type.QUEEN;
        this.setX(x);
        this.setY(y);
        this.hasMoved = true;
    }

    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        setArrayToFalse();
        boolean[][] diagonalMoves = new boolean[8][8];
        boolean[][] horiVertMoves = new boolean[8][8];

        // The helpers take their side from the piece at this queen's position on the board, so the
        // queen must already occupy that square. That side decides which pieces the helpers treat
        // as capturable.
        BackupBishop bishop = new BackupBishop(board[this.getX()][this.getY()].getColor());
        bishop.setX(this.x);
        bishop.setY(this.y);
        BackupRook rook = new BackupRook(board[this.getX()][this.getY()].getColor());
        rook.setX(this.x);
        rook.setY(this.y);

        bishop.calculatePossibleMoves(board);
        rook.calculatePossibleMoves(board);

        diagonalMoves = bishop.possibleMoves;
        horiVertMoves = rook.possibleMoves;

        // A square counts as a move when either helper marked it.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (diagonalMoves[i][j] == true || horiVertMoves[i][j] == true) {
                    possibleMoves[i][j] = true;
                }
            }
        }
    }

    /**
     * Combines the two helpers the same way, with both reading the shared static board.
     */
    @Override
    public void calculatePossibleMoves() {
        setArrayToFalse();
        boolean[][] diagonalMoves = new boolean[8][8];
        boolean[][] horiVertMoves = new boolean[8][8];

        BackupBishop bishop = new BackupBishop(BackupOfflineActivity.currentBoardState[this.getX()][this.getY()].getColor());
        bishop.setX(this.x);
        bishop.setY(this.y);
        BackupRook rook = new BackupRook(BackupOfflineActivity.currentBoardState[this.getX()][this.getY()].getColor());
        rook.setX(this.x);
        rook.setY(this.y);

        bishop.calculatePossibleMoves();
        rook.calculatePossibleMoves();

        diagonalMoves = bishop.possibleMoves;
        horiVertMoves = rook.possibleMoves;

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (diagonalMoves[i][j] == true || horiVertMoves[i][j] == true) {
                    possibleMoves[i][j] = true;
                }
            }
        }
    }
}
