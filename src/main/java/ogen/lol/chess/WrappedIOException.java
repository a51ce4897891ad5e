package ogen.lol.chess;

import java.io.IOException;

public class WrappedIOException {

    //builds an IOException that carries the given cause, its message and its stack trace
    public static IOException wrap(String message, Throwable e) {

        // Builds the message as "message [cause message]". A cause with a null message yields
        // "[null]".
        IOException wrappedException = new IOException(message + " [" + e.getMessage() + "]");
        wrappedException.setStackTrace(e.getStackTrace());
        wrappedException.initCause(e);
        return wrappedException;
    }
}
