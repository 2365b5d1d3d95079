/*
 * Checks that QuickSorter sorts an inclusive index range with a less-than test, that ArrayVector
 * flattens an added int array into separate elements, and that FileByteCache serves a file's bytes
 * from memory after the first read.
 */
package app.sort;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import app.util.ArrayVector;

import filecache.FileByteCache;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class SortingAndCacheTest {
    @Test
    void quickSorterAndArrayVectorGiveTheRightArrays() {
        Integer[] values = { 5, 3, 9, 1, 3, 7 };
        // The range ends at length - 1 and is inclusive, and both duplicate 3s must survive the
        // sort.
        QuickSorter.getInstance().sort(values, 0, values.length - 1, (a, b) -> (Integer) a < (Integer) b);
        assertArrayEquals(new Integer[] { 1, 3, 3, 5, 7, 9 }, values);
        ArrayVector v = new ArrayVector();
        v.add("first");
        v.addArray(new int[] { 4, 2 });
        assertArrayEquals(new Object[] { "first", 4, 2 }, v.toArray());
    }

    @Test
    void theByteCacheReadsAFileOnce() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        File file = new File(dir, "sub/data.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] { 1, 2, 3 });
        FileByteCache cache = new FileByteCache(dir);
        assertArrayEquals(new byte[] { 1, 2, 3 }, cache.read("sub/data.bin"));
        // Once the file is deleted, the second read must come from the cache, and the backslash
        // path must reach the same entry as the slash path.
        file.delete();
        assertArrayEquals(new byte[] { 1, 2, 3 }, cache.read("sub\\data.bin"), "the second read comes from the cache");
    }
}
