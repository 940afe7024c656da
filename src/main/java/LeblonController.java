/*
 * Runs the circle game's user interface on top of a LeblonModel with five containers of five
 * segments each. Construction loads the shared sounds and counts a program run, and awakeFromNib
 * then applies the registration state and the saved look. startNewGame resets the views and the
 * model, deals a segment into the source circle and starts a repeating timer whose step method
 * counts time down. Clicks reach circlePressed, which asks the model to place the current segment
 * and mirrors the result in the views. When lives reach zero, gameOver stops the timer and may
 * open the name sheet, whose ok button stores the high score through nameInserted.
 */
import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.application.NSPanel;
import com.apple.cocoa.application.NSPopUpButton;
import com.apple.cocoa.application.NSSound;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSRunLoop;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSTimer;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

/*
 * Controls the Circlegame.
 */
public class LeblonController {
	
	// the views of the containers
    CircleElement circle1;
    CircleElement circle2;
    CircleElement circle3;
    CircleElement circle4;
    CircleElement circle5;
    /**
     * Holds the segment the player must place next; circlePressed ignores clicks on it, and each
     * call to generateRandomSegment redraws it with exactly one segment.
     */
    CircleElement sourceCircle;
    
    // the other views
    BulletList livesField2;
    NSTextField pointsField;
    NSTextField messageField;
    NSTextField timeField;
    NSTextField levelField;
    NSTextField codeField;
    NSTextField hintField;
    NSTextField enterHighscoreNameField;
    NSPanel enterNameWindow;

    /**
     * Also bounds the random color index in generateRandomSegment, so only availColors[0] to
     * availColors[4] are ever dealt.
     */
    int numberOfSegments=5;//must be set equivalent to number of Segments in CircleElement
    static final int numberOfCircles=5;
    Segment actualSegment;
    LeblonColor[] availColors={new LeblonColor(0), new LeblonColor(1), new LeblonColor(2), new LeblonColor(3), new LeblonColor(4), new LeblonColor(5), new LeblonColor(6)};
    LeblonModel model;
    Random rand;
    /**
     * Gates circlePressed and suicide. It becomes true only at the end of startNewGame and false
     * in gameOver.
     */
    boolean running = false;
    HighScoreController highScoreController;
    NSWindow registerWindow;
    NSMenuItem registerMenuItem;
    NSPopUpButton lookSwitcher;
    
    static boolean CirclesStarted = false;
    
    /**
     * The time interval desired between animation frames.  The is the value to be supplied
     * as the <code>ti</code> argument to <code>NSTimer.timerWithTimeInterval</code>.
     */
    public static final float ANIMATIONINTERVAL = 1 / 25f;
    /** The heartbeat timer */
    private NSTimer timer;
    
    /**Constructor. Called automatically be running the nib!**/
    public LeblonController(){
        // The model is built once, and startNewGame resets it through newGame, so model state
        // lives as long as the controller.
        model=new LeblonModel(numberOfSegments, numberOfCircles);
        
        rand=new Random();
        initSounds();
        // Counting the run here, before awakeFromNib asks isSharewareOver, makes the launch that
        // uses the last run already count: with 1 run left, programStarted stores 0 and the
        // register panel opens in this same launch.
        Registration.sharedInstance().programStarted();
    }
    
    public void awakeFromNib(){
	  	if(Registration.sharedInstance().isAlreadyRegistred()){
	  		registerMenuItem.setTitle(NSBundle.localizedString("Thanks", "Thanks for registering!"));
	  	}
	  	// runModalForWindow blocks until codeEntered calls stopModal, so the game view is not
	  	// usable before a code is entered.
	  	if(Registration.sharedInstance().isSharewareOver()){
	  		//show register panel as modal window!
	  		NSApplication.sharedApplication().runModalForWindow(registerWindow);
  		}
	  	NSUserDefaults defaults = NSUserDefaults.standardUserDefaults();
	    // switchLook stores the index as a string, and a missing key reads as 0, which is the
	    // default circles look; so only indices above 0 need applying at startup.
	    int selectedLook=defaults.integerForKey("SelectedLook");
	    if(selectedLook>0){
	    	lookSwitcher.selectItemAtIndex(selectedLook);
	    	switchLookIntern(selectedLook);
	    }
    }

