/*
 * Four parser states: NORMAL, ESCAPE, ESC_CRNL and COMMENT.
 */
package unnamed;

public enum ParseState {
    NORMAL,
    ESCAPE,
    ESC_CRNL,
    COMMENT
}
