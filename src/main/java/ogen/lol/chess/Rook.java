package ogen.lol.chess;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Rook  extends ChessPiece implements Serializable{

    @SuppressWarnings("unused")
    public Rook(){
    }

    /**
     * White loads 9 consecutive sound IDs and black loads 20.
     */
    public Rook(Color side) {
        super(side);
        this.type = Type.ROOK;
        if(side.equals(Color.WHITE)){
            int soundID = R.raw.trundle1;
            for(int i = 1; i <= 9; i ++) {
                sounds.add(soundID);
                soundID++;
            }
        }
        else{
            int soundID = R.raw.thresh_move1;
            for(int i = 1; i <= 20; i ++) {
                sounds.add(soundID);
                soundID++;
            }
        }
    }

    /**
     * A rook created this way counts as moved, so the king's castling check never accepts it.
     */
    public Rook(Color side,  int x, int y) {
        super(side);
        this.type = Type.ROOK;
        this.setX(x);
        this.setY(y);
        hasMoved = true;
    }


    /**
     * Slides in each of the four index directions until the first occupied square. That square is
     * added only when it holds an opposing piece.
     */
    public void calculatePossibleMoves(ChessPiece[][] board) {
        setArrayToFalse();
        // possible moves right!
        if (getX() != 7) {
            for (int i = getX() + 1; i < 8; i++) {
                //check for empty
                if (board[i][getY()].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[i][getY()] = true;
                else {//check for otherside
                    // The first occupant ends the ray whether it is captured or not. Without the
                    // break, the rook would pass through pieces.
                    if (!board[i][getY()].side.equals(this.side))
                        possibleMoves[i][getY()] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }
        //possible moves left
        if (getX() != 0) {
            for (int i = getX()-1; i >= 0; i--) {
                //check for empty
                if (board[i][getY()].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[i][getY()] = true;
                else {//check for otherside
                    if (!board[i][getY()].side.equals(this.side))
                        possibleMoves[i][getY()] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }
        //possible moves up
        if (getY() != 7) {
            // Along y the loops use the same stop rule. The labels "up" and "down" mean increasing
            // and decreasing y.
            for (int i = getY()+1; i < 8; i++) {
                //check for empty
                if (board[getX()][i].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[getX()][i] = true;

                else {//check for otherside
                    if (!board[getX()][i].side.equals(this.side))
                        possibleMoves[getX()][i] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }

        //possible moves down
        if (getY() != 0) {
            for (int i = getY()-1; i >= 0; i--) {
                //check for empty
                if (board[getX()][i].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[getX()][i] = true;
                else {//check for otherside
                    if (!board[getX()][i].side.equals(this.side))
                        possibleMoves[getX()][i] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }
    }
    //same as above but on the current board state
    public void calculatePossibleMoves() {
        // This is the same sliding logic on the shared current board, with stale targets cleared
        // first.
        setArrayToFalse();
        // possible moves right!
        if (getX() != 7) {
            for (int i = getX() + 1; i < 8; i++) {
                //check for empty
                if (OfflineInGameActivity.currentBoardState[i][getY()].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[i][getY()] = true;
                else {//check for otherside
                    if (!OfflineInGameActivity.currentBoardState[i][getY()].side.equals(this.side))
                        possibleMoves[i][getY()] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }
        //possible moves left
        if (getX() != 0) {
            for (int i = getX()-1; i >= 0; i--) {
                //check for empty
                if (OfflineInGameActivity.currentBoardState[i][getY()].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[i][getY()] = true;
                else {//check for otherside
                    if (!OfflineInGameActivity.currentBoardState[i][getY()].side.equals(this.side))
                        possibleMoves[i][getY()] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }
        //possible moves up
        if (getY() != 7) {
            for (int i = getY()+1; i < 8; i++) {
                //check for empty
                if (OfflineInGameActivity.currentBoardState[getX()][i].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[getX()][i] = true;

                else {//check for otherside
                    if (!OfflineInGameActivity.currentBoardState[getX()][i].side.equals(this.side))
                        possibleMoves[getX()][i] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }

        //possible moves down
        if (getY() != 0) {
            for (int i = getY()-1; i >= 0; i--) {
                //check for empty
                if (OfflineInGameActivity.currentBoardState[getX()][i].side.equals(ChessPiece.Color.EMPTY))
                    possibleMoves[getX()][i] = true;
                else {//check for otherside
                    if (!OfflineInGameActivity.currentBoardState[getX()][i].side.equals(this.side))
                        possibleMoves[getX()][i] = true;
                    //either way break out of the loop
                    break;
                }
            }
        }
    }
}
