/*
 * Turns the position of a MoveController, taken relative to the EffectManager origin, into two
 * gains written to out[0] and out[1]. Each gain is a distance falloff times a split set by the
 * source's bearing against the camera yaw. fillNormals, fillColors and fillVertices run the same
 * computation. The static members are unrelated: one stops a worker thread, three are script stack
 * operations and one loads ObjectDefinition3 records through a cache.
 */
package unnamed;

class VelocityCalculator implements FloatArrayFiller {
   final EffectManager effectManager;
   /**
    * Stopped by stopWorker when it is set.
    */
   public static WidgetRegistry widgetRegistry;

   @Override
   public void fillNormals(Object source, float[] out, Object[] extra) {
      MoveController controller = (MoveController)source;
      Coordinate anchor = controller.getAnchor(-79436086);
      float radius = controller.getRadius((short) 9743);
      float scale = controller.getScale((short) 31748);
      // delta runs from the origin to the anchor. Its length drives the falloff, and its x and z
      // give the bearing.
      Coordinate delta = Coordinate.subtract(anchor, this.effectManager.getOrigin(1894306413));
      float floor = 0.0F;
      float distance = delta.length();
      if(distance >= scale) {
         floor = 0.0F;
      }

      float volume;
      // Volume is 1 inside radius and falls linearly to 0 at scale, then is clamped. With radius
      // 100 and scale 300, a distance of 200 gives 1 - 100/200 = 0.5, and 400 gives -0.5, which is
      // clamped to 0.
      if(distance <= radius) {
         volume = 1.0F;
      } else {
         volume = 1.0F - 1.0F / (scale - radius) * (distance - radius);
         if(volume < 0.0D || volume > 1.0D) {
            volume = Math.min(Math.max(volume, 0.0F), 1.0F);
         }
      }

      // pan uses a 0..16384 scale with 8192 as centre. It stays 8192 when delta has zero x and z,
      // since there is then no bearing.
      int pan = 8192;
      float panFraction = 0.0F;
      // Mode 6 converts the camera yaw from radians into turn units. The other branch uses the
      // CameraYaw.cameraYaw term directly, with no conversion.
      if(1782512291 * WorldConfig.cameraMode == 6) {
         float yaw = ScriptOps.sharedCache.getYawRadians(2046381703);
         if(delta.x != 0.0F || delta.z != 0.0F) {
            // angles in units of 1/16384 turn (16384 / 2pi per radian)
            int relative = (int)((double)(-1.0F * yaw) * 2607.5945876176133D) - (int)(Math.atan2((double)delta.x, (double)delta.z) * 2607.5945876176133D) - 4096 & 16383;
            // Subtraction binds tighter than &, so the whole difference is wrapped into 0..16383.
            // This fold then maps it to 0..8192, so 12288 becomes 4096.
            if(relative > 8192) {
               relative = 16384 - relative;
            }

            // spread grows linearly from 8192 at distance 0 to 16384 at 4096 and beyond. At
            // distance 2048 it is 12288.
            int spread;
            if(distance <= 0.0F) {
               spread = 8192;
            } else if(distance >= 4096.0F) {
               spread = 16384;
            } else {
               spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
            }

            // pan places relative in a window of width spread centred on 8192. At spread 12288 the
            // offset is 2048, so relative 0 gives 2048 and relative 8192 gives 14336. Nearer
            // sources therefore swing less far from centre.
            pan = relative * spread / 8192 + (16384 - spread >> 1);
         }

         // Multiplying by 6.1035156E-5 divides by 16384, so 8192 maps to 0.5.
         panFraction = 6.1035156E-5F * (float)pan;
      } else {
         if(0.0F != delta.x || delta.z != 0.0F) {
            int relative = -(-641265903 * CameraYaw.cameraYaw) - (int)(Math.atan2((double)delta.x, (double)delta.z) * 2607.5945876176133D) - 4096 & 16383;
            if(relative > 8192) {
               relative = 16384 - relative;
            }

            int spread;
            if(distance <= 0.0F) {
               spread = 8192;
            } else if(distance >= 4096.0F) {
               spread = 16384;
            } else {
               spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
            }

            pan = relative * spread / 8192 + (16384 - spread >> 1);
         }

         panFraction = 6.1035156E-5F * (float)pan;
      }

      // The gains scale volume by the square roots of 2*(1-f) and 2*f, where f is panFraction. At
      // f = 0.5 both equal volume, and at f = 1 out[0] is 0 and out[1] is about 1.414 times
      // volume. For the non-negative pan built above, their squares sum to twice volume squared.
      out[0] = (float)((double)volume * (pan < 0?1.0D:Math.sqrt((double)(2.0F * (1.0F - panFraction)))));
      out[1] = (float)((double)volume * (pan < 0?-1.0D:Math.sqrt((double)(2.0F * panFraction))));
   }

