/*
 * Loads the bytes for a path from a file store rooted at the given location, looked up by the
 * path's key.
 */
package filecache;

import java.io.File;

public class FileByteCache extends ByteCache
{
	private FileStore store;

	public FileByteCache(File location)
	{
		store = new FileStore(location);
	}

	@Override
	protected byte[] load(String path)
	{
		return store.read(toKey(path));
	}
}
