package unnamed;

/**
 * The Qiku (360) ROM's rule type; -1 when the phone is no Qiku phone or, as in this tree, no Qiku
 * checker runs.
 */
public final class VendorUtils {

    private VendorUtils() {
    }

    public static int getVendor() {
        return -1;
    }
}
