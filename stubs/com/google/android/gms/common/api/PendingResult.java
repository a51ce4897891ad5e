// Stand-in for Google Play services: the in-memory service has finished the call already, so the
// callback runs at once.
package com.google.android.gms.common.api;

public final class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
