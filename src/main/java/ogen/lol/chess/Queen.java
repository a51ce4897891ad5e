/*
 * Computes queen moves by delegation. A temporary Bishop and Rook are placed on the queen's
 * square, each computes its own moves on the same board, and their possibleMoves tables are merged
 * with a logical OR into the queen's table. One variant works on a board passed in, the other on
 * the shared static OfflineInGameActivity.currentBoardState.
 */
package ogen.lol.chess;

@SuppressWarnings("unused")
public class Queen extends ChessPiece {

    @SuppressWarnings("unused")
    public Queen() {
    }

    public Queen(Color side) {
        super(side);
        this.type = Type.QUEEN;
        if (side.equals(Color.WHITE)) {
            int soundID = R.raw.ashe_move1;
            for (int i = 1; i <= 14; i++) {
                sounds.add(soundID);
                soundID++;
            }
        } else {
            int soundID = R.raw.elise_attack1;
            for (int i = 1; i <= 15; i++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    public Queen(Color side, int x, int y) {
        super(side);
        this.type = Type.QUEEN;
        this.setX(x);
        this.setY(y);
        hasMoved = true;
    }

    public void calculatePossibleMoves(ChessPiece[][] board) {
        setArrayToFalse();
        boolean[][] diagonalMoves = new boolean[8][8];
        boolean[][] horiVertMoves = new boolean[8][8];
        // The helpers take the colour of the piece the board holds at the queen's own square. The
        // queen must therefore already be placed there, or friendly pieces will not be excluded
        // correctly.
        Bishop bishop = new Bishop(board[getX()][getY()].getColor());
        bishop.setX(x);
        bishop.setY(y);
        Rook rook = new Rook(board[getX()][getY()].getColor());
        rook.setX(x);
        rook.setY(y);
        bishop.calculatePossibleMoves(board);
        rook.calculatePossibleMoves(board);
        diagonalMoves = bishop.possibleMoves;
        horiVertMoves = rook.possibleMoves;
        // A square is marked when either helper marked it. The Rook helper stops each line at the
        // first occupied square, and includes that square only if it belongs to the other side.
        for(int i =0; i < 8; i ++){
            for(int j =0; j < 8; j ++){
                 if(diagonalMoves[i][j] || horiVertMoves[i][j]){
                     possibleMoves[i][j] = true;
                 }
            }
        }
    }
    //same as above but on the current board state
    public void calculatePossibleMoves() {
        setArrayToFalse();
        boolean[][] diagonalMoves = new boolean[8][8];
        boolean[][] horiVertMoves = new boolean[8][8];
        Bishop bishop = new Bishop(OfflineInGameActivity.currentBoardState[getX()][getY()].getColor());
        bishop.setX(x);
        bishop.setY(y);
        Rook rook = new Rook(OfflineInGameActivity.currentBoardState[getX()][getY()].getColor());
        rook.setX(x);
        rook.setY(y);
        bishop.calculatePossibleMoves();
        rook.calculatePossibleMoves();
        diagonalMoves = bishop.possibleMoves;
        horiVertMoves = rook.possibleMoves;
        for(int i =0; i < 8; i ++){
            for(int j =0; j < 8; j ++){
                if(diagonalMoves[i][j] || horiVertMoves[i][j]){
                    possibleMoves[i][j] = true;
                }
            }
        }
    }
}
