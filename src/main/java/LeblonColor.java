/**
 * Holds an int color index that painters use to pick a fill color.
 */
public class LeblonColor {

    public int color;

    public LeblonColor(int _col) {
        color = _col;
    }
}
