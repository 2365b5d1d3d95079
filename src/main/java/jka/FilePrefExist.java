package jka;

import com.cycling74.max.MaxObject;
import com.cycling74.max.MaxSystem;

import galronor.tools.Assert;

import java.io.File;
import java.util.Properties;

public class FilePrefExist extends MaxObject
{
	public FilePrefExist( )
	{
	}

	/**
	 * Sends 1 when the path exists and 0 otherwise, both on outlet 0.
	 */
	public void TestFile( String path)
	{
		if ( new File( path).exists( ))
			outlet( 0,1);
		else
			outlet( 0,0);
	}

	public void getUserHomeDirectory( ) {
		final Properties properties = System.getProperties( );
		outlet( 1,properties.getProperty( "user.home"));
	}

	public void getAppDirectory( )
	{
		final String[] paths = MaxSystem.getClassPath( );
		outputPaths( 0,paths);
	}

	/**
	 * Each path goes out as its own message, in class path order.
	 */
	private void outputPaths( int outletNumber,String[] paths)
	{
		for ( int i = 0; i < paths.length; ++i )
			outlet( outletNumber,paths[ i ]);
	}

	/**
	 * Each command is split on whitespace, so no argument can hold a space, even inside quotes.
	 */
	public void Executeur( String[] cmds)
	{
		try {
			// Each command's output is discarded and its input closed, so no handle is left open
			// and no child waits on a full pipe.
			for ( int i = 0; i < cmds.length; ++i )
				new ProcessBuilder( cmds[ i ].trim( ).split( "\\s+")).redirectErrorStream( true)
					.redirectOutput( ProcessBuilder.Redirect.DISCARD).start( ).getOutputStream( ).close( );
		} catch ( Exception e) {
			// A failure skips the commands after it; those already started keep running.
			Assert.logError( e.toString( ));
		}
	}

}
