/*
 * Holds two constants, DISABLED and ENABLED, with values 0 and 1 stored scaled, and maps an id
 * back to them.
 */
package unnamed;

public class ToggleState {

   static final ToggleState DISABLED = new ToggleState(0);
   public static final ToggleState ENABLED = new ToggleState(1);
   /** The two edit modes of a SceneNode, paired with its OwnerType. */
   static final ToggleState LOCAL = DISABLED;
   static final ToggleState REMOTE = ENABLED;
   public int value;
   public static HttpRequestQueue nodeCache;


   static ToggleState fromId(int id) {
      // Returns null for any id that matches neither constant's scaled value.
      return id == DISABLED.value * 2120918937?DISABLED:(ENABLED.value * 2120918937 == id?ENABLED:null);
   }

   ToggleState(int value) {
      try {
         this.value = -2105819991 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gq.<init>(" + ')');
      }
   }

}
