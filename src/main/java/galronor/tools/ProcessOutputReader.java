package galronor.tools;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is able to read and concatenate async the output and error streams
 * of a Process instance. */
public class ProcessOutputReader
{

	/** The process to read */
	private final Process process;
	
	/** The listener that is called when there is available output */
	private MessageSink listener;
  
  /** Create a new process reader with a callback listener 
   * @param process The process to read
   * @param listener The listener that is called when there is available 
   * output */
  public ProcessOutputReader(Process process, MessageSink listener)
  {
    // The listener is shared by both reader threads, so its methods can be called concurrently.
    this.process = process;
    this.listener = listener;
  }
  
  /** Start reading the process streams */
  public void startReading() throws IOException
	{
		// Retrieve the process stderr and stdout
    final InputStream processError = process.getErrorStream();
    final InputStream processInput = process.getInputStream();
    
    // Create a thread to read the process stderr
    Thread threadErrorReader = new Thread()
    {
      public void run()
      {
        // The stream is closed at its end or on a failure.
        try (java.io.Reader errorReader = new java.io.InputStreamReader(processError))
        {
          // A negative count from read means end of stream and ends the loop; the listener
          // receives text decoded with the platform charset by the reader, so a multi-byte
          // character split across reads stays whole.
          char[] buffer = new char[2048];
          int charCount;
          while ((charCount = errorReader.read(buffer, 0, buffer.length)) >=0)
          {
            // Call the listener so the process will display output
            listener.write(new String(buffer, 0, charCount));
          }
        }
        catch (Exception e) {e.printStackTrace();}
      }
    };
    threadErrorReader.setName("stderr process reader");        

    // Create a thread to read the process stdout
    Thread threadOutputReader = new Thread()
    {
      public void run()
      {
        // Whole lines are read, whatever the chunks the process writes them in.
        try (java.io.BufferedReader lineReader = new java.io.BufferedReader(new java.io.InputStreamReader(processInput)))
        {
          String line;
          while ((line = lineReader.readLine()) != null)
          {
            // Forward the output to the listener only while it is enabled
            if (listener.isEnabled())
              listener.writeLine(line);
          }
        }
        catch (Exception e) {e.printStackTrace();}
        // Flush the output
        finally 
        {
        	// Runs once stdout ends or fails, independent of the stderr thread, which may still be
        	// writing.
        	listener.flush(); 
        }        
      }
    };
    threadOutputReader.setName("stdout process reader");
    
    // Start both threads
	  threadErrorReader.start();
	  threadOutputReader.start();
	}
}
