/*
 * Draws a tile overlay for a spawned model group once a widget's cache entry is loaded, using a
 * slot index and widget id read from a record. canRun and isReady both ask
 * ScriptOpcodes5.cacheHolder whether the entry for widgetId is loaded. Each run hook looks up the
 * SpawnState at slotIndex in SessionState.modelGroups and passes its start position, config group
 * and id, level and the widget id to SlotTable.drawTileOverlay. Two static helpers set the
 * viewport position and push an entity's modelAngleX onto a script's int stack.
 */
package unnamed;

public class WidgetSlotAction
  extends Actor
{
  final int widgetId;
  final int slotIndex;
  
  @Override
  public void advance(int dummy)
  {
    try
    {
      SpawnState localSpawnState = SessionState.modelGroups[(-891768287 * this.slotIndex)];
      // The SpawnState is read fresh on each call, so changes to modelGroups between calls are
      // picked up; the last data argument is always 0.
      SlotTable.drawTileOverlay(-1433446789 * localSpawnState.startX, localSpawnState.startY * -2061546151, -1144985051 * localSpawnState.startZ, 1011734269 * localSpawnState.config.group, -155525869 * localSpawnState.config.id, -12927847 * localSpawnState.level, 679159881 * this.widgetId, 0, -598153647);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "act.f(" + ')');
    }
  }
  
  @Override
  boolean canRun(byte dummy)
  {
    try
    {
      // lookup must return an entry; a null result throws NullPointerException, which is rethrown
      // with the act.k label.
      return ScriptOpcodes5.cacheHolder.lookup(679159881 * this.widgetId, (byte)16).isLoaded(-1263602103);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "act.k(" + ')');
    }
  }
  
  @Override
  public void reset()
  {
    // Same lookup and draw as advance, without wrapping exceptions; start, stop and draw match it.
    SpawnState localSpawnState = SessionState.modelGroups[(-891768287 * this.slotIndex)];
    SlotTable.drawTileOverlay(-1433446789 * localSpawnState.startX, localSpawnState.startY * -2061546151, -1144985051 * localSpawnState.startZ, 1011734269 * localSpawnState.config.group, -155525869 * localSpawnState.config.id, -12927847 * localSpawnState.level, 679159881 * this.widgetId, 0, -1521023734);
  }
  
  @Override
  public void start()
  {
    SpawnState localSpawnState = SessionState.modelGroups[(-891768287 * this.slotIndex)];
    SlotTable.drawTileOverlay(-1433446789 * localSpawnState.startX, localSpawnState.startY * -2061546151, -1144985051 * localSpawnState.startZ, 1011734269 * localSpawnState.config.group, -155525869 * localSpawnState.config.id, -12927847 * localSpawnState.level, 679159881 * this.widgetId, 0, -666174022);
  }
  
  @Override
  public void stop()
  {
    SpawnState localSpawnState = SessionState.modelGroups[(-891768287 * this.slotIndex)];
    SlotTable.drawTileOverlay(-1433446789 * localSpawnState.startX, localSpawnState.startY * -2061546151, -1144985051 * localSpawnState.startZ, 1011734269 * localSpawnState.config.group, -155525869 * localSpawnState.config.id, -12927847 * localSpawnState.level, 679159881 * this.widgetId, 0, -2003859097);
  }
  
  WidgetSlotAction(ByteReader reader)
  {
    super(reader);
    try
    {
      // slotIndex is read as a short before widgetId, which uses readSmartNullable; the record
      // fixes this order.
      this.slotIndex = (reader.readShort(656590232) * 1330598369);
      this.widgetId = (reader.readSmartNullable(1054043216) * -302953991);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "act.<init>(" + ')');
    }
  }
  
  @Override
  public void draw()
  {
    SpawnState localSpawnState = SessionState.modelGroups[(-891768287 * this.slotIndex)];
    SlotTable.drawTileOverlay(-1433446789 * localSpawnState.startX, localSpawnState.startY * -2061546151, -1144985051 * localSpawnState.startZ, 1011734269 * localSpawnState.config.group, -155525869 * localSpawnState.config.id, -12927847 * localSpawnState.level, 679159881 * this.widgetId, 0, -1980751571);
  }
  
  @Override
  boolean isReady()
  {
    return ScriptOpcodes5.cacheHolder.lookup(679159881 * this.widgetId, (byte)16).isLoaded(-1292677445);
  }
  
  static void setViewport(int x, int y, int dummy)
  {
    try
    {
      ClientState.viewportX = (x * -1056738231);
      ClientState.viewportY = (y * 1941388399);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "act.ab(" + ')');
    }
  }
  
  static final void pushCurrentValue(ScriptState state, int dummy)
  {
    try
    {
      EntityState localEntityState = (state.useSecondary?state.secondaryRef:state.primaryRef).entity;
      // Grows the stack size first, then writes at the new top index minus one, so the pushed
      // value lands in the slot just added.
      state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (-1689461837 * localEntityState.modelAngleX);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw ExceptionWrapper.wrapException(localRuntimeException, "act.qz(" + ')');
    }
  }
}
