package filecache;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The files below one folder, by relative path. */
public class FileStore
{
	private final File location;

	public FileStore(File location)
	{
		this.location = location;
	}

	/** The file's bytes, or null when it cannot be read. */
	public byte[] read(String key)
	{
		try
		{
			// The whole file is held in memory. Any I/O failure, a missing file included, gives
			// null.
			return Files.readAllBytes(new File(location, key).toPath());
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