   VelocityCalculator(EffectManager effectManager) {
      this.effectManager = effectManager;
   }

   /**
    * The same gains as fillNormals, step for step. Here any RuntimeException is wrapped, including
    * a ClassCastException when source is not a MoveController.
    */
   @Override
   public void fillColors(Object source, float[] out, Object[] extra, int dummy) {
      try {
         MoveController controller = (MoveController)source;
         Coordinate anchor = controller.getAnchor(2062096571);
         float radius = controller.getRadius((short) 29545);
         float scale = controller.getScale((short) 16043);
         Coordinate delta = Coordinate.subtract(anchor, this.effectManager.getOrigin(1894306413));
         float floor = 0.0F;
         float distance = delta.length();
         if(distance >= scale) {
            floor = 0.0F;
         }

         float volume;
         if(distance <= radius) {
            volume = 1.0F;
         } else {
            // When scale equals radius and distance exceeds it, the division yields infinity, the
            // result becomes negative infinity, and the clamp turns it into 0.
            volume = 1.0F - 1.0F / (scale - radius) * (distance - radius);
            if(volume < 0.0D || volume > 1.0D) {
               volume = Math.min(Math.max(volume, 0.0F), 1.0F);
            }
         }

         int pan = 8192;
         float panFraction = 0.0F;
         if(1782512291 * WorldConfig.cameraMode == 6) {
            float yaw = ScriptOps.sharedCache.getYawRadians(-1204971630);
            if(delta.x != 0.0F || delta.z != 0.0F) {
               int relative = (int)((double)(-1.0F * yaw) * 2607.5945876176133D) - (int)(Math.atan2((double)delta.x, (double)delta.z) * 2607.5945876176133D) - 4096 & 16383;
               if(relative > 8192) {
                  relative = 16384 - relative;
               }

               int spread;
               if(distance <= 0.0F) {
                  spread = 8192;
               } else if(distance >= 4096.0F) {
                  spread = 16384;
               } else {
                  spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
               }

               pan = relative * spread / 8192 + (16384 - spread >> 1);
            }

            panFraction = 6.1035156E-5F * (float)pan;
         } else {
            if(0.0F != delta.x || delta.z != 0.0F) {
               int relative = -(-641265903 * CameraYaw.cameraYaw) - (int)(Math.atan2((double)delta.x, (double)delta.z) * 2607.5945876176133D) - 4096 & 16383;
               if(relative > 8192) {
                  relative = 16384 - relative;
               }

               int spread;
               if(distance <= 0.0F) {
                  spread = 8192;
               } else if(distance >= 4096.0F) {
                  spread = 16384;
               } else {
                  spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
               }

               pan = relative * spread / 8192 + (16384 - spread >> 1);
            }

            panFraction = 6.1035156E-5F * (float)pan;
         }

         out[0] = (float)((double)volume * (pan < 0?1.0D:Math.sqrt((double)(2.0F * (1.0F - panFraction)))));
         out[1] = (float)((double)volume * (pan < 0?-1.0D:Math.sqrt((double)(2.0F * panFraction))));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ej.m(" + ')');
      }
   }

   /**
    * Identical to fillNormals, again with no exception wrapping.
    */
   @Override
   public void fillVertices(Object source, float[] out, Object[] extra) {
      MoveController controller = (MoveController)source;
      Coordinate anchor = controller.getAnchor(388474885);
      float radius = controller.getRadius((short) 438);
      float scale = controller.getScale((short) 30371);
      Coordinate delta = Coordinate.subtract(anchor, this.effectManager.getOrigin(1894306413));
      float floor = 0.0F;
      float distance = delta.length();
      if(distance >= scale) {
         floor = 0.0F;
      }

      float volume;
      if(distance <= radius) {
         volume = 1.0F;
      } else {
         volume = 1.0F - 1.0F / (scale - radius) * (distance - radius);
         if(volume < 0.0D || volume > 1.0D) {
            volume = Math.min(Math.max(volume, 0.0F), 1.0F);
         }
      }

      int pan = 8192;
      float panFraction = 0.0F;
      if(1782512291 * WorldConfig.cameraMode == 6) {
         float yaw = ScriptOps.sharedCache.getYawRadians(1143800278);
         if(delta.x != 0.0F || delta.z != 0.0F) {
            int relative = (int)((double)(-1.0F * yaw) * 2607.5945876176133D) - (int)(Math.atan2((double)delta.x, (double)delta.z) * 2607.5945876176133D) - 4096 & 16383;
            if(relative > 8192) {
               relative = 16384 - relative;
            }

            int spread;
            if(distance <= 0.0F) {
               spread = 8192;
            } else if(distance >= 4096.0F) {
               spread = 16384;
            } else {
               spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
            }

            pan = relative * spread / 8192 + (16384 - spread >> 1);
         }

         panFraction = 6.1035156E-5F * (float)pan;
      } else {
         if(0.0F != delta.x || delta.z != 0.0F) {
            int relative = -(-641265903 * CameraYaw.cameraYaw) - (int)(Math.atan2((double)delta.x, (double)delta.z) * 2607.5945876176133D) - 4096 & 16383;
            if(relative > 8192) {
               relative = 16384 - relative;
            }

            int spread;
            if(distance <= 0.0F) {
               spread = 8192;
            } else if(distance >= 4096.0F) {
               spread = 16384;
            } else {
               spread = (int)(8192.0F + 8192.0F * distance / 4096.0F);
            }

            pan = relative * spread / 8192 + (16384 - spread >> 1);
         }

         panFraction = 6.1035156E-5F * (float)pan;
      }

      out[0] = (float)((double)volume * (pan < 0?1.0D:Math.sqrt((double)(2.0F * (1.0F - panFraction)))));
      out[1] = (float)((double)volume * (pan < 0?-1.0D:Math.sqrt((double)(2.0F * panFraction))));
   }

   /**
    * Stops the registry first, then blocks until ConsoleCommands.thread has finished. Each
    * InterruptedException is swallowed and the join is retried, so interruption cannot end the
    * wait early.
    */
   public static void stopWorker(int dummy) {
      try {
         if(widgetRegistry != null) {
            widgetRegistry.stop(1869889022);
         }

         if(ConsoleCommands.thread != null) {
            while(true) {
               try {
                  ConsoleCommands.thread.join();
                  break;
               } catch (InterruptedException e) {
                  ;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ej.s(" + ')');
      }
   }

   /**
    * Pops a string and drops its first seven characters when it starts with either imgTag prefix.
    * It then pushes the index that indexOfName returns for what is left.
    */
   static final void parseUrlArg(ScriptState stack, int dummy) {
      try {
         String value = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
         if(value.startsWith(Applet3.imgTag(0, (byte) 77)) || value.startsWith(Applet3.imgTag(1, (byte) 16))) {
            value = value.substring(7);
         }

         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = LevelSetting.indexOfName(value, (byte) 61);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ej.yz(" + ')');
      }
   }

   /**
    * Only an int of exactly 1 counts as enabled, so 0, 2 and -1 all send false.
    */
   static final void invokeFlagHandler(ScriptState stack, int dummy) {
      try {
         stack.intStackSize -= -1458408678;
         int id = stack.intStack[stack.intStackSize * -1503809211];
         boolean enabled = 1 == stack.intStack[1 + stack.intStackSize * -1503809211];
         Dispatcher.sendUpdate(id, enabled, (byte) -125);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ej.zf(" + ')');
      }
   }

   /**
    * When readIntArrayOperand returns non-null for the popped text, its last character is removed
    * before the arguments are built. The entity is marked loaded in either case.
    */
   static final void setLabelFromString(EntityState entity, ScriptContext context, ScriptState stack, int dummy) {
      try {
         String text = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
         if(SurfaceCache.readIntArrayOperand(text, stack, 738707276) != null) {
            text = text.substring(0, text.length() - 1);
         }

         entity.extraParamsG = HandlerFactory.buildArgs(text, stack, (byte) 3);
         entity.isLoaded = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ej.mw(" + ')');
      }
   }

   /**
    * Returns the cached definition when one exists. On a miss it reads file id from group 1 and
    * decodes it if present. Derived fields are computed even when there is no data, so a missing
    * file still yields a default definition, and that definition is cached.
    */
   public static ObjectDefinition3 loadDefinition(int id, int dummy) {
      try {
         ObjectDefinition3 definition = (ObjectDefinition3)ObjectDefinition3.objectCache.get(id);
         if(null != definition) {
            return definition;
         } else {
            byte[] data = CacheStore.activeArchive.getFile(1, id, 2024670782);
            definition = new ObjectDefinition3();
            definition.definitionId = -1246361563 * id;
            if(null != data) {
               definition.readDefinition(new ByteReader(data), (byte) 65);
            }

            definition.computeDerived(-1579772867);
            // A definition whose type yields 2 is also registered in nodeTable and added to
            // instances. The findKeyed check allows this at most once per id.
            if(2 == definition.type * -18329849 && ObjectDefinition3.nodeTable.findKeyed(id) == null) {
               ObjectDefinition3.nodeTable.put(new ObjectNode(ObjectDefinition3.nextIndex * 208457293), id);
               ObjectDefinition3.instances[(ObjectDefinition3.nextIndex += 1025055365) * 208457293 - 1] = definition;
            }

            ObjectDefinition3.objectCache.putSingle(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ej.f(" + ')');
      }
   }
}
