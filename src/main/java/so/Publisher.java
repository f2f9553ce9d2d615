/*
 * Source of values: subscribe registers a Subscriber to receive them.
 */
package so;

public interface Publisher {
    void subscribe(Subscriber s);
}
