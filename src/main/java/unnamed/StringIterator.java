/*
 * Read-only iterator over the strings held by a StringCollection, delegating to an iterator taken
 * from the collection's string list when it is constructed.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final StringCollection owner;
    public final Iterator iterator;

    public StringIterator(StringCollection owner) {
        this.owner = owner;
        this.iterator = StringCollection.getStrings(owner).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }

    @Override
    public final void remove() {
        // Removal is unsupported, so the collection cannot be changed through this iterator.
        throw new UnsupportedOperationException();
    }
}
