/*
 * Vector that can also take every element of any Java array, primitive arrays included, in index
 * order.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Vector;

public class ArrayVector extends Vector {
    public ArrayVector() { 
        super();
    }

    public ArrayVector(Collection c) { 
        super(c);
    }

    public ArrayVector(int initialCapacity, int capacityIncrement) {
        super(initialCapacity, capacityIncrement);
    }

    public ArrayVector(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Adds every element of the given array to this vector.
     */
    public void addArray(Object anArray) { 
        // Checked by reflection because the parameter is typed Object; a null argument fails here
        // with NullPointerException.
        if (!anArray.getClass().isArray()) {
            throw new IllegalArgumentException("Argument is not an array, but is " + anArray.getClass().getName());
        }
		
        int length = Array.getLength(anArray);

        for (int cursor = 0; cursor < length; cursor++) {
            // Array.get wraps primitive values, so an int array adds Integer objects.
            addElement(Array.get(anArray, cursor));
        }		
    }
}
