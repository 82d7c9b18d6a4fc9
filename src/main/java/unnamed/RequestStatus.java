/*
 * Lifecycle states of a request, including waiting for size, completion, failure and clearing.
 */
package unnamed;

public enum RequestStatus {
    PENDING,
    RUNNING,
    WAITING_FOR_SIZE,
    COMPLETE,
    FAILED,
    CLEARED
}
