package unnamed;

/**
 * Gives a count, a default LoadState and indexed access to LoadState entries.
 */
public interface ProgressProvider {

   int count();

   int getKind(byte guard);

   LoadState getDefault();

   LoadState getAt(int index);
}
