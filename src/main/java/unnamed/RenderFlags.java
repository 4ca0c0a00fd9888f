package unnamed;

/**
 * Three stateless instances, told apart only by reference.
 */
public class RenderFlags {
   static final RenderFlags KIND_FIRST;
   static final RenderFlags KIND_SECOND;
   static final RenderFlags KIND_THIRD;
   /** Cleared when the scene is reloaded (ObjectDefinition.reloadScene); set by refresh. */
   static boolean dirty;

   /**
    * Marks the flag the scene reload clears (MapIndex.setClientState, on a switch to state 15 or
    * 10, after the reload a switch to 10 runs). Nothing in the code reads it.
    */
   static void refresh(int guard) {
      dirty = true;
   }


   RenderFlags() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "io.<init>(" + ')');
      }
   }

   static {
      KIND_FIRST = new RenderFlags();
      KIND_SECOND = new RenderFlags();
      KIND_THIRD = new RenderFlags();
   }

   /** The variable reader over a record store a script selected (bound under ActionType.CAST). */
   static ValueAccessor encode(RecordStore store, int guard) {
      try {
         return new VarValueReader(store);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "io.encode(" + ')');
      }
   }

   /** Same as encode. */
   static ValueAccessor resolve(RecordStore store, int guard) {
      return encode(store, guard);
   }

   /** Same as encode (Container2.pushSceneContext binds the other shared store through it). */
   static ValueAccessor createHandle(RecordStore store, int guard) {
      return encode(store, guard);
   }

   /** Projection kind 0, the default of a SceneNode. */
   static final RenderFlags PERSPECTIVE = KIND_FIRST;

    static void runOpcode184(ScriptState state, byte guard) {
        try {
            SceneUtil.popInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "renderflags.c184(" + ')');
        }
    }

    static void runOpcode288(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            PacketKind.pushColorFromRgb(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "renderflags.c288(" + ')');
        }
    }

    static void runOpcode336(ScriptState state, short guard) {
        try {
            Transition.pushBoolResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "renderflags.c336(" + ')');
        }
    }

    static void runOpcode870(ScriptState state, int guard) {
        try {
            SlotTable2.runTextSettingCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "renderflags.c870(" + ')');
        }
    }
}