    public void circlePressed(ContainerView sender){
    	if(!running) return;
    	if(sender==sourceCircle) return; // can't pressed the source...
    	// Maps the clicked view to a 1-based container number; the model is 0-based, so circle3
    	// gives containerNum 3 and model container 2.
    	int containerNum=-1;
    	if(sender==circle1) containerNum=1;
    	else if(sender==circle2) containerNum=2;
    	else if(sender==circle3) containerNum=3;
    	else if(sender==circle4) containerNum=4;
    	else if(sender==circle5) containerNum=5;
    	ContainerMessage message=model.tryToSetSegment(actualSegment, containerNum-1);
    	// Points, level and lives refresh and a new segment is dealt only on a placement;
    	// otherwise the same segment stays in the source circle to be tried on another container.
    	if(message.wasPlaced){
			sender.fillSegment(actualSegment);
    		updatePoints();
    		updateLevel();
    		updateLives();
    		actualSegment=generateRandomSegment(sourceCircle);
    	}
    	// A full container is emptied in the view, and the 1-based containerNum picks its sound
    	// slot.
    	if(message.isFull){
    		sender.clearSegments();
    		playCircleFullSound(containerNum);
    	}
    	// Runs after every press because a placement makes the model restart the countdown for the
    	// current level.
    	updateTime();
    }
    
    public void startNewGame(NSButton sender){
        CirclesStarted = true;
        circle1.clearSegments();
        circle2.clearSegments();
        circle3.clearSegments();
        circle4.clearSegments();
        circle5.clearSegments();
        actualSegment=generateRandomSegment(sourceCircle);
        
        model.newGame();
        updateLives();
        updatePoints();
        updateLevel();
        updateTime();
        messageField.setStringValue("");
        
        // Invalidating any previous timer first keeps a restarted game from having two timers
        // calling step; the new one repeats every 1/25 s (0.04 s) on the default run loop mode.
        Class [] classes = { getClass() };
        if(timer!=null) timer.invalidate();
        timer =  new NSTimer(ANIMATIONINTERVAL, this, new NSSelector("step", classes), this, true);
        NSRunLoop.currentRunLoop().addTimerForMode(timer, "NSDefaultRunLoopMode");
        
        rand=new Random();
        running=true;
        
        return;
    }

    /**
     * Fires about 25 times a second, but the model reports a change only when the wall-clock
     * second differs from the last one seen. When the countdown drops below zero the model takes a
     * life and restarts the time; a drop from 3 to 2 lives deals a new segment, while a drop to 0
     * leads to gameOver inside updateLives.
     */
    public void step(NSTimer expiredTimer){
    	int lastLives=model.getLives();
    	boolean timeShouldbeUpdated=model.updateTime();
    	if(timeShouldbeUpdated){
    		updateTime();
    		int nowLives=updateLives();
    		if(lastLives!=nowLives && nowLives >0){
    			//generate new segment on each change of lives
    			actualSegment=generateRandomSegment(sourceCircle);
    		}
    	}
    }
    
    private int updateTime(){
    	int remainingTime = model.getRemainingSeconds();
    	timeField.setIntValue(remainingTime);
    	return remainingTime;
    }
    
    private void updateLevel(){
    	int level=model.getLevel();
    	levelField.setIntValue(level);
    }
    
    /**
     * The model adds 2 points and takes a life. At 1 life this reaches 0 and ends the game;
     * otherwise a fresh segment is dealt to replace the one given up.
     */
    public void suicide(NSButton sender){
    	if(!running) return;
        model.suicide();
        if(updateLives()==0) gameOver();
        else
            actualSegment=generateRandomSegment(sourceCircle);
        updatePoints();
        updateTime();
        updateLevel();
        playSuicideSound();
    }
    
    /**
     * Ends the modal loop from awakeFromNib. An entered value of 42 registers; any other value
     * quits the application.
     */
    public void codeEntered(NSButton sender){
    	
    	NSApplication.sharedApplication().stopModal();
    	if(codeField.intValue()==42){
    		Registration.sharedInstance().register();
    	}else {
    		NSApplication.sharedApplication().terminate(this);
    	}
    	
    	registerWindow.close();
    }
    
    /**
     * Dereferences timer, so it relies on startNewGame having created it; gameOver, its only
     * caller, is reached from running-gated actions or from step.
     */
    private void stop(){
        timer.invalidate();
    }

