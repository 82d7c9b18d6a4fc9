/*
 * Implements runtime checks for casts to Kotlin function and mutable list types. getFunctionArity
 * finds an object's arity, isFunctionOfArity and asFunctionOrThrow compare it with the expected
 * one, and asMutableListOrThrow rejects read-only mapped collections before casting. Each failure
 * ends in rethrowCce, which throws a ClassCastException whose stack trace has been passed through
 * Intrinsics.sanitizeStackTrace with this class's name.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;

public abstract class TypeIntrinsicsKt
{
    public static boolean isFunctionOfArity(final Object o, final int n) {
        // Both the Function marker and a matching arity are needed; a null object is not a
        // Function and gives false.
        if (o instanceof Function && getFunctionArity(o) == n) {
            return true;
        }
        return false;
    }
    
    public static int getFunctionArity(final Object o) {
        // FunctionBase objects report their own arity, which is checked before the interface
        // tests.
        if (o instanceof FunctionBase) {
            return ((FunctionBase)o).getArity();
        }
        // The interfaces are tried from Function0 upward and the first match wins, so an object
        // implementing several reports the lowest arity.
        if (o instanceof Function0) {
            return 0;
        }
        if (o instanceof Function1) {
            return 1;
        }
        if (o instanceof Function2) {
            return 2;
        }
        if (o instanceof Function3) {
            return 3;
        }
        if (o instanceof Function4) {
            return 4;
        }
        if (o instanceof Function5) {
            return 5;
        }
        if (o instanceof Function6) {
            return 6;
        }
        if (o instanceof Function7) {
            return 7;
        }
        if (o instanceof Function8) {
            return 8;
        }
        if (o instanceof Function9) {
            return 9;
        }
        if (o instanceof Function10) {
            return 10;
        }
        if (o instanceof Function11) {
            return 11;
        }
        if (o instanceof Function12) {
            return 12;
        }
        if (o instanceof Function13) {
            return 13;
        }
        if (o instanceof Function14) {
            return 14;
        }
        if (o instanceof Function15) {
            return 15;
        }
        if (o instanceof Function16) {
            return 16;
        }
        if (o instanceof Function17) {
            return 17;
        }
        if (o instanceof Function18) {
            return 18;
        }
        if (o instanceof Function19) {
            return 19;
        }
        if (o instanceof Function20) {
            return 20;
        }
        if (o instanceof Function21) {
            return 21;
        }
        if (o instanceof Function22) {
            return 22;
        }
        // -1 means no known function type and never equals a valid arity.
        return -1;
    }
    
    public static <T extends Throwable> T sanitizeThrowable(final T t) {
        // Frames from this class are trimmed so the trace starts at the caller; the same throwable
        // is returned.
        Intrinsics.sanitizeStackTrace(t, TypeIntrinsicsKt.class.getName());
        return t;
    }
    
    /**
     * Objects marked KMappedMarker but not KMutableList always fail. Others are cast, so a non-List throws a
     * ClassCastException with a stack trace trimmed by sanitizeThrowable.
     */
    public static List asMutableListOrThrow(final Object o) {
        // A null object is not a KMappedMarker, so it reaches asList and comes back as null.
        if (!(o instanceof KMappedMarker) || o instanceof KMutableList) {
            return asList(o);
        }
        throwCastFailure(o, "kotlin.collections.MutableList");
        // Never reached, since throwCastFailure always throws; it lets the method end without
        // returning a value.
        throw null;
    }
    
    public static void throwCastFailure(final Object o, final String str) {
        // Example: a String and "kotlin.collections.MutableList" give "java.lang.String cannot be
        // cast to kotlin.collections.MutableList"; null gives "null cannot be cast to" followed by
        // the type.
        throwClassCast(((o != null) ? o.getClass().getName() : "null") + " cannot be cast to " + str);
        throw null;
    }
    
    public static List asList(final Object o) {
        try {
            // The raw cast checks only that o is a List; element types are not checked, and null
            // passes through.
            return (List)o;
        }
        catch (ClassCastException ex) {
            // The same exception is rethrown after its stack trace is trimmed.
            rethrowCce(ex);
            throw null;
        }
    }
    
    public static Object asFunctionOrThrow(final Object o, final int n) {
        // null passes unchecked; for example a Function2 with n 2 is returned, while with n 1 it
        // fails with a message naming kotlin.jvm.functions.Function1.
        if (o != null && !isFunctionOfArity(o, n)) {
            throwCastFailure(o, "kotlin.jvm.functions.Function" + n);
            throw null;
        }
        return o;
    }
    
    public static void throwClassCast(final String str) {
        rethrowCce(new ClassCastException(str));
        throw null;
    }
    
    public static ClassCastException rethrowCce(final ClassCastException ex) {
        // Always throws; the declared return value is never produced.
        throw (ClassCastException)sanitizeThrowable((Throwable)ex);
    }
}
