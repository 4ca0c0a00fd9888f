/*
 * Maps two request states, disabledState and enabledState, from an int id and back, and holds
 * static helpers that the script interpreter and client call. The three lookups are identical and
 * return null for any id other than the two states. The script helpers pop their arguments from
 * ScriptState's int stack and push results back onto it. Other helpers clear a cached slot entry,
 * start a worker thread, and move a component to the front of its sibling order. That reordering
 * works on the parent's siblings array when the component has a parent, and otherwise on the
 * frame's top-level widget copy.
 */
package unnamed;

public class RequestState {
    /** The screen modes worth offering, smallest first; built once (see Alignment2.getDisplayModes). */
    static WorldEntry[] pendingWidgets;
    /** The ping of the game server the next performance report carries (ConfigDefinition.processGameTick); null between reports. */
    static ScriptOps11 pendingRequest;

   /**
    * Assigned in the static block below, which runs after disabledState's initializer during class
    * initialisation, so both states exist before any lookup can run.
    */
   static final RequestState enabledState;
   static final RequestState disabledState = new RequestState(0);
   /**
    * Stored already multiplied by the constructor's constant; the lookups multiply it by a second
    * constant before comparing, so compare raw ids only through them.
    */
   final int id;


   static AreaMapping[] currentMapRegions;

   static {
      enabledState = new RequestState(1);
   }

   /**
    * Matches nstate against disabledState first, then enabledState, and returns null for any other
    * value; forId and fromId below repeat this exactly.
    */
   public static RequestState byId(int nstate) {

      if (-1324227357 * disabledState.id == nstate)
         return disabledState;
      else return nstate == enabledState.id * -1324227357 ? enabledState : null;

   }

   public static RequestState forId(int nstate) {

      if (-1324227357 * disabledState.id == nstate)
         return disabledState;
      else return nstate == enabledState.id * -1324227357 ? enabledState : null;

   }

   public static RequestState fromId(int nstate) {

      if (-1324227357 * disabledState.id == nstate)
         return disabledState;
      else return nstate == enabledState.id * -1324227357 ? enabledState : null;

   }

