/*
 * Mutable holder with six int fields, all starting at zero, and a boxed long starting at 1.
 */
package unnamed;

public class StatsCounters {
    public int count = 0;
    public int thirdValue;
    public int secondValue;
    public int firstValue;
    public int fourthValue = 0;
    public int fifthValue = 0;
    public Long largeValue = Long.valueOf(1);



}
