package galronor.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Finds the application's files: the jar the code runs from, the installation folder around it and
 * the resources on the class path.
 */
public class RessourceFinder
{
	/** The jar (or the classes folder) that holds this code. */
	public static File getMainJar()
	{
		try
		{
			// Any failure, such as a missing code source, gives null.
			return new File(RessourceFinder.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static File getJarLocation()
	{
		return getMainJar();
	}

	/**
	 * The installation folder: the jar lies in its java-classes/lib folder. Null when the code does
	 * not run from a jar.
	 */
	public static File findBaseDirectory()
	{
		File jar = getMainJar();
		// A classes folder is a directory, not a file, so it gives null here.
		if (jar == null || !jar.isFile())
			return null;
		// The jar is expected at base/java-classes/lib/x.jar; for example,
		// /opt/app/java-classes/lib/app.jar gives /opt/app.
		return jar.getParentFile().getParentFile().getParentFile();
	}

	public static URL findResource(String folder, String name)
	{
		// folder and name are joined as they are, so folder must end with '/' and carry no leading
		// '/', as in "images/" with "logo.png".
		return RessourceFinder.class.getClassLoader().getResource(folder + name);
	}

	/** Null when the resource is absent. */
	public static URL findResource(Class theClass, String classpathName)
	{
		return theClass.getClassLoader().getResource(classpathName);
	}

	public static InputStream openResource(String folder, String name) throws Exception
	{
		URL url = findResource(folder, name);
		if (url == null)
			throw new Exception("Resource " + folder + name + " is not found in the class path");
		return url.openStream();
	}
}