   RequestState(int id) {
      try {
         this.id = 1451917515 * id;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.<init>(" + ')');
      }
   }






   /**
    * Pops one int. Its high 16 bits index ParamTypes.groups, and the whole value also goes
    * through ParamUtil.lookupEntry.
    */
   static final void runScriptOp(ScriptState stack, int dummy) {
      try {
         int builtin = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         ActionType.setPathAndFlags(ParamUtil.lookupEntry(builtin, 649845557), ParamTypes.groups[builtin >> 16], stack, 2038233103);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.nj(" + ')');
      }
   }

   public static WorldState getCurrentWorldState(byte dummy) {
      try {
         // Falls back to WorldState.defaultState, so a null WorldState.current is never returned.
         return null == WorldState.current ? WorldState.defaultState : WorldState.current;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.r(" + ')');
      }
   }

   static void resetCache(int cursor, boolean removeEntry, int dummy) {
      try {
         // A null entry means there is nothing to reset and the method returns quietly.
         Spans slot = CollisionCache.lookupCachedEntry(cursor, removeEntry, (byte) -99);
         if (slot == null) {
            return;
         }

         // Every index of slotIds is cleared together with the same index of slotCounts, so
         // slotCounts must be at least as long as slotIds.
         for (int i = 0; i < slot.slotIds.length; i++) {
            slot.slotIds[i] = -1;
            slot.slotCounts[i] = 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.w(" + ')');
      }

   }

   static final void popIntoComponent(EntityState data, ScriptContext frame, ScriptState stack, int dummy) {
      try {
         // Pops one int into transparency. markRegionLoaded runs after this assignment, so it sees the
         // new value.
         data.transparency = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] * 1517874295;
         ItemWarning.markRegionLoaded(data, (byte) 97);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.cb(" + ')');
      }
   }

   static final void binaryOp(ScriptState stack, int dummy) {
      try {
         // Drops the stack top by two entries at once, then reads them bottom first (a is the
         // lower one, b the one above it), and pushes a single result in their place.
         stack.intStackSize -= -1458408678;
         int a = stack.intStack[stack.intStackSize * -1503809211];
         int b = stack.intStack[stack.intStackSize * -1503809211 + 1];
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = AbstractSprite.getFrameValue(a, b, false, -1361808810);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.uu(" + ')');
      }
   }

   static void flushPending(int dummy) {
      try {
         ProtocolConstants.spriteCache.resetChecked(1275949640);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.m(" + ')');
      }
   }

   static void startNetworkThread(int dummy) {
      try {
         // Without a fallback hook no worker is created and no thread starts.
         if (null != Platform.fallbackHook) {
            LoadingScreen.worker = new WidgetRegistry();
            LoadingScreen.worker
                    .update(GameLoader.startTick * 8259310120801235375L, Platform.fallbackHook.kindA.forLanguage(ScriptConstants.language, -2108777404),
                            Platform.fallbackHook.kindA.forLanguage(ScriptConstants.language, -357755166), Platform.fallbackHook.indexA * -987972517, Platform.fallbackHook, -2029970930);
            // The worker runs on its own thread, named by the empty string, after update has given
            // it its start tick, language strings and the hook.
            ConsoleCommands.thread = new Thread(LoadingScreen.worker, "");
            ConsoleCommands.thread.start();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.k(" + ')');
      }

   }

   static void moveToFront(ScriptContext frame, EntityState component, byte dummy) {
      try {
         if (component != null) {
            // Holds the component's position in its parent's children array, not a parent id; -1
            // sends it down the top-level branch instead.
            int parent = component.childIndex * -1110741519;
            if (parent != -1) {
               int opHandlerIndex = component.parentId * -1865964795 & 65535;
               EntityState mainComponent = frame.widgets[opHandlerIndex];
               if (mainComponent != null) {
                  // While siblings is still the same array object as children, a fresh array is
                  // built so children keeps its order; e.g. children [A,B,C,D] with C at 2 gives
                  // siblings [C,A,B,D].
                  if (mainComponent.children == mainComponent.siblings) {
                     mainComponent.siblings = new EntityState[mainComponent.children.length];
                     mainComponent.siblings[0] = component;
                     System.arraycopy(mainComponent.children, 0, mainComponent.siblings, 1, parent);
                     System.arraycopy(mainComponent.children, parent + 1, mainComponent.siblings, 1 + parent, mainComponent.children.length - parent - 1);
                  } else {
                     int i;
                     // Linear search for the component in the existing sibling order; if it is
                     // absent nothing changes.
                     for (i = 0; i < mainComponent.siblings.length && mainComponent.siblings[i] != component; i++) ;

                     if (i >= mainComponent.siblings.length) {
                        return;
                     }

                     // Shifts the entries before index i one place right, overwriting the
                     // component's old slot, so the relative order of the rest is kept.
                     System.arraycopy(mainComponent.siblings, 0, mainComponent.siblings, 1, i);
                     mainComponent.siblings[0] = component;
                  }

               }
            } else {
               // Top-level components are reordered in place inside the array this call returns,
               // with the same search-and-shift as above.
               EntityState[] siblings = frame.copyWidgetsOnce((byte) 1);

               int i;
               for (i = 0; i < siblings.length && component != siblings[i]; i++) ;

               if (i >= siblings.length) {
                  return;
               }

               System.arraycopy(siblings, 0, siblings, 1, i);
               siblings[0] = component;
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gu.a(" + ')');
      }
   }

   /** Same as getCurrentWorldState, under the name the script op TextDefinition.pushStackValue calls. */
   static WorldState getCurrent(byte dummy) {
      return getCurrentWorldState(dummy);
   }
}
