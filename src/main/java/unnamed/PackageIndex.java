/*
 * Plain holder of a title, summary and two integer counts.
 */
package unnamed;

public class PackageIndex {
   public String title;
   public String summary;
   public int count;
   public int total;
}
