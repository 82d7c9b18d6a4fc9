package unnamed;

/**
 * What an out page is started with: the trigger's pre-action (code and transaction type, tracked
 * with the action when the code is not 0) and the action code OutPageManager2 maps the page to.
 */
public class StartInfo {
    public int actionCode;
    public int preActionCode;
    public int preActionExtra;

    public StartInfo() {
    }

    public StartInfo(int preActionCode, int preActionExtra) {
        this.preActionCode = preActionCode;
        this.preActionExtra = preActionExtra;
    }

    public int getActionCode() {
        return actionCode;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public int getPreActionCode() {
        return preActionCode;
    }

    public int getPreActionExtra() {
        return preActionExtra;
    }
}
