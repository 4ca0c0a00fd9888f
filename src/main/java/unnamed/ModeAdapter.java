/*
 * Implements the abstract hooks of RandomSource by forwarding each call to the static
 * GraphicsDevice. The enable-style setters switch the device on, and the disable methods switch it
 * off. The four apply methods bind a texture and then its slot, and the remaining hooks return
 * true or do nothing. Boolean arguments are never read, so setFlagOn, setFlagWide and
 * setFlagVisible enable the device even when passed false, and setFlagIgnored and setFlagNoop
 * change nothing.
 */
package unnamed;

public class ModeAdapter extends RandomSource {

   @Override
   boolean isEnabled() {
      return true;
   }

   @Override
   boolean isActive() {
      return true;
   }

   @Override
   void setFlagOn(boolean flag) {
      GraphicsDevice.setEnabled(true);
   }

   @Override
   void setFlagIgnored(boolean flag) {
   }

   @Override
   void setFlagOff() {
      GraphicsDevice.setEnabled(false);
   }

   @Override
   boolean isReady() {
      return true;
   }

   @Override
   void applyItem(Texture item, int slotVal) {
      GraphicsDevice.setTexture(item);
      GraphicsDevice.setTextureSlot(slotVal);
   }

   @Override
   void setFlagNoop(boolean flag) {
   }

   @Override
   void disableFlag() {
      GraphicsDevice.setEnabled(false);
   }

   @Override
   void setFlagWide(boolean flag) {
      GraphicsDevice.setEnabled(true);
   }

   @Override
   void setFlagVisible(boolean flag) {
      GraphicsDevice.setEnabled(true);
   }

   /**
    * Keeps no state of its own; the context goes straight to RandomSource.
    */
   ModeAdapter(RenderContext ctx) {
      super(ctx);
   }

   /**
    * The input hooks are empty, so button and idle events have no effect through this adapter.
    */
   @Override
   void onJump(int btn, int mod) {
   }

   @Override
   void onIdle(int cnt, int acc) {
   }

   @Override
   void applyItemAlt(Texture item, int slotVal) {
      GraphicsDevice.setTexture(item);
      GraphicsDevice.setTextureSlot(slotVal);
   }

   @Override
   void applyItemSecond(Texture item, int slotVal) {
      GraphicsDevice.setTexture(item);
      GraphicsDevice.setTextureSlot(slotVal);
   }

   @Override
   void applyItemThird(Texture item, int slotVal) {
      GraphicsDevice.setTexture(item);
      GraphicsDevice.setTextureSlot(slotVal);
   }

   @Override
   void onExtra(int btn, int mod) {
   }

   @Override
   void disableFlagAlt() {
      GraphicsDevice.setEnabled(false);
   }

   @Override
   void disableFlagOther() {
      GraphicsDevice.setEnabled(false);
   }
}
