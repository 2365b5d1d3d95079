/*
 * Deletes one file per message. It sends a status string on outlet 0 and the running success
 * count, reset by initCount, on outlet 1.
 */
package jka;

import com.cycling74.max.MaxObject;

import java.io.File;

public class FileDelete extends MaxObject
{
	private int deletedCount;

	public void initCount( )
	{
		deletedCount = 0;
	}

	public void deleteFiles( final String path)
	{
		if ( new File( path).delete( )) {
			outlet( 0,"deleted 1" + path);
			++deletedCount;
			outlet( 1,deletedCount);
		} else
			outlet( 0,"error");
	}
}
