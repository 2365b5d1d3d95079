package galronor.tools;

import galronor.config.BaseConfig;
import errors.ErrorHandler;

 /**
 * This class provides assert functions
 **/

public class Assert	
{

/** flag to enable disable messages */
private static boolean enabled = true;

/**
* Defines an assertion.
*/

public static boolean assertTrue(	boolean pCondition,
																	String pMessage)
{
	// The exception is created only to hand ErrorHandler a stack trace; the assertion never
	// propagates it.
	if (!pCondition)
	try 
	{
		throw new Exception("ASSERT ERROR:" + pMessage);
	}
	catch (Exception e)
	{
		ErrorHandler.show(null, e);
	  return false;
	}

	return true;
}


/**
	* display message if condition is not met
	*/
public static void assertCondition(boolean cond, String message)
{
	if( !cond)
		logError(message);
}


public static void unknownCase()
{
	assertTrue(false, "Unknown case !!!");
}

public static void unknownCaseWith(String s)
{
	assertTrue(false, "Unknown case :" + s);

}

/** Logs a message */
public static void logMessage(String message)
{
	if(enabled)
		BaseConfig.logMessage(message);
}

/**
* Logs an object. This method logs the result of the toString() method on the
* object.
*/
public static void logObject(Object pObject)
{
	// A null object raises NullPointerException.
	logMessage(pObject.toString());

}

/** Logs an error */
public static void logError(String message)
{
	if(enabled)
		BaseConfig.logToStderr(message);

}

}
