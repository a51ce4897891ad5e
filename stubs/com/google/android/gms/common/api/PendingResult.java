// Stand-in for Google Play services: the result of a call to the in-memory service. The callback
// runs at once when the service has finished the call already, else when it finishes.
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {

    private R result;
    private ResultCallback<? super R> callback;

    /** A finished call's result, or null while the service is still working on it. */
    public PendingResult(R result) {
        this.result = result;
    }

    /** The service has finished the call. */
    public void setResult(R result) {
        this.result = result;
        if (callback != null)
            callback.onResult(result);
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        this.callback = callback;
        if (result != null)
            callback.onResult(result);
    }
}
