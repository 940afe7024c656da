/**
 * Result flags that tryToSetSegment returns for one placement attempt; every flag starts false.
 */
public class ContainerMessage {

	public boolean isFull = false;
	public boolean isFullAndSameColor = false;
	public boolean canNotBePlaced = false;
	public boolean wasPlaced = false;

}
