/*
 * Computes straight-line moves for a chess piece and gives it a side-dependent pool of sound
 * resource IDs. Each calculation clears the inherited possibleMoves grid. It then walks four rays
 * outward from the piece's x,y, marking empty squares and the first opposing piece, and stopping
 * at any blocker. One overload reads a board passed in by the caller. The other reads the static
 * currentBoardState held by BackupOfflineActivity, so that board must be filled before the call.
 * Squares are addressed as [x][y] on an 8 by 8 array.
 */
package ogen.lol.chess;

import java.io.Serializable;

/**
 * Inherits side, type, position, possibleMoves and sounds from ChessPiece; only the move rule and
 * the sound setup are defined here.
 */
public class BackupRook extends ChessPiece implements Serializable {
    
    public BackupRook(){
        
    }
    
    /**
     * Builds a piece of the given side with type ROOK and fills sounds with consecutive integer
     * resource IDs: nine for WHITE and twenty for any other side. The position stays at the
     * default 0,0 until it is set.
     */
    public BackupRook(Color side){
        super(side);
        this.type = Type.ROOK;
        int i;
        int soundID;
        
        if(side.equals(Color.WHITE)){
            soundID = R.raw.trundle1;
            // Each pass adds the current ID and then steps it by one, so for WHITE the list holds
            // the starting ID and the eight IDs after it.
            for(i = 1; i<=9; i++){
                sounds.add(soundID);
                soundID = soundID + 1;
            }
        } else {
            soundID = R.raw.thresh_move1;
            for(i = 1; i<=20; i++){
                sounds.add(soundID);
                soundID = soundID + 1;
            }
        }
        
    }
    
    /**
     * Places the piece directly at x,y and marks it as already moved. Unlike the one-argument
     * constructor, it adds no sound IDs, so sounds stays empty.
     */
    public BackupRook(Color side, int x, int y){
        super(side);
        this.type = Type.ROOK;
        setX(x);
        setY(y);
        hasMoved = true;
    }
    
    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        // Clears every square first, so squares reachable from an earlier position are not left
        // marked.
        setArrayToFalse();
        int i, j;
        
        // Ray toward higher x. Example: a rook at (3,2) with an opposing piece at (6,2) marks
        // (4,2), (5,2) and (6,2), then stops; if (6,2) held an own piece, only (4,2) and (5,2)
        // would be marked.
        if(getX()!=7){
            i = getX() + 1;
            while(i<8){
                // Every square must hold a piece object, with side EMPTY marking a vacant one; a
                // null entry would throw here.
                if(board[i][getY()].side.equals(Color.EMPTY)){
                    possibleMoves[i][getY()] = true;
                } else if(!board[i][getY()].side.equals(side)){
                    possibleMoves[i][getY()] = true;
                    break;
                } else {
                    break;
                }
                i = i+1;
            }
        }
        
        // Ray toward lower x; the loop ends after index 0 has been checked.
        if(getX()!=0){
            i = getX()-1;
            while(i>=0){
                if(board[i][getY()].side.equals(Color.EMPTY)){
                    possibleMoves[i][getY()] = true;
                } else if(!board[i][getY()].side.equals(side)){
                    possibleMoves[i][getY()] = true;
                    break;
                } else {
                    break;
                }
                i = i-1;
            }
        }
        
        // Ray toward higher y, with x held fixed and the same three-way check.
        if(getY()!=7){
            j = getY()+1;
            while(j<8){
                if(board[getX()][j].side.equals(Color.EMPTY)){
                    possibleMoves[getX()][j] = true;
                } else if(!board[getX()][j].side.equals(side)){
                    possibleMoves[getX()][j] = true;
                    break;
                } else {
                    break;
                }
                j = j+1;
            }
        }
        
        // Ray toward lower y.
        if(getY()!=0){
            j = getY()-1;
            while(j>=0){
                if(board[getX()][j].side.equals(Color.EMPTY)){
                    possibleMoves[getX()][j] = true;
                } else if(!board[getX()][j].side.equals(side)){
                    possibleMoves[getX()][j] = true;
                    break;
                } else {
                    break;
                }
                j = j-1;
            }
        }
        
        
    }

    @Override
    public void calculatePossibleMoves() {
        // Walks the same four rays as the board overload, but reads squares from
        // BackupOfflineActivity.currentBoardState, so that static board must be set before this is
        // called.
        setArrayToFalse();
        int i, j;
        
        if(getX()!=7){
            i = getX() + 1;
            while(i<8){
                if(BackupOfflineActivity.currentBoardState[i][getY()].side.equals(Color.EMPTY)){
                    possibleMoves[i][getY()] = true;
                } else if(!BackupOfflineActivity.currentBoardState[i][getY()].side.equals(side)){
                    possibleMoves[i][getY()] = true;
                    break;
                } else {
                    break;
                }
                i = i+1;
            }
        }
        
        if(getX()!=0){
            i = getX()-1;
            while(i>=0){
                if(BackupOfflineActivity.currentBoardState[i][getY()].side.equals(Color.EMPTY)){
                    possibleMoves[i][getY()] = true;
                } else if(!BackupOfflineActivity.currentBoardState[i][getY()].side.equals(side)){
                    possibleMoves[i][getY()] = true;
                    break;
                } else {
                    break;
                }
                i = i-1;
            }
        }
        
        if(getY()!=7){
            j = getY()+1;
            while(j<8){
                if(BackupOfflineActivity.currentBoardState[getX()][j].side.equals(Color.EMPTY)){
                    possibleMoves[getX()][j] = true;
                } else if(!BackupOfflineActivity.currentBoardState[getX()][j].side.equals(side)){
                    possibleMoves[getX()][j] = true;
                    break;
                } else {
                    break;
                }
                j = j+1;
            }
        }
        
        if(getY()!=0){
            j = getY()-1;
            while(j>=0){
                if(BackupOfflineActivity.currentBoardState[getX()][j].side.equals(Color.EMPTY)){
                    possibleMoves[getX()][j] = true;
                } else if(!BackupOfflineActivity.currentBoardState[getX()][j].side.equals(side)){
                    possibleMoves[getX()][j] = true;
                    break;
                } else {
                    break;
                }
                j = j-1;
            }
        }
        
        
    }
    
}
