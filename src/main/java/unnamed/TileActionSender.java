/*
 * Reads a packed tile position and a count from a ByteReader. Each lifecycle callback (start,
 * advance, reset, stop and draw) then builds a SceneObject6 effect at that tile and puts it into
 * client.tileEffects. The key packs the scaled x into the high 16 bits and the scaled y into the
 * low bits. All five callbacks run the same steps; they differ only in the integers passed to
 * getTileFlags and collidesAt, and in advance's exception wrapping. The level passed on is raised
 * by one when it is below 3 and the tile's flags report isBridge.
 */
package unnamed;

public class TileActionSender extends VisibilityWidget {
   /**
    * All three fields are scaled by constants in the constructor, and the callbacks read them only
    * through further multiplier constants.
    */
   final int repeatCount;
   final int tileY;
   final int tileX;

   @Override
   public void start() {
      int sceneX = 256 + 1955979776 * this.tileX;
      int sceneY = -189134336 * this.tileY + 256;
      int level = 1286436643 * this.repeatCount;
      // A level of 3 or more is left as is. Below 3, a tile whose flags report isBridge moves the
      // effect up one level, so level 1 becomes 2.
      if(level < 3 && client.world.getTileFlags(-188482935).isBridge(2033863409 * this.tileX, 1878678789 * this.tileY, (short)827)) {
         ++level;
      }

      // The height argument is what collidesAt returns for the scene point on the level derived
      // from repeatCount, not on the possibly raised level, minus the scaled flags field. Each
      // tile coordinate is passed twice, as both members of a pair.
      SceneObject6 effect = new SceneObject6(client.world.getScene(-1892289862), 925166419 * this.widgetId, 0, this.repeatCount * 1286436643, level, sceneX, SceneHelper.collidesAt(sceneX, sceneY, 1286436643 * this.repeatCount, -1467157667) - this.flags * -1349387387, sceneY, this.tileX * 2033863409, this.tileX * 2033863409, 1878678789 * this.tileY, this.tileY * 1878678789, 618197007 * this.childIndex, false, 0);
      // The key depends only on the tile position, so a later callback at the same tile puts under
      // the same key as this one.
      client.tileEffects.put(new SceneObjectNode(effect), this.tileX * 2033863409 << 16 | this.tileY * 1878678789);
   }

   @Override
   public void advance(int guard) {
      try {
         // Same steps as start.
         int sceneX = 256 + 1955979776 * this.tileX;
         int sceneY = -189134336 * this.tileY + 256;
         int level = 1286436643 * this.repeatCount;
         if(level < 3 && client.world.getTileFlags(55045115).isBridge(2033863409 * this.tileX, 1878678789 * this.tileY, (short)827)) {
            ++level;
         }

         SceneObject6 effect = new SceneObject6(client.world.getScene(-1892289862), 925166419 * this.widgetId, 0, this.repeatCount * 1286436643, level, sceneX, SceneHelper.collidesAt(sceneX, sceneY, 1286436643 * this.repeatCount, -1651235097) - this.flags * -1349387387, sceneY, this.tileX * 2033863409, this.tileX * 2033863409, 1878678789 * this.tileY, this.tileY * 1878678789, 618197007 * this.childIndex, false, 0);
         client.tileEffects.put(new SceneObjectNode(effect), this.tileX * 2033863409 << 16 | this.tileY * 1878678789);
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ExceptionWrapper with a tag naming this
         // method.
         throw ExceptionWrapper.wrapException(e, "akp.f(" + ')');
      }
   }

   @Override
   public void reset() {
      // Same steps as start.
      int sceneX = 256 + 1955979776 * this.tileX;
      int sceneY = -189134336 * this.tileY + 256;
      int level = 1286436643 * this.repeatCount;
      if(level < 3 && client.world.getTileFlags(1296453549).isBridge(2033863409 * this.tileX, 1878678789 * this.tileY, (short)827)) {
         ++level;
      }

      SceneObject6 effect = new SceneObject6(client.world.getScene(-1892289862), 925166419 * this.widgetId, 0, this.repeatCount * 1286436643, level, sceneX, SceneHelper.collidesAt(sceneX, sceneY, 1286436643 * this.repeatCount, 1714015158) - this.flags * -1349387387, sceneY, this.tileX * 2033863409, this.tileX * 2033863409, 1878678789 * this.tileY, this.tileY * 1878678789, 618197007 * this.childIndex, false, 0);
      client.tileEffects.put(new SceneObjectNode(effect), this.tileX * 2033863409 << 16 | this.tileY * 1878678789);
   }

   @Override
   public void stop() {
      // Same steps as start.
      int sceneX = 256 + 1955979776 * this.tileX;
      int sceneY = -189134336 * this.tileY + 256;
      int level = 1286436643 * this.repeatCount;
      if(level < 3 && client.world.getTileFlags(-227190616).isBridge(2033863409 * this.tileX, 1878678789 * this.tileY, (short)827)) {
         ++level;
      }

      SceneObject6 effect = new SceneObject6(client.world.getScene(-1892289862), 925166419 * this.widgetId, 0, this.repeatCount * 1286436643, level, sceneX, SceneHelper.collidesAt(sceneX, sceneY, 1286436643 * this.repeatCount, 1333657681) - this.flags * -1349387387, sceneY, this.tileX * 2033863409, this.tileX * 2033863409, 1878678789 * this.tileY, this.tileY * 1878678789, 618197007 * this.childIndex, false, 0);
      client.tileEffects.put(new SceneObjectNode(effect), this.tileX * 2033863409 << 16 | this.tileY * 1878678789);
   }

   @Override
   public void draw() {
      // Same steps as start.
      int sceneX = 256 + 1955979776 * this.tileX;
      int sceneY = -189134336 * this.tileY + 256;
      int level = 1286436643 * this.repeatCount;
      if(level < 3 && client.world.getTileFlags(2013099319).isBridge(2033863409 * this.tileX, 1878678789 * this.tileY, (short)827)) {
         ++level;
      }

      SceneObject6 effect = new SceneObject6(client.world.getScene(-1892289862), 925166419 * this.widgetId, 0, this.repeatCount * 1286436643, level, sceneX, SceneHelper.collidesAt(sceneX, sceneY, 1286436643 * this.repeatCount, 168636982) - this.flags * -1349387387, sceneY, this.tileX * 2033863409, this.tileX * 2033863409, 1878678789 * this.tileY, this.tileY * 1878678789, 618197007 * this.childIndex, false, 0);
      client.tileEffects.put(new SceneObjectNode(effect), this.tileX * 2033863409 << 16 | this.tileY * 1878678789);
   }

   TileActionSender(ByteReader buffer) {
      // The reads below follow super(buffer), so any bytes the superclass constructor consumes
      // come before the packed int.
      super(buffer);
      try {
         // tile coordinates arrive packed as x << 16 | y
         int packed = buffer.readIntSigned((byte)0);
         // The >>> 16 shift takes the high half without sign extension. A packed value of
         // 0x00120034 gives x = 18 and, through the mask, y = 52, before each is multiplied by its
         // constant.
         this.tileX = (packed >>> 16) * -879401455;
         this.tileY = -461051955 * (packed & '\uffff');
         // The unsigned byte gives 0..255 before scaling. The callbacks multiply this field again
         // to get the starting level.
         this.repeatCount = buffer.readUnsignedByte((byte)-6) * -2095353717;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "akp.<init>(" + ')');
      }
   }
}
