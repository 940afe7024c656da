/*
 * position of a segment within a container, numbered from 0 to numberOfSegments-1
 */
public class Position{
    /**
     * Index from 0 to numberOfSegments-1; not checked here, SimpleElement.fillSegment rejects
     * values above that range.
     */
    protected int position=0;
    
    public Position(int where){
        position=where;
    }
    
    public int getPosition(){
        return position;
    }
    
}
