/*
 * Declares two int queries, a size and a bit count, for implementers.
 */
package unnamed;

public interface BitSized {

   int size();

   int bitCount();
}
