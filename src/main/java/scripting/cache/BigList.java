/*
 * Interface for an indexed list supporting append, positional get and size.
 */
package scripting.cache;

public interface BigList<K> {

    public void add(K value);

    public K get(int index);

    public int size();
}
