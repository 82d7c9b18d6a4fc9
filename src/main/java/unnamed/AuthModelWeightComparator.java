/*
 * Orders auth models by weight from highest to lowest, so sorting a list with it puts the heaviest
 * model first and treats equal weights as ties.
 */
package unnamed;

import com.valtaza.mobile.library.authremind.AuthModel;

import java.util.Comparator;

public final class AuthModelWeightComparator implements Comparator<AuthModel> {

    @Override
    public int compare(AuthModel o1, AuthModel o2) {
        if (o1.getWeight() > o2.getWeight()) {
            return -1;
        }
        if (o1.getWeight() < o2.getWeight()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }
}
