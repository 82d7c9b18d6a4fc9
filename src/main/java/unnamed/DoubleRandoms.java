/*
 * Combines a 26-bit high part and a 27-bit low part into a double in [0,1) by dividing by 2^53.
 */
package unnamed;

public abstract class DoubleRandoms {

    public final static double nextDouble(int high, int low) {
        return (double) ((((long) high) << 27) + ((long) low)) / 9007199254740992L;
    }

}
