/*
 * Holds an animation's type id, origin, frame and sprite sizes and a flag byte, along with mutable
 * per-instance fields such as hit points, speed and ticks. Each definition getter turns the stored
 * type id into an ObjectDefinition2 through GameMode.loadDefinition, always multiplying the id by
 * 229651611 first. The two copy methods build a new instance with the same type id and flags but
 * new geometry.
 */
package unnamed;

public class Animation {
   public final int frameWidth;
   public int hitPoints;
   public Animation parentLink;
   public final int frameHeight;
   final byte flags;
   public int pieceX;
   public final int spriteWidth;
   public int spriteHeight;
   public final int typeId;
   public int speed;
   public int ticks;
   public final int originX;
   public int originY;
   public int priority;
   public int stance;
   public int alpha;

   public ObjectDefinition2 getDefinition() {
      // Every definition getter passes this same scaled id. Only the second argument differs
      // between them.
      return GameMode.loadDefinition(229651611 * this.typeId, -358245059);
   }

   public ObjectDefinition2 resolveDefinition(int unused) {
      try {
         return GameMode.loadDefinition(229651611 * this.typeId, 1906969763);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.m(" + ')');
      }
   }

   /**
    * The constructor scales each argument again, so typeId is handed over already multiplied by
    * 229651611, the factor the getters use when reading it. Flags carry over unchanged.
    */
   Animation copyWith(int originX, int frameHeight, int spriteWidth, int frameWidth, int unused) {
      try {
         return new Animation(this.typeId * 229651611, originX, frameHeight, spriteWidth, frameWidth, this.flags);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.f(" + ')');
      }
   }

   public ObjectDefinition2 getCachedDefinition() {
      return GameMode.loadDefinition(229651611 * this.typeId, -130903559);
   }

   /**
    * Each argument is stored multiplied by its own constant. The final fields can only be set
    * here, and hitPoints, speed and the other plain ints start at zero.
    */
   Animation(int typeId, int originX, int frameHeight, int spriteWidth, int frameWidth, byte flags) {
      try {
         this.typeId = -881684077 * typeId;
         this.originX = originX * 984213183;
         this.frameHeight = frameHeight * 1836394147;
         this.spriteWidth = spriteWidth * 661210053;
         this.frameWidth = frameWidth * 1262032415;
         this.flags = flags;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "dg.<init>(" + ')');
      }
   }

   public ObjectDefinition2 getRenderDefinition() {
      return GameMode.loadDefinition(229651611 * this.typeId, 1736701955);
   }

   public ObjectDefinition2 getBaseDefinition() {
      return GameMode.loadDefinition(229651611 * this.typeId, 1370217253);
   }

   public ObjectDefinition2 getLoadedDefinition() {
      return GameMode.loadDefinition(229651611 * this.typeId, 2026933756);
   }

   /**
    * Builds the same copy as copyWith, but any RuntimeException escapes without being wrapped.
    */
   Animation copyScaled(int originX, int frameHeight, int spriteWidth, int frameWidth) {
      return new Animation(this.typeId * 229651611, originX, frameHeight, spriteWidth, frameWidth, this.flags);
   }
}
