/*
 * Holds an immutable request record whose int and long fields are stored as the constructor
 * argument times a fixed constant, so they never hold the raw arguments. A static script hook runs
 * OPCODE_5's guarded dispatch.
 */
package unnamed;

public class CacheRequest
   {
   public static final int MODE_NONE = -1;
   public static final int MODE_FAST = 4318;
   public static final int MODE_SLOW = 4098;
   public static final int MODE_LARGE = 32902;
   public static final int MODE_DEFAULT = 0;

   public final int key;

   public final String name;

   public final int sizeBytes;

   public final String label;

   public final long timestamp;

   static String[] names;

   public CacheRequest(int key, String name, int sizeKB, String label, long timestamp, boolean locked)
      {
      try
         {
         this.key = -427990923 * key;
         this.name = name;
         // Int multiplication wraps, so the stored value is the low 32 bits of the product.
         this.sizeBytes = sizeKB * 1936977933;
         this.label = label;
         this.timestamp = timestamp * 7588329206733269105L;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cm.<init>(" + ')');
         }
      }

   static final void flushState(ScriptState state, int dummy)
      {
      try
         {
         // Errors from the dispatch come back wrapped with the cm.ain label.
         Opcode.OPCODE_5.dispatchGuarded((byte) 87);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cm.ain(" + ')');
         }
      }

   }
