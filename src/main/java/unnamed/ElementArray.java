/*
 * Wraps an array of Element values with content equality: two instances are equal when their
 * arrays hold equal elements in the same order, and the hash is computed from the contents once
 * and cached.
 */
package unnamed;

import java.util.Arrays;

public final class ElementArray {

    /**
     * Gets the ith element from this array.
     */
    public Element getElement(int index) {
        return elements[index];
    }

    /**
     * Returns a copy of the elements in this array.
     */
    public Element[] getElements() {
        return elements.clone();
    }

    public final int size;

    public final Element[] elements;

    public ElementArray(Element... elements) {
        // A varargs call gets a fresh array, but a caller that passes its own array shares it with
        // this object.
        this.elements = elements;
        size = elements.length;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        ElementArray o = (ElementArray) other;
        return Arrays.equals(elements, o.elements);
    }

    @Override
    public int hashCode() {
        // hashCache starts at 0, which marks the hash as not yet computed; the result is 527 plus
        // Arrays.hashCode, so an empty array gives 528.
        if (hashCache == 0) {
            hashCache = Arrays.hashCode(elements);
            hashCache = 31 * 17 + hashCache;
        }
        return hashCache;
    }

    public int hashCache;
}
