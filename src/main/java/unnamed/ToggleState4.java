/*
 * Wraps a fixed int as an IntSource, with ZERO and ONE as the shared instances, and derives every
 * serial id from the stored value. The class also holds reconnectSession, which replaces the
 * rendering context with one for a given mode. Before switching it can draw a message with a
 * temporary context. If a nonzero mode fails, it falls back recursively to the mode stored in the
 * options. Each switch that completes records the mode, rebuilds the scene and flags a redraw.
 */
package unnamed;

public class ToggleState4 implements IntSource {

   final int value;
   public static final ToggleState4 ONE;
   public static final ToggleState4 ZERO = new ToggleState4(0);


   static {
      ONE = new ToggleState4(1);
   }

   @Override
   public int getSerialId(byte guard) {
      try {
         return this.value * 609430931;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yi.f(" + ')');
      }
   }

   ToggleState4(int value) {
      try {
         this.value = value * 1655699611;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yi.<init>(" + ')');
      }
   }

   @Override
   public int serialIdValue() {
      return this.value * 609430931;
   }

   @Override
   public int serialId() {
      return this.value * 609430931;
   }

   public static void reconnectSession(int mode, String message, boolean persist, int guard) {
      try {
         // Mode 0 goes to the else branch, which has no probe and no fallback. Every other mode
         // takes the guarded path with recovery.
         if(0 != mode) {
            GfxContext previous = null;
            if(null != message) {
               // With a message, a temporary mode-0 context draws it over a letterbox, and
               // previous keeps that context until it is restored.
               previous = RasterizerFactory.create(0, ActionTextResolver.canvas, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, ScriptOps11.sharedRef, 0, 1684014393);
               previous.setSize(1, 0);
               TextMeasurer fontStream = PendingRequest.openStream(KeyedEntry.sharedStore, FontConfig.secondaryFontId * -863414477, 0, -615164222);
               RenderPass pass = previous.createPass(fontStream, SpriteDecoder2.loadFrames(WidgetMenu.sharedCache, -863414477 * FontConfig.secondaryFontId, 0), true);
               LetterboxRenderer.drawLetterbox(76440426);
               EventDispatcher.showMessage(message, true, previous, pass, fontStream, (byte) -98);

               // A failure during restore is swallowed so it cannot stop the switch. previous is
               // set to null only when the restore succeeds.
               try {
                  previous.restoreState(1795076580);
                  previous = null;
               } catch (Throwable ignored) {
                  ;
               }
            }

            try {
               try {
                  // The session is cleared and System.gc, which only requests a collection, runs
                  // before the new context is created.
                  SessionUtil.clearSession((byte) -29);
                  System.gc();
                  // One new context is stored in Category.chatLoader, ArrayFormatter.toolkit and
                  // ChatState.chatLoader. Its option argument is npcStateCopy doubled.
                  Category.chatLoader = ArrayFormatter.toolkit = RasterizerFactory.create(mode, ActionTextResolver.canvas, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, ScriptOps11.sharedRef, ObjectDefinition.options.npcStateCopy.getValue(-58795070) * 2, -121549888);
                  ChatState.chatLoader = Category.chatLoader;
                  if(Category.chatLoader.isInitialized()) {
                     boolean largeBuffer = true;

                     // largeBuffer stays true if reading hostProfile throws. Otherwise it is true
                     // only when the reported maximum memory exceeds 256.
                     try {
                        largeBuffer = -1373579517 * ParamTypes.hostProfile.maxMemory > 256;
                     } catch (Throwable ignored) {
                        ;
                     }

                     PacketUtil texture;
                     if(largeBuffer) {
                        // Getting and then releasing a texture of the chosen size tests the new
                        // context. If this throws, it reaches the recovery catch just as a failed
                        // create would.
                        texture = Category.chatLoader.getTexture(146800640);
                     } else {
                        texture = Category.chatLoader.getTexture(104857600);
                     }

                     Category.chatLoader.releaseTexture(texture);
                  }
               } catch (Throwable error) {
                  // Modes 1 and 3 queue a TYPE_3 or TYPE_4 action before recovery, and other modes
                  // queue nothing.
                  switch(mode) {
                  case 1:
                     Level.queueAction(ActionType2.TYPE_3, (short) 5890);
                     break;
                  case 3:
                     Level.queueAction(ActionType2.TYPE_4, (short) 5890);
                  }

                  // A RenderException also sets npcState and npcStateCopy to zero, so the retried
                  // create gets 0 * 2 = 0 as its option argument.
                  if(error instanceof RenderException) {
                     ObjectDefinition.options.npcState.setValue(0, (byte) -109);
                     ObjectDefinition.options.npcStateCopy.setValue(0, (byte) -56);
                  }

                  // The fallback mode is read from friendStateCopy before that setting is reset to
                  // 0.
                  int fallbackMode = ObjectDefinition.options.friendStateCopy.getValue(1696053476);
                  ObjectDefinition.options.updateSetting(ObjectDefinition.options.friendStateCopy, 0, (byte) -98);
                  if(null != previous) {
                     try {
                        previous.restoreState(304223800);
                        previous = null;
                     } catch (Throwable ignored) {
                        ;
                     }
                  }

                  SessionUtil.clearSession((byte) -73);
                  System.gc();
                  // retry with the renderer setting that was active before
                  reconnectSession(fallbackMode, message, persist, -1090941881);
                  if(null != previous) {
                     try {
                        previous.restoreState(-557944035);
                     } catch (Throwable ignored) {
                        ;
                     }
                  }

                  // The method returns after the recursive call, so the settings and scene refresh
                  // below run only inside that call.
                  return;
               }
            } catch (Throwable error) {
               if(null != previous) {
                  try {
                     previous.restoreState(1659165987);
                  } catch (Throwable ignored) {
                     ;
                  }
               }

               throw error;
            }

            if(null != previous) {
               try {
                  previous.restoreState(-1084640181);
               } catch (Throwable ignored) {
                  ;
               }
            }
         } else {
            // Mode 0 creates the context directly and draws any message with that same context.
            Category.chatLoader = ArrayFormatter.toolkit = RasterizerFactory.create(0, ActionTextResolver.canvas, TimedValueTable.sharedRegistry, ScriptOps3.cachedState, ScriptOps11.sharedRef, ObjectDefinition.options.npcStateCopy.getValue(616213119) * 2, 681354795);
            ChatState.chatLoader = Category.chatLoader;
            if(message != null) {
               Category.chatLoader.setSize(1, 0);
               TextMeasurer fontStream = PendingRequest.openStream(KeyedEntry.sharedStore, -863414477 * FontConfig.secondaryFontId, 0, -819402521);
               RenderPass pass = Category.chatLoader.createPass(fontStream, SpriteDecoder2.loadFrames(WidgetMenu.sharedCache, FontConfig.secondaryFontId * -863414477, 0), true);
               LetterboxRenderer.drawLetterbox(76440426);
               EventDispatcher.showMessage(message, true, Category.chatLoader, pass, fontStream, (byte) -62);
            }
         }

         // The flag always ends up as !persist, but the order changes. When persisting it is
         // cleared before updateSetting stores the mode; otherwise it is set after.
         if(persist) {
            ObjectDefinition.options.setFlag(ObjectDefinition.options.friendStateCopy, !persist, 118521102);
         }

         ObjectDefinition.options.updateSetting(ObjectDefinition.options.friendStateCopy, mode, (byte) -104);
         if(!persist) {
            ObjectDefinition.options.setFlag(ObjectDefinition.options.friendStateCopy, !persist, 1336848401);
         }

         // Runs after every successful switch. It rebuilds the scene, resets the environment,
         // clears queued redraws and forces a redraw.
         DisplayState.refresh(-1498559750);
         Category.chatLoader.setCapacity(20000);
         Category.chatLoader.setBatchSize(32);
         // The minimap's chunk flags are cleared before the rebuild queues the region for the job
         // queue's worker, whose decoders write them.
         Widget2.resetVisibility(1798991277);
         client.scene.rebuild(-22876933);
         // The inventoryState option is applied only when the new context reports this capability.
         if(Category.chatLoader.hasCapability()) {
            PendingRequest.applyOption(ObjectDefinition.options.inventoryState.getStoredValue((byte) 9) == 1, (byte) 71);
         }

         client.scene.setActive(true, -1614922319);
         client.scene.getLighting((byte) 126).requestReset(-932986977);
         // The change flag is cleared and a redraw requested only after the scene is active again.
         // The cached frame is dropped so it is not reused.
         client.rendererChanging = false;
         client.redrawRequired = true;
         GraphicsDevice.cachedFrame = null;
         Category.chatLoader.setDepthRange(0.0F, 1.0F);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yi.fz(" + ')');
      }
   }
}
