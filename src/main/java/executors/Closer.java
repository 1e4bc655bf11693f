/*
 * Something that releases what it holds when close is called.
 */
package executors;

public interface Closer {
    void close();
}
