package unnamed;

/**
 * The rule for the auth codes that sdkRange covers: how to read their status and how to open
 * their settings page.
 */
public class RuleEntry {
    public String sdkRange;
    public QueryCaseList queryCaseList;
    public StartConfig startConfig;
}
