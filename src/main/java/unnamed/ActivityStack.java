/*
 * Keeps activities in a LinkedList used as a stack whose head is the top: push adds at the front
 * and peek reads the front. Both remove and peek throw EmptyStackException when the list is empty,
 * rather than returning false or null.
 */
package unnamed;

import android.app.Activity;

import java.util.EmptyStackException;
import java.util.LinkedList;

public class ActivityStack {
    public LinkedList<Activity> activities = new LinkedList<>();

    public ActivityStack(ActivityStackHolder holder) {
    }

    public boolean isEmpty() {
        return this.activities.isEmpty();
    }

    public void push(Activity activity) {
        this.activities.addFirst(activity);
    }

    public boolean remove(Activity activity) {
        if (!isEmpty()) {
            return this.activities.remove(activity);
        }
        throw new EmptyStackException();
    }

    public boolean contains(Activity activity) {
        return this.activities.contains(activity);
    }

    public Activity peek() {
        if (!isEmpty()) {
            return this.activities.peekFirst();
        }
        throw new EmptyStackException();
    }
}
