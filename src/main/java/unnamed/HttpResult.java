/*
 * Holds a response byte array and a chunk size that defaults to 500.
 */
package unnamed;

public class HttpResult {

    public byte[] bytes;

    public int chunkSize = 500;

}
