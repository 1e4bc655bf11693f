package app.tasks2;

/** Receives a future's value, or the failure that ended it. */
public interface ResultCallback<V> {
    void onSuccess(V value);

    void onFailure(Throwable failure);
}
