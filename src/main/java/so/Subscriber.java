/*
 * Receiver callbacks: a Subscription, each value, then completion or error.
 */
package so;

public interface Subscriber {
    void onNext(Object value);

    void onSubscribe(Subscription s);

    void onComplete();

    void onError(Throwable e);
}
