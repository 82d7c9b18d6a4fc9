/*
 * Plain holder for one storage volume's path, description, label, uuid and its emulated, primary
 * and removable flags. The flags are boxed Booleans, so each can be null and then prints as
 * "null".
 */
package unnamed;

public class StorageVolumeItem {
    public String path;
    public String description;
    public String uuid;
    public String label;
    public Boolean emulated;
    public Boolean primary;
    public Boolean removable;

    @Override
    public String toString() {
        return "StorageVolumeItem [mPath=(" + path
                + ") mDescription=(" + label
                + ") mUuid=(" + uuid
                + ") mIsEmulated=(" + emulated
                + ") mIsPrimary=(" + primary
                + ") mIsRemovable=(" + removable
                + ") ]";
    }
}
