/*
 * Keeps the shareware state in user defaults through one lazily created shared instance. The
 * constructor tells a first launch apart by the CirclesFirst key, and on later launches it loads
 * the registration flag and the remaining run count. programStarted lowers and saves the count on
 * each launch, isSharewareOver reports whether it ran out, and register saves the registered flag.
 */
import com.apple.cocoa.foundation.NSUserDefaults;

public class Registration {
	protected static Registration sharedInstance = null;
	/**
	 * The value 15 applies only on the first launch; after that the count comes from defaults.
	 */
	protected int numberOfRunsRemaining = 15;
	protected boolean isRegistered = false;
	protected boolean firstRun = false;

	NSUserDefaults defaults;

	protected Registration() {
		sharedInstance = this;
		
		defaults = NSUserDefaults.standardUserDefaults();
	    // booleanForKey reads a missing key as false, so firstRun stays true until "YES" has been
	    // stored under CirclesFirst.
	    firstRun=!defaults.booleanForKey("CirclesFirst");
	    if(!firstRun){
	    	isRegistered = defaults.booleanForKey("CirclesReg");
	    	System.err.println("isRegistred :"+isRegistered);
	    	// integerForKey parses the string that programStarted stores.
	    	numberOfRunsRemaining = defaults.integerForKey("CirclesRun");
	    	System.err.println("numberOfRunsRemaining :"+numberOfRunsRemaining);
	    }else{
	    	defaults.setObjectForKey("YES", "CirclesFirst");
	    }
	}
	
	public static Registration sharedInstance(){
		if(sharedInstance == null) sharedInstance = new Registration();
		return sharedInstance;
	}
	
	public boolean isAlreadyRegistred(){
		return isRegistered;
	}
	
    public boolean isSharewareOver(){
    	if(isRegistered) return false;
    	if(numberOfRunsRemaining <= 0) return true;
    	else return false;
    }
        
	public void programStarted(){
    	// Stops at 0, so the stored count never goes negative, and a registered copy still counts
    	// down.
    	if(numberOfRunsRemaining>0){
    		numberOfRunsRemaining--;
    		defaults.setObjectForKey(numberOfRunsRemaining+"", "CirclesRun");
    	}
		System.err.println("runings: "+numberOfRunsRemaining);

	}
	
	public int getRemaingRuns(){
		return numberOfRunsRemaining;
	}
	
	public void register() {
		defaults.setObjectForKey("YES", "CirclesReg");
		isRegistered = true;
	}
}
