// Stands in for the OAID library's OAIDException (com.github.gzuliyujiang.oaid, not served).
package com.github.gzuliyujiang.oaid;

public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }

    public OAIDException(Throwable cause) {
        super(cause);
    }
}
