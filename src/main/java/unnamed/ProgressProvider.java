/*
 * Declares four abstract queries: a count, a kind, a default LoadState and an indexed LoadState.
 * Implementers supply only these, because every default method forwards to one of them.
 */
package unnamed;

public interface ProgressProvider {

   int count();

   int getKind(byte guard);

   LoadState getDefault();

   LoadState getAt(int index);

   /** Other names the implementations use for the same four members. */
   default int getScore() {
      return count();
   }

   default int progress(byte guard) {
      return getKind(guard);
   }

   default int scoreByName(byte guard) {
      return getKind(guard);
   }

   default LoadState getDefaultValue() {
      return getDefault();
   }

   default LoadState getStatus(int index) {
      return getAt(index);
   }

   default LoadState getValueAt(int index) {
      return getAt(index);
   }
}
