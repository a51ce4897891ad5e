/*
 * A piece with type EMPTY whose two move calculations do nothing, so possibleMoves keeps whatever
 * it holds; none of its constructors add sounds.
 */
package ogen.lol.chess;

public class EmptyPiece extends ChessPiece {
    
    public EmptyPiece(){
        
    }
    
    public EmptyPiece(Color side){
        super(side);
        this.type = Type.EMPTY;
    }
    
    public EmptyPiece(Color side, int x, int y){
        super(side);
        this.type = Type.EMPTY;
        setX(x);
        setY(y);
        hasMoved = true;
    }
    
    @Override
    public void calculatePossibleMoves(ChessPiece[][] board) {}

    @Override
    public void calculatePossibleMoves() {}
    
}
