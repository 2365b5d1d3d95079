package galronor.tools;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/** What differs between Mac OS, Windows and the other systems. */
public class PlatformSpecific
{
	private static String osName()
	{
		return System.getProperty("os.name", "");
	}

	/** @param ifUnknown the answer when the system does not tell its name */
	public static boolean IsMac(boolean ifUnknown)
	{
		// An absent or empty os.name gives ifUnknown. Otherwise the name is matched by prefix,
		// ignoring case, so "Mac OS X" counts as a Mac.
		return osName().length() == 0 ? ifUnknown : osName().toLowerCase().startsWith("mac");
	}

	public static boolean IsWin(boolean ifUnknown)
	{
		return osName().length() == 0 ? ifUnknown : osName().toLowerCase().startsWith("windows");
	}

	public static boolean isOSX103()
	{
		return IsMac(false) && System.getProperty("os.version", "").startsWith("10.3");
	}

	public static boolean isOSX104()
	{
		return IsMac(false) && System.getProperty("os.version", "").startsWith("10.4");
	}

	public static String PlateformName()
	{
		return osName();
	}

	private static boolean usable(File dir)
	{
		return dir != null && dir.isDirectory() && dir.canWrite();
	}

	/** An existing, writable folder: the system's temporary folder, else the fallback. */
	public static File GetTemporaryDirectory(File fallback)
	{
		File tmp = new File(System.getProperty("java.io.tmpdir", "/tmp"));
		// With a null fallback, the temporary folder is returned even when it is missing or not
		// writable.
		return usable(tmp) || fallback == null ? tmp : fallback;
	}

	public static File GetUserHomeDirectory(File fallback)
	{
		String home = System.getProperty("user.home");
		// The fallback is used only when user.home is unset.
		return home == null ? fallback : new File(home);
	}

	/**
	 * The folder of the user's settings, or of one application's settings when app is given;
	 * fallback is the home used when the system gives none.
	 */
	public static File GetUserApplicationConfigurationDirectory(File fallback, String app)
	{
		File home = GetUserHomeDirectory(fallback);
		File base;
		// With a home of /h this gives /h/Library/Preferences on a Mac, /h/Application Data on
		// Windows, and /h/.config elsewhere.
		if (IsMac(false))
			base = new File(home, "Library/Preferences");
		else if (IsWin(false))
			base = new File(home, "Application Data");
		else
			base = new File(home, ".config");
		return app == null ? base : new File(base, app);
	}

	public static String GetUserLogin(String defaultLogin)
	{
		return System.getProperty("user.name", defaultLogin);
	}

	public static void ShowHtmlDoc(File file)
	{
		ShowHtmlURL(file.toURI().toString());
	}

	public static void ShowHtmlDoc(String path)
	{
		ShowHtmlDoc(new File(path));
	}

	/** Hands a page, or a mailto URL to the mail client, to the desktop. */
	public static void ShowHtmlURL(String url)
	{
		try
		{
			// A mailto URL goes to the mail client; any other URL goes to the browser.
			Desktop.Action action = url.startsWith("mailto:") ? Desktop.Action.MAIL : Desktop.Action.BROWSE;
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action))
			{
				if (action == Desktop.Action.MAIL)
					Desktop.getDesktop().mail(new URI(url));
				else
					Desktop.getDesktop().browse(new URI(url));
				return;
			}
		}
		catch (Exception e)
		{
			Assert.logMessage("Desktop cannot open " + url + ": " + e);
		}
		// xdg-open is reached when the desktop lacks the action or the desktop call throws.
		xdgOpen(url);
	}

	public static void ShowFolder(File folder)
	{
		try
		{
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			{
				Desktop.getDesktop().open(folder);
				return;
			}
		}
		catch (Exception e)
		{
			Assert.logMessage("Desktop cannot open " + folder + ": " + e);
		}
		xdgOpen(folder.getAbsolutePath());
	}

	private static void xdgOpen(String target)
	{
		try
		{
			// What it says goes through a file to System.out, so that no program it starts holds a pipe.
			File output = File.createTempFile("xdg-open", ".txt");
			// stderr is merged into the same file, and waitFor blocks until xdg-open exits.
			new ProcessBuilder("xdg-open", target).redirectErrorStream(true).redirectOutput(output).start().waitFor();
			System.out.print(new String(java.nio.file.Files.readAllBytes(output.toPath())));
			output.delete();
		}
		catch (Exception e)
		{
			Assert.logError("Cannot open " + target + ": " + e);
		}
	}
}
