package unnamed;

public abstract class ResumeTokens {
  /**
   * One shared instance, labelled RESUME_TOKEN, used by every caller.
   */
  public static final ChannelToken resumeToken = new ChannelToken("RESUME_TOKEN");
}
