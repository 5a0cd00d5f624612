/*
 * IOException subtype that is built from either a message or a wrapped cause.
 */
package com.torritor.sy.sdk.core.exception;

import java.io.IOException;

public class SyHttpIoException extends IOException {
    public SyHttpIoException(String message) {
        super(message);
    }

    public SyHttpIoException(Throwable cause) {
        super(cause);
    }
}
