/*
 * Ordering test that sorters consult; it only answers whether one element precedes another.
 */
package app.sort;

public interface ElementComparator {
    boolean lessThan( Object element1, Object element2 );
}
