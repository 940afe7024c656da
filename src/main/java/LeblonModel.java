import java.util.Date;

/* the model of the circle game 
 * 
 */ 

public class LeblonModel {
	
	// the remaining lives of the player
    int lives;
    // the models for each container
    ContainerModel[] containers;
    // the number of tries that a player has at beginning
	private final int INITIAL_LIVES=3;
    // the time to fill a container at the start of a game
    private final int INITIAL_TIME=8;
	private final int MINIMUM_TIME=2;
    // the number of containers in the game
    int numberOfContainers;
    // the points of the player
    int points;
    
    int remainingTime;
    private Date lastTime;
    int level;
    
    /**
     * level stays 0 until newGame sets it to 1.
     */
    public LeblonModel(int _numberOfSegments, int _numberOfContainers){
    	lives=INITIAL_LIVES;
    	// array with the number of containers
    	containers=new ContainerModel[_numberOfContainers];
    	for(int i=0; i<_numberOfContainers; i++){
    		//how much Segments each container has
    		containers[i]=new ContainerModel(_numberOfSegments);
    	}
    	numberOfContainers=_numberOfContainers;
    	points=0;
    }
    
    public ContainerMessage tryToSetSegment(Segment seg, int containerNum){
    	// container message is a class which is needed for communication between model and view
        ContainerMessage message=containers[containerNum].tryToSetSegment(seg);
        // A full container adds 10 points; a full container of one color also adds a life.
        if(message.isFull) points+=10;
        if(message.isFullAndSameColor) {
        	lives++;
        }
        if(message.wasPlaced){
        	points++;
        	// Passing 100 points per level raises the level and gives a life, e.g. at level 1 the
        	// 101st point leads to level 2.
        	if(points>100*level){
        		level++;
        		lives++;
        	}
        	// Every placement restarts the countdown, one second shorter per level: level 1 gives
        	// 8 s, level 5 gives 4 s, level 7 and up 2 s.
        	remainingTime=INITIAL_TIME-level+1;
        	if(remainingTime<MINIMUM_TIME) remainingTime=MINIMUM_TIME;
        	// Moves the second boundary so the new countdown starts now.
        	lastTime=new Date();
        }
    	
        /* returns the state of the container */
        return message;
    }
    
    public void newGame(){
    	lives=INITIAL_LIVES;
        for(int i=0; i<numberOfContainers; i++){
            containers[i].clearSegments();
        }
        points=0;
        lastTime=new Date();
        remainingTime=INITIAL_TIME;
        level=1;
    }
    
    public int getRemainingSeconds(){
    	return remainingTime;
    }
    
    public void suicide(){
    	points+=2;
    	die();
    }
    
    /**
     * Lives never drop below 0. Returns true only when no life was left to take.
     */
    private boolean die(){
    	if(lives>0) lives--;
    	else return true;

    	return false;
    }
    
    public int getLives(){
    	return lives;
    }

    public int getLevel(){
    	return level;
    }
    
    public int getPoints(){
    	return points;
    }
    
    /**
     * Compares whole wall-clock seconds, not elapsed milliseconds, so the first decrement can come
     * after less than a second. Returns true when a second boundary was crossed.
     */
    public boolean updateTime(){
    	long lastSec=lastTime.getTime()/1000;
    	Date now=new Date();
    	boolean update=false;
    	long nowSec=now.getTime()/1000;
    	if(lastSec!=nowSec){
    		update=true;
    		lastTime=now;
    		remainingTime-=(nowSec-lastSec);
    			
    		// Time runs out when the count goes below 0, one second after showing 0. If a life was
    		// taken, the countdown restarts at the level's time; with no lives left it stays
    		// negative.
    		if(remainingTime<0){
    			if(!die()) {
    				remainingTime=INITIAL_TIME - level+1;
    				if(remainingTime<MINIMUM_TIME) remainingTime=MINIMUM_TIME;
    			}
    		}
    	}
    	return update;
    }
}
