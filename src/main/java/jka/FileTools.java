/*
 * Max object for file chores: renaming to a name built from a prefix, recursive deletion, and file
 * or folder pickers that run on their own threads and send the chosen absolute path on outlet 0.
 */
package jka;

import com.cycling74.max.MaxObject;

import java.io.File;

import javax.swing.JFileChooser;

public class FileTools extends MaxObject {

	public void rename( String oldStr, String newStr) {
		// The destination is the given prefix with SoundFiles appended. If that path already
		// exists, outlet 1 gets allready_used and no rename is tried.
		String pathPresetPerso = newStr + "SoundFiles";
		File isExist = new File( pathPresetPerso);
		if ( isExist.exists( ))
			outlet( 1,"allready_used");
		else {
			// on tente un rename
			File oldpath = new File( oldStr);
			if ( ! oldpath.exists( ))
				outlet( 0,"Source inexistante " + oldStr);
			boolean bResult = oldpath.renameTo( new File( pathPresetPerso));
			outlet( 0,bResult);
		}

	}

	// recursive delete
	public void deleteFiles( File f) {
		// Children are removed first because a directory can only be deleted once empty. Only
		// plain-file deletions are reported.
		if ( f.isDirectory( )) {
			String[] subs = f.list( );
			for ( int i = 0; i < subs.length; ++i )
				deleteFiles( new File( f,subs[ i ]));
			f.delete( );
		} else {
			if ( f.delete( ))
				outlet( 0,"deleted 1");
		}
	}

	public void selectFile( final String str) {
		new Thread( new Runnable( ) {
			public void run( ) {
				JFileChooser chooser = new JFileChooser( );
				chooser.setDialogTitle( str);
				chooser.setFileFilter( null);
				// A cancelled or closed dialog sends nothing.
				if ( chooser.showOpenDialog( null) == JFileChooser.APPROVE_OPTION )
					outlet( 0,chooser.getSelectedFile( ).getAbsolutePath( ));
			}
		}).start( );
	}

	public void selectDir( final String str) {
		new Thread(  new Runnable( ) {
			public void run( ) {
				// Here the argument is the starting directory, not a title.
				JFileChooser chooser = new JFileChooser( str);
				chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
				if ( chooser.showOpenDialog( null) == JFileChooser.APPROVE_OPTION )
					outlet( 0,chooser.getSelectedFile( ).getAbsolutePath( ));

			}
		}).start( );
	}
}
