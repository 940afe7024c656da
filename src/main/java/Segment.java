/**
 * class representing an individual segment in a circle, with it's assigned color
 */
public class Segment{
    /**
     * Set once here; the shown code builds segments only from the controller's shared availColors
     * instances.
     */
    public Position position;
    public LeblonColor color;
    
    public Segment(Position _position, LeblonColor _color){
        position=_position;
        color=_color;
    }
}
