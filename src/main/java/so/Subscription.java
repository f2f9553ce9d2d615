/*
 * Handle from a Subscriber: request n more values, or cancel.
 */
package so;

public interface Subscription {
    void cancel();

    void request(long n);
}
