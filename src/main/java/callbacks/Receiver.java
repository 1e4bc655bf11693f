/*
 * A callback that takes one value of type T.
 */
package callbacks;

public interface Receiver<T> {
    void accept(T value);
}