  /**
   * The user has pressed the ok button in the sheet for entering a name. If - after adding the highscore - the
   * highscore table is able to write preferences, it will do this right now.
   * @param sender ok Button
   */
    public void nameInserted(NSButton sender) {
    	// The score is added before the model is serialized, so the stored table already holds the
    	// new entry.
    	HighScoreController.sharedInstance().addHighScore( model.getPoints(), enterHighscoreNameField.stringValue() );
     NSApplication.sharedApplication().endSheet(enterNameWindow);
    	enterNameWindow.close();

  	
    	 String highScoreObjectAsString = "";
    	 try {
	    		ByteArrayOutputStream out = new ByteArrayOutputStream();
	    		ObjectOutputStream os = new ObjectOutputStream(out);
	    	    os.writeObject(HighScoreController.sharedInstance().getHighScoreModel() );
	    	    os.flush();
	    	    
	    	    // ISO-8859-1 maps each byte 0–255 to exactly one char, so reading the string back
	    	    // with that charset restores the serialized bytes unchanged.
	    	    highScoreObjectAsString = new String(out.toByteArray(), "ISO-8859-1");
	    	    os.close();
    	 }
    	 catch (Exception e){
    		 //sorry, can't write highScore to prefs!
    		 System.err.println("Sorry, can not write prefs to user defaults!"+e);
    	 }
    	// If serialization throws, highScoreObjectAsString keeps its initial value, and that value
    	// is still written under the HighScore key.
    	NSUserDefaults defaults = NSUserDefaults.standardUserDefaults();
    	defaults.setObjectForKey(highScoreObjectAsString, "HighScore");	//HighScore is a key for the default database
    }
    
    /**
     * Called after every model change that can cost or grant a life; it ends the game itself when
     * lives reach 0 and returns the count so callers can branch on it.
     */
    private int updateLives(){
    	int lives = model.getLives();
        
        livesField2.setNumberOfBullets(lives);
        
        if(lives==0) gameOver();
        
        return lives;
    }
    
    private void gameOver(){
    	stop();
    	// suicide can reach gameOver twice, once through updateLives and once directly; the
    	// running flag makes the second call return before the message or the sheet repeat.
    	if(running==false) return;
        messageField.setStringValue(NSBundle.localizedString("Game over", "Game over!"));
        
        stop();
        
        running=false;
        /* situation when the player ends in the highlist */
        if(HighScoreController.sharedInstance().getHighScoreModel().arePointsInHighscore(model.getPoints())) {
        	// The sheet opens only when the points qualify for the table, and it is attached to
        	// the window that holds levelField.
        	NSApplication.sharedApplication().beginSheet(enterNameWindow, levelField.window(), null, null, null);
        }
    }
    
    public void wasClosed(){
    	NSApplication.sharedApplication().endSheet(enterNameWindow);
    }
    
    private int updatePoints(){
    	int points=model.getPoints();
    	
    	pointsField.setIntValue(points);
    	return points;
    }
    
    /**
     * Position and color are both drawn from 0..numberOfSegments-1; for example, draws of 2 and 4
     * give a segment at position 2 in availColors[4]. The circle is cleared first so it shows only
     * the new segment.
     */
    private Segment generateRandomSegment(CircleElement circle){
    	int position=rand.nextInt(numberOfSegments);
    	int color=rand.nextInt(numberOfSegments);
    	
    	//creates the segment
        Segment randSegment=new Segment(new Position(position), availColors[color]);
        circle.clearSegments();
        //fill the segments of the circle with the random segments
        circle.fillSegment(randSegment);

        return randSegment;
    }
    
    /**
     * Static, so the sounds are loaded once and shared by every controller; initSounds uses a
     * non-null suicideSound as the sign that loading already happened.
     */
    private static NSSound[] circleFullSound={null, null, null, null, null};
    private static NSSound newLiveSound=null;
    private static NSSound suicideSound=null;
    boolean soundRequested=true;
    
    static boolean initSounds(){
        boolean result=true;
        if(suicideSound!=null) return result;
        
        for(int i=0; i<LeblonController.numberOfCircles; i++){
            // Every slot gets the same named sound.
            circleFullSound[i]=NSSound.soundNamed("Gracie Films.wav");
        }
        
        suicideSound=NSSound.soundNamed("Suicide.wav");
        
        // The result is true only if both the first circle sound and the suicide sound loaded.
        result=(circleFullSound[0]==null || suicideSound==null);
        result=!result;
        return result;
    }
    
