/*
 * Tracks which positions of one container are taken and decides the result of each placement.
 * Segments are keyed by position, so each position holds at most one. Filling the last free
 * position reports the container full and empties it for the next round.
 */
import java.util.Enumeration;
import java.util.Hashtable;

public class ContainerModel {

	Hashtable segments;
	int numberOfSegments = 0;

	public ContainerModel(int _numberOfSegments) {
        numberOfSegments = _numberOfSegments;
	    segments = new Hashtable();
	}

	public ContainerMessage tryToSetSegment(Segment newSegment) {

		ContainerMessage message = new ContainerMessage();

		Integer posi = new Integer(newSegment.position.getPosition());
		// A position past the last index returns null instead of a message, so callers get no
		// flags at all in that case.
		if (posi.intValue()>numberOfSegments-1) {
			System.err.println("Segment zu gross!");
			return null;
		}

		if (segments.containsKey(posi)) {
			message.canNotBePlaced = true;
		} else {
			segments.put(posi,  newSegment);
			// Checked before plain fullness because a full container of one color must set both
			// flags. Five segments of color 2 give isFull and isFullAndSameColor, while mixed
			// colors give only isFull.
			if (isFullAndSameColor()) {
				message.isFull = true;
				message.isFullAndSameColor = true;
				clearSegments();
			} else if (isFull()) {
				message.isFull = true;
				clearSegments();
			}

			message.wasPlaced = true; 
		}

		return message;
	}

	private boolean isFull() {
		if (segments.size()==numberOfSegments) {
			return true;
		}		
		return false;
	}

	private boolean isFullAndSameColor() {
		if (!isFull()) {
			return false;		
		}

		Enumeration elements = segments.elements();
		LeblonColor c = null;
		// Compares the color index of each segment with that of the first one seen; one mismatch
		// is enough to return false.
		while (elements.hasMoreElements()) {
			Segment seg = (Segment)elements.nextElement();
			if (c==null) {
				c = seg.color;
			} else if (c.color != seg.color.color) {
				return false;
			}
		}

		return true;
	}
	
	public void clearSegments() {
		segments.clear();
	}

}
