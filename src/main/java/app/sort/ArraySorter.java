/*
 * Contract for sorting a slice of an object array by a pluggable ordering.
 */
package app.sort;

public interface ArraySorter {
    public void sort( Object[] anArray, 
                      int aLowerBound, 
                      int anUpperBound, 
                      ElementComparator comparator );
}
