/*
 * Holds one shared Symbol instance named RESUME_TOKEN for callers to reference.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class ResumeTokens {
  public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
