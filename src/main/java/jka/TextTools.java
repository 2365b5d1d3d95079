/*
 * Joins an incoming atom list into one string and sends it on the single outlet, with the output
 * deferred through MaxSystem.defer.
 */
package jka;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import jka.mxj.MaxObject;

public class TextTools extends MaxObject {

	public TextTools( ) {
		declareIO( 1, 1);
		setInletAssist( 0, "atoms");
		setOutletAssist( 0, "concatenation result");
	}

	public void concat( final Atom [] list) {
		MaxSystem.defer( new Executable( ) {
			@Override
			public void execute( ) {
				outlet( 0, Atom.toOneString( list));
			}
		});
	}
}
