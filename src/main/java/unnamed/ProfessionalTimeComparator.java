/*
 * Orders items by their time field, newest first; the manager passed to the constructor is
 * ignored.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

import java.util.Comparator;

public class ProfessionalTimeComparator implements Comparator<ProfessionalInfo> {
    public ProfessionalTimeComparator(ProfessionalClearManager manager) {}

    @Override
    public int compare(ProfessionalInfo o1, ProfessionalInfo o2) {
        //时间降序排序
        if (o1.time < o2.time) {
            // For example, times 5 and 9 compare as 1, placing 9 before 5.
            return 1;
        } else if (o1.time > o2.time) {
            return -1;
        } else {
            return 0;
        }
    }
}
