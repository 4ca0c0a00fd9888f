/*
 * Runs an actor script for the node stored under a fixed key, from any of six boolean overrides.
 * Each override looks up client.nodeTable with widgetKey times 1871752185. When a ReferenceNode is
 * found, it calls InputHandler.runScriptWithTarget with LayerKind.actorTarget, the inherited width
 * times -902148069, -1, the node's value as an Actor2 and the key, then returns true. Otherwise it
 * returns false without making the call. The overrides differ only in the final int argument, and
 * each runs the script as a side effect even though its name reads as a query.
 */
package unnamed;

public class WidgetActionTask extends WidgetBase {
  final int widgetKey;


  /**
   * key is stored times 1173890633, and each lookup multiplies the field by 1871752185.
   */
  public WidgetActionTask(int x, int y, int key) {
    super(x, y);
    try {
      widgetKey = 1173890633 * key;
    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"anb.<init>(" + ')');
    }
  }

  @Override
  public boolean isInteractive() {
    // A node value that is not an Actor2 throws ClassCastException at the cast. Only isEnabledAt
    // wraps such failures through ExceptionWrapper.
    ReferenceNode node = (ReferenceNode)client.nodeTable.findKeyed(widgetKey * 1871752185);
    if(null != node) {
      InputHandler.runScriptWithTarget(LayerKind.actorTarget, width * -902148069, -1, (Actor2)node.value, 1871752185 * widgetKey, 1569349584);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isEnabledAt(int unused) {
    try{
        ReferenceNode node = (ReferenceNode)client.nodeTable.findKeyed(widgetKey * 1871752185);
        if(null != node) {
            InputHandler.runScriptWithTarget(LayerKind.actorTarget, width * -902148069, -1, (Actor2)node.value, 1871752185 * widgetKey, -520610958);
            return true;
        } else {
            return false;
        }
    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"anb.m(" + ')');
    }
  }

  @Override
  public boolean isFocusable() {
    ReferenceNode node = (ReferenceNode)client.nodeTable.findKeyed(widgetKey * 1871752185);
    if(null != node) {
      InputHandler.runScriptWithTarget(LayerKind.actorTarget, width * -902148069, -1, (Actor2)node.value, 1871752185 * widgetKey, 1153828667);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isDirty() {
    ReferenceNode node = (ReferenceNode)client.nodeTable.findKeyed(widgetKey * 1871752185);
    if(null != node) {
      InputHandler.runScriptWithTarget(LayerKind.actorTarget, width * -902148069, -1, (Actor2)node.value, 1871752185 * widgetKey, -1152333072);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isVisible() {
    ReferenceNode node = (ReferenceNode)client.nodeTable.findKeyed(widgetKey * 1871752185);
    if(null != node) {
      InputHandler.runScriptWithTarget(LayerKind.actorTarget, width * -902148069, -1, (Actor2)node.value, 1871752185 * widgetKey, -1817097176);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean isSelectable() {
    ReferenceNode node = (ReferenceNode)client.nodeTable.findKeyed(widgetKey * 1871752185);
    if(null != node) {
      InputHandler.runScriptWithTarget(LayerKind.actorTarget, width * -902148069, -1, (Actor2)node.value, 1871752185 * widgetKey, -916241732);
      return true;
    } else {
      return false;
    }
  }
}
