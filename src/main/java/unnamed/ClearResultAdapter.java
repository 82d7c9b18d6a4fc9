package unnamed;

/**
 * Passes the manager's clear events to the controller: each stopped app as progress, the end as
 * finished (cancelled when the code is not 0).
 */
public class ClearResultAdapter extends ClearResultCallback {
    public final ProcessClearController2 controller;

    public ClearResultAdapter(ProcessClearController2 controller) {
        this.controller = controller;
    }

    /** Sent when the clear starts. */
    @Override
    public void onFinish() {
    }

    @Override
    public void onFileFound(int type, String packageName, int memory, int index, int total) {
        ProcessClearController2.dispatchProgress(controller, packageName, index, total, memory, type);
    }

    @Override
    public void onProgress(int code, int count, int memory) {
        ProcessClearController2.dispatchFinished(controller, code != 0, count, memory);
    }
}
