/*
 * Computes diagonal moves for a chess piece and gives it a side-dependent pool of sound resource
 * IDs. Each calculation clears possibleMoves, then walks four diagonal rays from x,y. Each ray
 * marks empty squares and the first opposing piece, and stops at any occupied square. The rays are
 * grouped by y: those that raise y run only when y is not 7, and those that lower y run only when
 * y is not 0. Inside each group, the x edge is checked. One overload reads a caller-supplied
 * board; the other reads the static OfflineInGameActivity.currentBoardState, which must be filled
 * first.
 */
package ogen.lol.chess;

import java.io.Serializable;

public class Bishop extends ChessPiece implements Serializable {
    
    public Bishop(){
        
    }
    
    /**
     * Builds a piece with type BISHOP and fills sounds with consecutive resource IDs: ten for
     * WHITE and six for any other side, each counting up by one from its starting ID.
     */
    public Bishop(Color side){
        super(side);
        this.type = Type.BISHOP;
        int i;
        int soundID;
        
        if(side.equals(Color.WHITE)){
            soundID = R.raw.blackfrostanivia_attack04;
            for(i = 1; i<=10; i++){
                sounds.add(soundID);
                soundID = soundID + 1;
            }
        } else {
            soundID = R.raw.karthus_moveattack1;
            for(i = 1; i<=6; i++){
                sounds.add(soundID);
                soundID = soundID + 1;
            }
        }
        
    }
    
    /**
     * Places the piece directly at x,y and marks it as already moved. No sound IDs are added here,
     * so sounds stays empty.
     */
    public Bishop(Color side, int x, int y){
        super(side);
        this.type = Type.BISHOP;
        setX(x);
        setY(y);
        hasMoved = true;
    }
    
    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {
        // Clears all squares so that only moves from the current position remain marked.
        setArrayToFalse();
        int i, j;
        
        // Rays that raise y are skipped when the piece sits on y 7, because their first step would
        // leave the board.
        if(getY()!=7){ 
            if(getX()!=0){
                // Ray toward lower x and higher y. Example: a bishop at (2,5) on an open path
                // marks (1,6) and (0,7). The next step gives i = -1, which the i>=0 test catches
                // before any array access.
                i = getX() - 1;
                j = getY() + 1;
                while(i<8 && i>=0 && j<8){
                    // An empty square is marked and the walk goes on. An opposing piece is marked
                    // as a capture and ends the walk. An own piece ends the walk without being
                    // marked.
                    if(board[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!board[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i-1;
                    j = j+1;
                }
            }
            
            if(getX()!=7){
                i = getX() + 1;
                j = getY() + 1;
                // Both coordinates grow on this ray, so only the upper bounds are tested.
                while(i<8 && j<8){
                    if(board[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!board[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i+1;
                    j = j+1;
                }
            }
            
        }
        
        // Rays that lower y are skipped when the piece sits on y 0.
        if(getY()!=0){ 
            if(getX()!=0){
                // Ray toward lower x and lower y. Example: from (2,2) on an empty board it marks
                // (1,1) and (0,0), then stops because i and j reach -1.
                i = getX() - 1;
                j = getY() - 1;
                while(i<8 && i>=0 && j>=0){
                    if(board[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!board[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i-1;
                    j = j-1;
                }
            }
            
            if(getX()!=7){
                i = getX() + 1;
                j = getY() - 1;
                // x grows and y shrinks on this ray, so the walk is bounded by i<8 and j>=0.
                while(i<8 && j>=0){
                    if(board[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!board[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i+1;
                    j = j-1;
                }
            }
        }
    }

    @Override
    public void calculatePossibleMoves() {
        // Walks the same four rays as the board overload, but reads squares from
        // OfflineInGameActivity.currentBoardState, so that static board must be set before this is
        // called.
        setArrayToFalse();
        int i, j;
        
        if(getY()!=7){ 
            if(getX()!=0){
                i = getX() - 1;
                j = getY() + 1;
                while(i<8 && i>=0 && j<8){
                    if(OfflineInGameActivity.currentBoardState[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!OfflineInGameActivity.currentBoardState[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i-1;
                    j = j+1;
                }
            }
            
            if(getX()!=7){
                i = getX() + 1;
                j = getY() + 1;
                while(i<8 && j<8){
                    if(OfflineInGameActivity.currentBoardState[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!OfflineInGameActivity.currentBoardState[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i+1;
                    j = j+1;
                }
            }
            
        }
        
        if(getY()!=0){ 
            if(getX()!=0){
                i = getX() - 1;
                j = getY() - 1;
                while(i<8 && i>=0 && j>=0){
                    if(OfflineInGameActivity.currentBoardState[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!OfflineInGameActivity.currentBoardState[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i-1;
                    j = j-1;
                }
            }
            
            if(getX()!=7){
                i = getX() + 1;
                j = getY() - 1;
                while(i<8 && j>=0){
                    if(OfflineInGameActivity.currentBoardState[i][j].side.equals(Color.EMPTY)){
                        possibleMoves[i][j] = true;
                    } else if (!OfflineInGameActivity.currentBoardState[i][j].side.equals(side)){
                        possibleMoves[i][j] = true;
                        break;
                    } else {
                        break;
                    }
                    
                    i = i+1;
                    j = j-1;
                }
            }
        }
    }
    
}
