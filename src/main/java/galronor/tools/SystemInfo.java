/*
 * Joins the system properties named in KEYS and the runtime's processor count and memory figures
 * into newline-separated key=value lines.
 */
package galronor.tools;

/** A multi-line description of the machine and the Java runtime, for the logs. */
public class SystemInfo
{
	private static final String[] KEYS = { "os.name", "os.version", "os.arch", "java.version",
			"java.vendor", "java.home", "user.name", "user.home", "user.dir", "user.language" };

	public static String summary()
	{
		Runtime rt = Runtime.getRuntime();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < KEYS.length; i++)
			sb.append(KEYS[i]).append('=').append(System.getProperty(KEYS[i])).append('\n');
		sb.append("processors=").append(rt.availableProcessors()).append('\n');
		// Both byte counts are divided by 1024 with truncation, so 1,500 bytes shows as 1KB.
		sb.append("memory=").append(rt.totalMemory() / 1024).append("KB used of ")
				.append(rt.maxMemory() / 1024).append("KB");
		return sb.toString();
	}
}
