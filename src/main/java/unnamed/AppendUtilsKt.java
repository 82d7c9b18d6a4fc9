/*
 * Appends one value of any type to an Appendable, picking the append overload that fits the
 * value's kind.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppendUtilsKt {
    public static final <T> void appendElement(Appendable appendable, T t, Function1<? super T, ? extends CharSequence> caster) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "$this$appendElement");
        // A given caster always wins. Otherwise a null t falls into the CharSequence branch, a
        // Character is appended as a single char, and anything else goes through String.valueOf.
        if (caster != null) {
            appendable.append(caster.invoke(t));
        } else if (t != null ? t instanceof CharSequence : true) {
            appendable.append((CharSequence) t);
        } else if (t instanceof Character) {
            appendable.append(((Character) t).charValue());
        } else {
            appendable.append(String.valueOf(t));
        }
    }
}
