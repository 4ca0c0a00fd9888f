/*
 * Runs an object script for the world object that its context resolves, from any of six boolean
 * overrides. Each override asks context.findObject, passing a different int. On a non-null
 * WorldObject it calls Graphics2.runObjectScript with LayerKind.objectTarget, the inherited width
 * times -902148069, -1, the context and the object, and returns true. A null result returns false
 * and runs nothing. Because the lookup repeats on every call, the outcome follows the context's
 * state at that moment, and a script runs each time a call finds an object.
 */
package unnamed;

public class WidgetVarTask extends WidgetBase {
  final CameraPosY context;

    @Override
    public boolean isInteractive() {
    WorldObject worldObject = this.context.findObject(-116938057);
    if(null != worldObject) {
      Graphics2.runObjectScript(LayerKind.objectTarget, width * -902148069, -1, this.context, worldObject, -242097964);
      return true;
    } else {
      return false;
    }
  }

  /**
   * context is kept as given; a null one makes every override throw NullPointerException at
   * findObject.
   */
  public WidgetVarTask(int x, int y, CameraPosY context) {
    super(x, y);
    try{
        this.context = context;
    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"ani.<init>(" + ')');
    }
  }

    @Override
    public boolean isDirty() {
        WorldObject worldObject = this.context.findObject(690684559);
        if(null != worldObject) {
            Graphics2.runObjectScript(LayerKind.objectTarget, width * -902148069, -1, this.context, worldObject, -1296011132);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isFocusable() {
        WorldObject worldObject = this.context.findObject(-1977219771);
        if(null != worldObject) {
            Graphics2.runObjectScript(LayerKind.objectTarget, width * -902148069, -1, this.context, worldObject, -706549516);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isEnabledAt(int unused) {
        // Only isEnabledAt wraps runtime failures from findObject or the script call through
        // ExceptionWrapper.
        try{
            WorldObject worldObject = this.context.findObject(1463047332);
            if(null != worldObject) {
                Graphics2.runObjectScript(LayerKind.objectTarget, width * -902148069, -1, this.context, worldObject, -1001739015);
                return true;
            } else {
                return false;
            }
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrapException(e,"ani.m(" + ')');
        }
    }

    @Override
    public boolean isVisible() {
        WorldObject worldObject = this.context.findObject(-203805298);
        if(null != worldObject) {
            Graphics2.runObjectScript(LayerKind.objectTarget, width * -902148069, -1, this.context, worldObject, 52201968);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSelectable() {
        WorldObject worldObject = this.context.findObject(1626661970);
        if(null != worldObject) {
            Graphics2.runObjectScript(LayerKind.objectTarget, width * -902148069, -1, this.context, worldObject, -2058217056);
            return true;
        } else {
            return false;
        }
    }
}
