package galronor.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import galronor.config.BaseConfig;

/**
 * This class provide a public storage access to a log file.
 **/

public class LogStorage
	{
	/** Default log file name */
	public static String defaultFileName = "test.log" ;
	
	/** Log temporary file path */
	private String fFileName;
	
	/** Log temporary file */
	private File fFile;
	
	/** Output stream to Log file */
	private FileOutputStream fOutputStream;

	/**
	* Constructs an LogStorage object.
	*/
	public LogStorage( String filename) throws IOException
		{
		fFileName = filename;
		// Initialize members
		fFile = new File(BaseConfig.getTemporaryDirectory(), fFileName);
		
		// Check that log file is writable
		checkWritable();

		// Create output stream
		fOutputStream = new FileOutputStream(fFile);
		}

	/**
	* Returns log file.
	*/
	public File getFile()
		{
		return fFile;
		}
		
	/**
	* Returns a print stream on log file.
	*/
	public PrintStream getPrintStream() 
		{
		// Each call wraps the same stream in a new unbuffered print stream.
		return new PrintStream(fOutputStream);
		}
	
	/**
	* Returns output stream on log file.
	*/
	public OutputStream getOutputStream() 
		{
		return fOutputStream;
		}
	
	/**
	* Reset log file, it's contents are emptied.
	*/
	public void reset() throws IOException
		{
		// The old stream is closed before being replaced; a failed delete is ignored and the new
		// stream truncates anyway.
		fOutputStream.close();
		fFile.delete();
		fOutputStream = new FileOutputStream(fFile);
		}

	/**
	* Returns <code>true</code> if the facility has write access to the log file.
	*/
	private boolean checkWritable() throws IOException
		{
		// Check that log file is writable
		if (fFile.exists())
			{
			// A missing file is checked through its parent directory instead.
			if (!fFile.canWrite())
				throw new LogStorageException("LogStorage : file is write protected");
			}
		else
			{
			File lDirectory = parentDirectory(fFile);
			if (!lDirectory.exists())
				throw new LogStorageException("LogStorage : directory doesn't exists");

			if (!lDirectory.canWrite())
				throw new LogStorageException("LogStorage : can't create log file in directory");
			}
		return true;
		}
	
	/**
	* Returns parent directory of a file, or current directory if no parent.
	*/
	private static File parentDirectory(File pFile)
		{
		// Get parent directory
		String lParentDirName = pFile.getParent();
		if ( lParentDirName == null )
			{
			if (pFile.isAbsolute())
				return new File(File.separator);
			else
				return new File(System.getProperty("user.dir"));
			}
		else
			return new File( lParentDirName );
		}

	/**
	* Writes text to file.
	*/
	public boolean write(String message) throws IOException
		{
		try
			{
			// Lines end with CRLF and use the platform charset; write failures are only printed
			// and the method still returns true.
			fOutputStream.write((message + "\r\n").getBytes());			
			fOutputStream.flush();			
			}
		catch (IOException e)
			{
			System.err.println("Write log file error");
			}
		return true;
		}

	/**
	* Closes log file.
	*/
	public boolean close() throws IOException
		{
			try {
				fOutputStream.close();
			}
			catch (IOException e)
			{
				System.err.println("Close log file error");
			}
			return true;
		}		
	
	/** Exception thrown when the log file can't be written. */
	class LogStorageException extends IOException
		{
		public LogStorageException(String message)
			{
			super(message);
			}
		}

	}
