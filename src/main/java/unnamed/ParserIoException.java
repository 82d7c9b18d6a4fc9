/*
 * IOException subclass whose only constructor passes an optional, possibly null, message.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class ParserIoException extends IOException {
    public ParserIoException(@Nullable String str) {
        super(str);
    }
}
