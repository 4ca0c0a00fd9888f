/*
 * Keeps the page tables of an EffectManager in step with stream events. onInit, onAttach and
 * onRemove ignore a null stream and otherwise delete the page keyed by the stream's readUnsigned
 * value. onStart, onMove and onResize queue the stream on the pending view and then store it by
 * page index. The two static helpers are unrelated: one begins a component drag and one pushes an
 * entity action string for scripts.
 */
package unnamed;

class ProcessingListener implements StateListener2 {
   /**
    * The EffectManager whose pending view, page table and small-page table these callbacks change.
    */
   final EffectManager effectManager;

   /**
    * A null stream is ignored. Otherwise the page keyed by the stream's readUnsigned value is
    * removed.
    */
   @Override
   public void onInit(Streamable stream) {
      if(null == stream) {
         return;
      } else {
         this.effectManager.getPages(-27387142).removeByKey(stream.readUnsigned((byte) -58));
      }
   }

   @Override
   public void onAttach(Streamable stream, int position) {
      try {
         if(null == stream) {
            return;
         } else {
            this.effectManager.getPages(-615569227).removeByKey(stream.readUnsigned((byte) -55));
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "eh.f(" + ')');
      }
   }

   /**
    * The stream is queued on the pending view first. It is then stored as a single entry in the
    * small-page table, or in the main page table with a size taken from nextIndex. onMove and
    * onResize repeat these steps but do not wrap exceptions.
    */
   @Override
   public void onStart(Streamable stream, int position, int pageIndex, boolean smallPage, int flags) {
      try {
         this.effectManager.getPendingView(386086244).add(stream);
         if(smallPage) {
            this.effectManager.getSmallPages(1789364991).putSingle(stream, pageIndex);
         } else {
            this.effectManager.getPages(-1364557689).putWithSize(stream, pageIndex, stream.nextIndex((byte) -52), -568347039);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "eh.m(" + ')');
      }
   }

   @Override
   public void onRemove(Streamable stream) {
      if(null == stream) {
         return;
      } else {
         this.effectManager.getPages(-1587573037).removeByKey(stream.readUnsigned((byte) 3));
      }
   }

   ProcessingListener(EffectManager effectManager) {
      this.effectManager = effectManager;
   }

   @Override
   public void onMove(Streamable stream, int position, int pageIndex, boolean smallPage) {
      this.effectManager.getPendingView(386086244).add(stream);
      if(smallPage) {
         this.effectManager.getSmallPages(-1249565645).putSingle(stream, pageIndex);
      } else {
         this.effectManager.getPages(2022191954).putWithSize(stream, pageIndex, stream.nextIndex((byte) -41), 611186884);
      }

   }

   @Override
   public void onResize(Streamable stream, int position, int pageIndex, boolean smallPage) {
      this.effectManager.getPendingView(386086244).add(stream);
      if(smallPage) {
         this.effectManager.getSmallPages(102848634).putSingle(stream, pageIndex);
      } else {
         this.effectManager.getPages(-710932274).putWithSize(stream, pageIndex, stream.nextIndex((byte) 14), -949834813);
      }

   }

   public static final void initClientSession(EntityState entity, int x, int y, int dummy) {
      try {
         // A new drag starts only when none is in progress, input is not blocked, and the entity
         // is non-null and has options. Otherwise all drag state is left untouched.
         if(null == client.draggedComponent && !ClientState.blocked) {
            if(null != entity && Shader.hasAnyOptions(entity, 1537957167)) {
               client.draggedComponent = entity;
               client.dragContainer = ValueSetOp.resolveParent(entity, 1571329506);
               client.dragOffsetX = x * 639672153;
               client.dragOffsetY = y * 2134127155;
               // Resetting the drag's tick counter and its moved flag makes the new drag wait out
               // dragDeadTime and dragDeadZone afresh.
               MinimapState.dragCycle = 0;
               client.dragMoved = false;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "eh.le(" + ')');
      }
   }

   /**
    * useSecondary decides whether the entity comes from the secondary or the primary reference.
    * The popped index is one-based, so 1 selects actions[0]. A null action array, an index past
    * its end or a null entry pushes an empty string instead.
    */
   static final void pushLocalString(ScriptState stack, byte dummy) {
      try {
         EntityState entity = (stack.useSecondary?stack.secondaryRef:stack.primaryRef).entity;
         int index = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         if(null != entity.actions && index - 1 < entity.actions.length && null != entity.actions[index - 1]) {
            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = entity.actions[index - 1];
         } else {
            stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "eh.qm(" + ')');
      }
   }
}
