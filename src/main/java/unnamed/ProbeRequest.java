/*
 * A widget whose six boolean state checks each poll the DefinitionLoader given at construction.
 * When a check gets an ItemQueue back, it runs that queue as a script in the active graphics mode
 * and answers true; a null poll answers false. Two static handlers work on the client script's int
 * stack.
 */
package unnamed;

public class ProbeRequest extends WidgetBase {

   /**
    * Polled by each boolean check; each non-null result is run at once rather than kept.
    */
   final DefinitionLoader source;

   public ProbeRequest(int first, int second, DefinitionLoader source) {
      super(first, second);
      try {
         this.source = source;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ana.<init>(").append(')').toString());
      }
   }

   @Override
   public boolean isVisible() {
      ItemQueue queue = this.source.poll(1722080536);
      if(queue != null) {
         // The widget's width, read through -902148069, goes to the script run with -1 alongside.
         Packet.runScript(GraphicsMode.activeMode, -902148069 * this.width, -1, queue, -832143919);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isEnabledAt(int unused) {
      try {
         ItemQueue queue = this.source.poll(1985930606);
         if(queue != null) {
            Packet.runScript(GraphicsMode.activeMode, -902148069 * this.width, -1, queue, -832143919);
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ana.m(").append(')').toString());
      }
   }

   @Override
   public boolean isInteractive() {
      ItemQueue queue = this.source.poll(2144323065);
      if(queue != null) {
         Packet.runScript(GraphicsMode.activeMode, -902148069 * this.width, -1, queue, -832143919);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isFocusable() {
      ItemQueue queue = this.source.poll(1407826501);
      if(queue != null) {
         Packet.runScript(GraphicsMode.activeMode, -902148069 * this.width, -1, queue, -832143919);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isSelectable() {
      ItemQueue queue = this.source.poll(1374415433);
      if(queue != null) {
         Packet.runScript(GraphicsMode.activeMode, -902148069 * this.width, -1, queue, -832143919);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isDirty() {
      ItemQueue queue = this.source.poll(1367376456);
      if(queue != null) {
         Packet.runScript(GraphicsMode.activeMode, -902148069 * this.width, -1, queue, -832143919);
         return true;
      } else {
         return false;
      }
   }

   static final void processObject(ScriptState state, byte unused) {
      try {
         // Pops the widget id.
         state.intStackSize -= 1418279309;
         int widgetId = state.intStack[state.intStackSize * -1503809211];
         WidgetBase widget = (WidgetBase)client.subInterfaces.findKeyed(widgetId);
         // Nested widgets are updated only when the height, read through 196401611, equals 3; ids
         // not found in the sub-interfaces are ignored.
         if(null != widget && 196401611 * widget.height == 3) {
            UiConstants.updateNestedWidgets(widget, true, true, -951664021);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ana.ta(").append(')').toString());
      }
   }

   static final void pushArrayElement(ScriptState state, byte unused) {
      try {
         // Lowers the size by two steps of 1418279309 (2 × 1418279309 wraps to -1458408678 in 32
         // bits), so two values come off, with index being the one above entryId.
         state.intStackSize -= -1458408678;
         int entryId = state.intStack[-1503809211 * state.intStackSize];
         int index = state.intStack[1 + -1503809211 * state.intStackSize];
         // Pushes the element at index of that entry's values array.
         state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = AppletUtil.hostCache.getEntry(entryId, -1893075003).values[index];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ana.aes(").append(')').toString());
      }
   }
}
