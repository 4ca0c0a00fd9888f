/*
 * Queues a network message built from a fixed record and the current frame, and handles failures
 * while processing server packets. Each lifecycle hook passes the same arguments to
 * ResourceCache.queueNetworkMessage: the frame counter, baseX, gridY, a collision flag from
 * SceneHelper.collidesAt at that same position and frame, count, gridX and the message.
 * handleLoadFailure runs one packet step. It turns I/O errors into a detach or a reconnect, and
 * any other exception into a logged report followed by logout.
 */
package unnamed;

import java.io.IOException;

public class MessageAction
  extends Actor
{
  final int gridX;
  final int gridY;
  final int baseX;
  final String message;
  final int count;
  public static Archive pendingRequest;
  
  @Override
  public void advance(int dummy)
  {
    try
    {
      // collidesAt gets the same x, y and frame that are sent with the message, so the flag
      // describes the queued position. The x here is baseX, while gridX is passed separately after
      // count.
      ResourceCache.queueNetworkMessage(RegionData.frameCounter * 741957629, 512117397 * this.baseX, this.gridY * 1576726509, SceneHelper.collidesAt(this.baseX * 512117397, this.gridY * 1576726509, RegionData.frameCounter * 741957629, 362355612), -885337451 * this.count, this.gridX * -1278263329, this.message, (byte)0);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "acu.f(" + ')');
    }
  }
  
  @Override
  public void reset()
  {
    ResourceCache.queueNetworkMessage(RegionData.frameCounter * 741957629, 512117397 * this.baseX, this.gridY * 1576726509, SceneHelper.collidesAt(this.baseX * 512117397, this.gridY * 1576726509, RegionData.frameCounter * 741957629, 1571413293), -885337451 * this.count, this.gridX * -1278263329, this.message, (byte)0);
  }
  
  /**
   * Reads in record order: short baseX, short gridY, the message string, a signed int gridX, then
   * short count. The order is fixed because each read continues where the previous one stopped.
   */
  MessageAction(ByteReader reader)
  {
    super(reader);
    try
    {
      this.baseX = (reader.readShort(-1190826036) * -1667026755);
      this.gridY = (reader.readShort(-417295603) * -1967208987);
      this.message = reader.readString(-26601221);
      this.gridX = (reader.readIntSigned((byte)0) * 988888095);
      this.count = (reader.readShort(536086103) * 1148086461);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "acu.<init>(" + ')');
    }
  }
  
  @Override
  public void stop()
  {
    ResourceCache.queueNetworkMessage(RegionData.frameCounter * 741957629, 512117397 * this.baseX, this.gridY * 1576726509, SceneHelper.collidesAt(this.baseX * 512117397, this.gridY * 1576726509, RegionData.frameCounter * 741957629, -2083684312), -885337451 * this.count, this.gridX * -1278263329, this.message, (byte)0);
  }
  
  @Override
  public void draw()
  {
    ResourceCache.queueNetworkMessage(RegionData.frameCounter * 741957629, 512117397 * this.baseX, this.gridY * 1576726509, SceneHelper.collidesAt(this.baseX * 512117397, this.gridY * 1576726509, RegionData.frameCounter * 741957629, -897834885), -885337451 * this.count, this.gridX * -1278263329, this.message, (byte)0);
  }
  
  @Override
  public void start()
  {
    ResourceCache.queueNetworkMessage(RegionData.frameCounter * 741957629, 512117397 * this.baseX, this.gridY * 1576726509, SceneHelper.collidesAt(this.baseX * 512117397, this.gridY * 1576726509, RegionData.frameCounter * 741957629, -1522255853), -885337451 * this.count, this.gridX * -1278263329, this.message, (byte)0);
  }
  
  /**
   * Returns whatever handleServerPacket reports when it completes normally. An IOException yields
   * false after detaching the target if gameState reads 7, and otherwise true after
   * scriptReconnect. Any other exception is logged with a report and triggers logout, and then the
   * method returns true.
   */
  static final boolean handleLoadFailure(PacketWriter writer, byte dummy)
  {
    try
    {
      try
      {
        if (SpawnQueueRenderer.handleServerPacket(writer, -1361311571)) {
          return true;
        }
        return false;
      }
      catch (IOException localIOException)
      {
        if (7 == client.gameState * 462140083)
        {
          writer.detachTarget((byte)-6);
          return false;
        }
        ObjectNode2.scriptReconnect(-1492187625);
        return true;
      }
      catch (Exception localException)
      {
        // Build a diagnostic report of the pending packets, position and buffer contents
        Coordinate2 localCoordinate2 = client.worldView.getBase(1877690028);
        // Each packet type id is replaced by -1 when that type is null, so building the report
        // never dereferences a missing type.
        String report = (null != writer.packetType ? writer.packetType.id : -1) + TextConstants.separator + (null != writer.lastPacketType ? writer.lastPacketType.id : -1) + TextConstants.separator + (null != writer.secondLastPacketType ? writer.secondLastPacketType.id : -1) + " " + -699531453 * writer.packetSize + TextConstants.separator;
        report = report + (localCoordinate2.tileX * -474761043 + GameEngine.pool.pathX[0]) + TextConstants.separator + (GameEngine.pool.pathY[0] + localCoordinate2.tileY * -1616002341) + " ";
        // At most 50 buffer bytes are listed: a packetSize of 120 gives bytes 0 to 49, and a
        // packetSize of 3 gives bytes 0 to 2.
        for (int i = 0; (i < -699531453 * writer.packetSize) && (i < 50); i++) {
          report = report + writer.packetBuffer.data[i] + TextConstants.separator;
        }
        ErrorReporter.logError(report, localException, -743466);
        Opcodes.logout(false, (byte)25);
      }
      return true;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "acu.jq(" + ')');
    }
  }
  
  static final void invokeScriptCallback(ScriptState state, byte dummy)
  {
    try
    {
      WidgetRef localWidgetRef = state.useSecondary?state.secondaryRef:state.primaryRef;
      // Always passes true and 1 for whichever reference useSecondary selects.
      RenderSettings.applyLocation(localWidgetRef.entity, localWidgetRef.context, true, 1, state, (short)3156);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "acu.hi(" + ')');
    }
  }
}
