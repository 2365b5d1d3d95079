/*
 * Quicksort over an inclusive index range, ordered by a caller-supplied comparator. sort
 * partitions the range around its middle element, then recurses on both sides. partition
 * rearranges the slice in place and returns the pivot's final index. One shared instance comes
 * from getInstance.
 */
package app.sort;

public class QuickSorter implements ArraySorter {
	
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static QuickSorter instance;
	
    private QuickSorter() {
        super();
    }

    public static QuickSorter getInstance() {
        if (instance == null) { 
            instance = new QuickSorter();
        }
        return instance; 
    }
	
    private int partition(Object[] anArray, int aLowerBound,
                          int anUpperBound, ElementComparator aComparator) {
        int pivotIndex = (aLowerBound + anUpperBound) / 2;

        // Move the pivot to the lower bound
        Object tempElement = anArray[aLowerBound];
        anArray[aLowerBound] = anArray[pivotIndex];
        anArray[pivotIndex] = tempElement;

        Object pivotValue = anArray[aLowerBound];
        int partitionIndex = aLowerBound;

        // Elements strictly less than the pivot are packed just after it, and equal ones stay to
        // its right. Example: [3,1,2] over 0..2 pivots on 1, becomes [1,3,2] and returns 0.
        for (int i = aLowerBound + 1; i <= anUpperBound; ++i) {
            if (aComparator.lessThan(anArray[i], pivotValue)) {
                partitionIndex++;
                tempElement = anArray[partitionIndex];
                anArray[partitionIndex] = anArray[i];
                anArray[i] = tempElement;
            }
        }

        // Move the pivot to its final position
        tempElement = anArray[aLowerBound];
        anArray[aLowerBound] = anArray[partitionIndex];
        anArray[partitionIndex] = tempElement;

        return partitionIndex;
    }

    public void sort( Object[] anArray, int aLowerBound,
                           int anUpperBound, ElementComparator aComparator) {
        // Empty or single-element ranges (lower >= upper) end the recursion.
        if (aLowerBound < anUpperBound) {
 
            int splitPoint = partition(anArray, aLowerBound, 
                                                anUpperBound, aComparator);

            // The left call still covers splitPoint, the slot already holding the pivot.
            sort(anArray, aLowerBound, splitPoint, aComparator);
            sort(anArray, splitPoint + 1, anUpperBound, aComparator);
        }
    }
}
