package filecache;

import java.util.Hashtable;

/** Keeps the bytes read for each key, so that each is loaded once. */
public abstract class ByteCache
{
	private final Hashtable cache = new Hashtable();

	/** The bytes of a path, or null when they cannot be had. */
	protected abstract byte[] load(String path);

	/** The key of a path: the same file gives the same key whatever separators it is written with. */
	protected String toKey(String path)
	{
		return path.replace('\\', '/');
	}

	public synchronized byte[] read(String path)
	{
		// The cache is keyed by the normalised path, but load still gets the path as given.
		String key = toKey(path);
		byte[] bytes = (byte[]) cache.get(key);
		// A null from load is not cached, so a missing file is tried again on the next read.
		if (bytes == null)
		{
			bytes = load(path);
			if (bytes != null)
				cache.put(key, bytes);
		}
		return bytes;
	}
}
