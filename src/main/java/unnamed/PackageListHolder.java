/*
 * Holds a package list behind synchronized methods and copies it on both set and get, so no caller
 * shares the internal list; the constructor ignores its service argument.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

import java.util.ArrayList;

public class PackageListHolder {

    public ArrayList<AppPackageInfo> packages;

    public PackageListHolder(ProcessClearService processClearService) {
        packages = new ArrayList<>(0);
    }


    public synchronized void setPackages(ArrayList<AppPackageInfo> packages) {
        this.packages = new ArrayList<>(packages);
    }


    @SuppressWarnings("unchecked")
    public synchronized ArrayList<AppPackageInfo> getPackages() {
        return new ArrayList<AppPackageInfo>(this.packages);
    }

    public synchronized void clearPackages() {
        this.packages.clear();
    }
}
