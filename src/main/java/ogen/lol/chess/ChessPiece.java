/*
 * Abstract base holding what every piece shares: side, type, x,y position, an 8 by 8 grid of
 * reachable squares, a list of sound resource IDs and an optional bitmap. Subclasses fill
 * possibleMoves through the two calculatePossibleMoves overloads, each of which starts with
 * setArrayToFalse. realcopyPiece builds a new piece of the same type, choosing the regular or
 * Backup class by its flag. getSound picks one sound entry at random through
 * OfflineInGameActivity.randInt.
 */
package ogen.lol.chess;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class ChessPiece implements Serializable {

    /**
     * Side of the piece, where EMPTY marks a vacant square. The no-argument constructor leaves it
     * null.
     */
    protected Color side;
    protected Type type;
    /**
     * Indexed [x][y]. An entry is true when the last calculatePossibleMoves call found that the
     * piece can move to or capture on that square.
     */
    boolean[][] possibleMoves = new boolean[8][8]; 
    /**
     * Resource IDs that subclass constructors add according to side; getSound chooses among them.
     */
    List<Integer> sounds = new ArrayList<>(); 

    protected int x;
    protected int y;

    /**
     * Marked transient, so a deserialized piece has a null picture and needs setPicture again.
     */
    protected transient Bitmap picture;
    /**
     * Pieces built by the side-only constructors start false; the position constructors shown in
     * subclasses set it true.
     */
    protected boolean hasMoved = false;

    /**
     * Move code reads the side of every square, so vacant squares are represented by objects whose
     * side is EMPTY.
     */
    enum Color{
        WHITE, BLACK, EMPTY;
    }

    enum Type{
        PAWN, KING, QUEEN, KNIGHT, ROOK, BISHOP, EMPTY;
    }
    
    public ChessPiece(){
        
    }
    
    public ChessPiece(Color side){
        this.side=side;
    }
    
    public Color getColor(){
        return this.side;
    }
    
    public Type getType(){
        return this.type;
    }
    
    /**
     * These checks call equals on side, or on type for the piece-kind checks below, so they need
     * the field to be non-null; the no-argument constructor leaves both unset.
     */
    public boolean isWhite(){
        return this.side.equals(Color.WHITE);
    }
    
    public boolean isBlack(){
        return this.side.equals(Color.BLACK);
    }
    
    public boolean isEmpty(){
        return this.side.equals(Color.EMPTY);
    }
    
    public boolean isPawn(){
        return this.type.equals(Type.PAWN);
    }
    
    public boolean isKnight(){
        return this.type.equals(Type.KNIGHT);
    }
    
    public boolean isKing(){
        return this.type.equals(Type.KING);
    }
    
    public boolean isQueen(){
        return this.type.equals(Type.QUEEN);
    }
    
    public boolean isRook(){
        return this.type.equals(Type.ROOK);
    }
    
    /**
     * There are two overloads: one reads a board supplied by the caller, and the other reads a
     * static board held by an activity class that each subclass picks.
     */
    abstract void calculatePossibleMoves();
    abstract void calculatePossibleMoves(ChessPiece[][] board);
    
    /**
     * Creates the copy through its class's side constructor, so sounds are rebuilt from the side
     * rather than carried over. It then sets hasMoved, x, y, picture and possibleMoves, the last
     * through OfflineInGameActivity.cloneArray. When backUp is true, the Backup class of each type
     * is used. type must be set, because a switch on a null enum throws NullPointerException.
     */
    protected ChessPiece realcopyPiece(boolean backUp){
        ChessPiece copiedPiece;
        
        switch(this.type){
            case PAWN:
                if(backUp){
                    BackupPawn pawn = new BackupPawn(this.side);
                    pawn.hasMoved = this.hasMoved;
                    pawn.x = this.x;
                    pawn.y = this.y;
                    // Only the reference is assigned, so the original and the copy share one
                    // Bitmap object.
                    pawn.picture = this.picture;
                    pawn.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = pawn;
                } else {
                    Pawn pawn = new Pawn(this.side);
                    pawn.hasMoved = this.hasMoved;
                    pawn.x = this.x;
                    pawn.y = this.y;
                    pawn.picture = this.picture;
                    pawn.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = pawn;
                }
            break;
            case KING:
                if(backUp){
                    BackupKing king = new BackupKing(this.side);
                    king.hasMoved = this.hasMoved;
                    king.x = this.x;
                    king.y = this.y;
                    king.picture = this.picture;
                    king.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = king;
                } else {
                    King king = new King(this.side);
                    king.hasMoved = this.hasMoved;
                    king.x = this.x;
                    king.y = this.y;
                    king.picture = this.picture;
                    king.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = king;
                }
            break;
            case QUEEN:
                if(backUp){
                    BackupQueen queen = new BackupQueen(this.side);
                    queen.hasMoved = this.hasMoved;
                    queen.x = this.x;
                    queen.y = this.y;
                    queen.picture = this.picture;
                    queen.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = queen;
                } else {
                    Queen queen = new Queen(this.side);
                    queen.hasMoved = this.hasMoved;
                    queen.x = this.x;
                    queen.y = this.y;
                    queen.picture = this.picture;
                    queen.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = queen;
                }
            break;
            case KNIGHT:
                if(backUp){
                        BackupKnight knight = new BackupKnight(this.side);
                        knight.hasMoved = this.hasMoved;
                        knight.x = this.x;
                        knight.y = this.y;
                        knight.picture = this.picture;
                        knight.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                        copiedPiece = knight;
                } else {
                        Knight knight = new Knight(this.side);
                        knight.hasMoved = this.hasMoved;
                        knight.x = this.x;
                        knight.y = this.y;
                        knight.picture = this.picture;
                        knight.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                        copiedPiece = knight;
                }
            break;
            case ROOK:
                if(backUp){
                    BackupRook rook = new BackupRook(this.side);
                    rook.hasMoved = this.hasMoved;
                    rook.x = this.x;
                    rook.y = this.y;
                    rook.picture = this.picture;
                    rook.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = rook;
                } else {
                    Rook rook = new Rook(this.side);
                    rook.hasMoved = this.hasMoved;
                    rook.x = this.x;
                    rook.y = this.y;
                    rook.picture = this.picture;
                    rook.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = rook;
                }
            break;
            case BISHOP:
                if(backUp){
                        BackupBishop bishop = new BackupBishop(this.side);
                        bishop.hasMoved = this.hasMoved;
                        bishop.x = this.x;
                        bishop.y = this.y;
                        bishop.picture = this.picture;
                        bishop.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                        copiedPiece = bishop;
                } else {
                    Bishop bishop = new Bishop(this.side);
                    bishop.hasMoved = this.hasMoved;
                    bishop.x = this.x;
                    bishop.y = this.y;
                    bishop.picture = this.picture;
                    bishop.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                    copiedPiece = bishop;
                }
            break;
            // backUp is ignored here; both settings yield an EmptyPiece.
            case EMPTY:
                EmptyPiece emptyPiece = new EmptyPiece(this.side);
                emptyPiece.hasMoved = this.hasMoved;
                emptyPiece.x = this.x;
                emptyPiece.y = this.y;
                emptyPiece.picture = this.picture;
                emptyPiece.possibleMoves = OfflineInGameActivity.cloneArray(this.possibleMoves);
                copiedPiece = emptyPiece;
            break;
            // Every Type value has a case above, so null is returned only for a value outside that
            // list.
            default:
                copiedPiece = null;
            break;
        }
        
        return copiedPiece;
    }

    public void setPicture(Bitmap b){
        picture = b;
    }

    public Bitmap getPicture(){
        return picture;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
    
    /**
     * Passes 0 and sounds.size() - 1 as the bounds to randInt and returns the entry at the index
     * it yields.
     */
    public int getSound(){
        return sounds.get(OfflineInGameActivity.randInt(0, sounds.size() - 1));
    }
    
    /**
     * Resets all 64 entries. Each move calculation calls this first so that the grid reflects only
     * the current position.
     */
    public void setArrayToFalse(){
        
        for(int i = 0; i<8; i++){
            for(int j = 0; j<8; j++){
                possibleMoves[i][j] = false;
            }
        }
        
    }

}