    public void playSuicideSound(){
        if(soundRequested) suicideSound.play();
    }
    
    public void playCircleFullSound(int whichContainer){
    	// whichContainer is 1-based: container 5 plays slot 4.
    	if(soundRequested) circleFullSound[whichContainer-1].play();
    }
   
    public void switchLook(NSPopUpButton sender){
    	int selectedItem=sender.indexOfSelectedItem();
		NSUserDefaults defaults = NSUserDefaults.standardUserDefaults();
    	// Saved as a string and read back with integerForKey in awakeFromNib, so the chosen look
    	// returns on the next launch.
    	defaults.setObjectForKey(""+selectedItem, "SelectedLook");
    	switchLookIntern(selectedItem);
    }
    
    /**
     * Installs one painter per view by popup index. Index 0 gives every view flavor 0; indices 1–4
     * give the five containers flavors 0–4 and the source circle flavor 5, and they set a hint
     * text that fits the look.
     */
    private void switchLookIntern(int selectedItem){
    	if(selectedItem==0){
    		//own circles look
	    	circle1.setPainter(new CirclesContainerPainter(),0);
	        circle2.setPainter(new CirclesContainerPainter(),0);
	        circle3.setPainter(new CirclesContainerPainter(),0);
	        circle4.setPainter(new CirclesContainerPainter(),0);
	        circle5.setPainter(new CirclesContainerPainter(),0);
	        sourceCircle.setPainter(new CirclesContainerPainter(),0);
	        hintField.setStringValue("Try to fill the circles in the same color and you get one live extra");
    	}else if(selectedItem==1){
    		//word language look
    		circle1.setPainter(new WordContainerPainter(), 0);
            circle2.setPainter(new WordContainerPainter(), 1);
            circle3.setPainter(new WordContainerPainter(), 2);
            circle4.setPainter(new WordContainerPainter(), 3);
            circle5.setPainter(new WordContainerPainter(), 4);
            sourceCircle.setPainter(new WordContainerPainter(), 5);
            hintField.setStringValue("Try to collect the words in the same language");
	    }else if(selectedItem==2){
	    	//number look
    		circle1.setPainter(new NumberContainerPainter(), 0);
    		circle2.setPainter(new NumberContainerPainter(), 1);
    		circle3.setPainter(new NumberContainerPainter(), 2);
    		circle4.setPainter(new NumberContainerPainter(), 3);
    		circle5.setPainter(new NumberContainerPainter(), 4);
            sourceCircle.setPainter(new NumberContainerPainter(), 5);
            hintField.setStringValue("Try to build a formula that solves");
	    }else if(selectedItem==3){
	    	//wordgroup
    		circle1.setPainter(new WordGroupContainerPainter(), 0);
    		circle2.setPainter(new WordGroupContainerPainter(), 1);
    		circle3.setPainter(new WordGroupContainerPainter(), 2);
    		circle4.setPainter(new WordGroupContainerPainter(), 3);
    		circle5.setPainter(new WordGroupContainerPainter(), 4);
            sourceCircle.setPainter(new WordGroupContainerPainter(), 5);
            hintField.setStringValue("Try to find assosiated words");
	    }else if(selectedItem==4){
	    	System.err.println("hier...");
	        // The look at index 4 applies only when registered; otherwise an alert is shown and
	        // the painters stay as they were. switchLook has already saved index 4, so the alert
	        // is shown again at the next launch.
	        if(Registration.sharedInstance().isAlreadyRegistred()){
		    	
		    	System.err.println("hier...2");
		    	//female dressing look
		    	circle1.setPainter(new FemaleContainerPainter(), 0);
		    	System.err.println("hier...3");
		    	circle2.setPainter(new FemaleContainerPainter(), 1);
		    	circle3.setPainter(new FemaleContainerPainter(), 2);
		    	circle4.setPainter(new FemaleContainerPainter(), 3);
		    	circle5.setPainter(new FemaleContainerPainter(), 4);
	            sourceCircle.setPainter(new FemaleContainerPainter(), 5);
	            hintField.setStringValue("Try to dress the woman");
	            
		    }else{
		    	//only register copy can have this look
		    	NSAlertPanel.runInformationalAlert("Registration only", "Sorry, this look can only be choosen, if you register...", "", "", "");
		    }
	    }
    }
}
