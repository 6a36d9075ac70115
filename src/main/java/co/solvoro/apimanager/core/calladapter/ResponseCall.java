/*
 * A cancelable call that reports its result through a ResponseCallback or returns the body
 * directly.
 */
package co.solvoro.apimanager.core.calladapter;

public interface ResponseCall<T> {

    void cancel();

    void enqueue(final ResponseCallback<T> callback);

    T execute();
}
