/*
 * Tracks whether a sound slot is active and paused. canPlay and isPlaying both test active and not
 * paused. The four stop methods each pause currentHandle when it is set and clear active, leaving
 * paused and pendingHandle unchanged.
 */
package unnamed;

public class SoundSlot {
   boolean paused;
   Interactable currentHandle;
   Interactable pendingHandle;
   boolean active;

   boolean canPlay() {
      return this.active && !this.paused;
   }

   boolean isPlaying() {
      return this.active && !this.paused;
   }

   void stopCurrent() {
      if(this.currentHandle != null) {
         this.currentHandle.onPause();
      }

      this.active = false;
   }

   SoundSlot(boolean paused) {
      this.paused = paused;
   }

   void clearCurrent() {
      if(this.currentHandle != null) {
         this.currentHandle.onPause();
      }

      this.active = false;
   }

   void silence() {
      if(this.currentHandle != null) {
         this.currentHandle.onPause();
      }

      this.active = false;
   }

   void halt() {
      if(this.currentHandle != null) {
         this.currentHandle.onPause();
      }

      this.active = false;
   }
}
