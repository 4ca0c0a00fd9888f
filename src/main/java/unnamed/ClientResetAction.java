/*
 * Binds two scene slots and loads a fixed camera path state into the client's shared camera
 * fields, using six shorts read once at construction. Each lifecycle hook (advance, start, stop,
 * reset, draw) runs the same sequence. It binds slots 0 and 1, writes keyframe, blend and view
 * values into client statics, sets WorldConfig.cameraMode, calls UrlOpener.updateCamera, and then
 * raises client.cameraDirty. Only advance wraps failures; the other hooks let exceptions propagate
 * as thrown.
 */
package unnamed;

public class ClientResetAction
  extends Actor
{
  final int clipY;
  public static ResourceHandle handle;
  final int viewZ;
  final int viewX;
  final int firstSlot;
  final int viewW;
  final int secondSlot;
  
  /**
   * Reads six shorts in record order: firstSlot, secondSlot, viewX, clipY, viewZ, viewW. Each read
   * takes the next value from the reader, so swapping any two reads would shift every later field.
   * Any RuntimeException from a read is rethrown wrapped with the acs.<init> label.
   */
  ClientResetAction(ByteReader reader)
  {
    super(reader);
    try
    {
      this.firstSlot = (reader.readShort(1547052981) * 360948287);
      this.secondSlot = (reader.readShort(-2000867119) * -684919073);
      this.viewX = (reader.readShort(763658586) * -446185869);
      this.clipY = (reader.readShort(577672728) * -887531671);
      this.viewZ = (reader.readShort(-1837154962) * 1780868277);
      this.viewW = (reader.readShort(194160108) * -1248781401);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "acs.<init>(" + ')');
    }
  }
  
  @Override
  public void advance(int dummy)
  {
    try
    {
      // Both slot indexes come from the record. An index outside sceneSlots throws
      // ArrayIndexOutOfBoundsException, which is caught below and rethrown with the acs.f label.
      // The first slot is bound to position 0 before the second is bound to 1.
      SessionState.sceneSlots[(-71086657 * this.firstSlot)].bind(0, -1337941636);
      SessionState.sceneSlots[(this.secondSlot * -1585691361)].bind(1, -2017515779);
      // The path starts at its beginning (camBlend 0) on keyframe table 0 (camKeyA; a camera reset
      // sets it to -1), while the view values come from the record.
      client.camKeyA = 0;
      client.cameraViewX = (this.viewX * 1251730879);
      client.camBlend = 0;
      client.cameraViewZ = (1742997517 * this.viewZ);
      client.cameraViewW = (this.viewW * 1366802863);
      client.camKeyB = 631665551;
      client.cameraClipY = (this.clipY * -434065883);
      // The mode and every camera field are written before updateCamera is called, and cameraDirty
      // is raised only after that call returns.
      WorldConfig.cameraMode = -2066839285;
      UrlOpener.updateCamera((byte)0);
      client.cameraDirty = true;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "acs.f(" + ')');
    }
  }
  
  @Override
  public void start()
  {
    // Same sequence as advance but without the try block, so a bad slot index escapes as a plain
    // ArrayIndexOutOfBoundsException.
    SessionState.sceneSlots[(-71086657 * this.firstSlot)].bind(0, 311555495);
    SessionState.sceneSlots[(this.secondSlot * -1585691361)].bind(1, -1032667337);
    client.camKeyA = 0;
    client.cameraViewX = (this.viewX * 1251730879);
    client.camBlend = 0;
    client.cameraViewZ = (1742997517 * this.viewZ);
    client.cameraViewW = (this.viewW * 1366802863);
    client.camKeyB = 631665551;
    client.cameraClipY = (this.clipY * -434065883);
    WorldConfig.cameraMode = -2066839285;
    UrlOpener.updateCamera((byte)0);
    client.cameraDirty = true;
  }
  
  @Override
  public void stop()
  {
    SessionState.sceneSlots[(-71086657 * this.firstSlot)].bind(0, -2107000530);
    SessionState.sceneSlots[(this.secondSlot * -1585691361)].bind(1, -1630047306);
    client.camKeyA = 0;
    client.cameraViewX = (this.viewX * 1251730879);
    client.camBlend = 0;
    client.cameraViewZ = (1742997517 * this.viewZ);
    client.cameraViewW = (this.viewW * 1366802863);
    client.camKeyB = 631665551;
    client.cameraClipY = (this.clipY * -434065883);
    WorldConfig.cameraMode = -2066839285;
    UrlOpener.updateCamera((byte)0);
    client.cameraDirty = true;
  }
  
  @Override
  public void reset()
  {
    SessionState.sceneSlots[(-71086657 * this.firstSlot)].bind(0, 348111386);
    SessionState.sceneSlots[(this.secondSlot * -1585691361)].bind(1, 221726025);
    client.camKeyA = 0;
    client.cameraViewX = (this.viewX * 1251730879);
    client.camBlend = 0;
    client.cameraViewZ = (1742997517 * this.viewZ);
    client.cameraViewW = (this.viewW * 1366802863);
    client.camKeyB = 631665551;
    client.cameraClipY = (this.clipY * -434065883);
    WorldConfig.cameraMode = -2066839285;
    UrlOpener.updateCamera((byte)0);
    client.cameraDirty = true;
  }
  
  @Override
  public void draw()
  {
    SessionState.sceneSlots[(-71086657 * this.firstSlot)].bind(0, 184655372);
    SessionState.sceneSlots[(this.secondSlot * -1585691361)].bind(1, -717986181);
    client.camKeyA = 0;
    client.cameraViewX = (this.viewX * 1251730879);
    client.camBlend = 0;
    client.cameraViewZ = (1742997517 * this.viewZ);
    client.cameraViewW = (this.viewW * 1366802863);
    client.camKeyB = 631665551;
    client.cameraClipY = (this.clipY * -434065883);
    WorldConfig.cameraMode = -2066839285;
    UrlOpener.updateCamera((byte)0);
    client.cameraDirty = true;
  }
}
