/*
 * Keeps the top ten scores, highest first, and renders them as text or as a dictionary. Each add
 * re-sorts the whole list and drops the lowest entry once there are more than ten. The list and
 * its entries are serializable, so the whole table can be stored and read back as one object.
 */
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

public class HighScore implements Serializable {

    Vector scores = new Vector();
    private static final int MAX_ENTRIES = 10;
    
    /**
     * Stored scores can be deserialised only if this value matches the one they were written with.
     */
    static final long serialVersionUID = 84721972L;
    
    class HighScoreEntry implements Comparable, Serializable  {
        public HighScoreEntry(String _name, int _points) {
            name = _name;
            points = _points;
        }
        
        public String name;
        public int points;
        
        /**
         * Orders entries by ascending points; addHighscore reverses the list after sorting so the
         * highest comes first.
         */
        public int compareTo(Object o) {
            if (points > ((HighScoreEntry)o).points) { 
                return 1;
            } else if (points < ((HighScoreEntry)o).points) { 
                return -1;
            } 
                return 0; 
        }        
    }
    
    public void addHighscore(int points, String name) {
        scores.add(new HighScoreEntry(name, points));
        // The sort is stable and the new entry is appended last, so after the reverse it ranks
        // above older entries with the same points. With ten entries and a new score equal to the
        // lowest, the older equal entry is the one dropped.
        Collections.sort(scores);
        Collections.reverse(scores);
        if (scores.size()>MAX_ENTRIES) { 
            scores.removeElementAt(scores.size()-1);
        }
    }
    
    public boolean arePointsInHighscore(int points) {
        if (scores.size() < MAX_ENTRIES) {
            return true;
        }

        HighScoreEntry lastEntry = (HighScoreEntry)scores.elementAt(scores.size()-1);
        // Equal points qualify, matching addHighscore, which keeps the new entry on a tie with the
        // last one.
        if (lastEntry.points <= points) {
            return true;
        }
        
        return false;
    }

    public String getAllHighScoresAsString() {
        Enumeration en = scores.elements();
        String allHighscores = "";
        while (en.hasMoreElements()) {
            HighScoreEntry he = (HighScoreEntry)en.nextElement();
            allHighscores += he.points+"\t   "+he.name+"\n";
        }
        return allHighscores;
    }

    public NSDictionary getAllHighScoresAsNSDict() {
        NSMutableDictionary dict = new NSMutableDictionary(); 
        Enumeration en = scores.elements();
        while (en.hasMoreElements()) {
            HighScoreEntry he = (HighScoreEntry)en.nextElement();
	    // Points are the key, so entries with the same points keep only the name of the later one
	    // in list order.
	    dict.setObjectForKey(he.name, new Integer(he.points) );
        }
        
        return new NSDictionary(dict);
    }
    
}
