/*
 * Keeps named handlers in two views at once: an array indexed by slot number and a NodeHashTable
 * keyed by the hasher's value for the handler's label. Inserting a handler checks that its name is
 * not already taken at another index, clears whatever occupies the target index, grows the array
 * by doubling when needed, and then registers the handler under both its index and its name hash.
 * Name lookups step through every table entry with the matching hash and compare labels, because
 * different names can share a hash. The class also holds static script operations, a load of the
 * initial state from a cache file, a mapping from a numeric difference to a colour tag, and the
 * routine that applies an overlay to one tile's scene object.
 */
package unnamed;

public class SlotTable {

   /** Colour replacement tables, per body part and colour slot: the colours a recolour slot can take. */
   public static short[][][] regionData;

   /**
    * Handlers by index; its length stays a power of two, since the constructor starts at one and
    * growth only doubles.
    */
   ScriptOpHandler2[] slots;
   /**
    * Kit body parts (CacheEntry2.bodyPart) by appearance slot, for the two body types: slot m
    * takes the kits of body part primaryIds[m] or secondaryIds[m]. Own numbering: the slots follow
    * ModelBuilder2.SLOT_INDEX (hair, jaw, torso, arms, hands, legs, feet), the second body type
    * numbered on after the first.
    */
   public static final int[] primaryIds = {0, 1, 2, 3, 4, 5, 6};
   public static final int[] secondaryIds = {7, 8, 9, 10, 11, 12, 13};

   /**
    * Replaced by a new table sized to the new array length whenever slots grows, with all existing
    * handlers reinserted.
    */
   NodeHashTable hashTable;
   final NameHasher hasher;
   static long storedValue;
   public static short[][][] shortGrid;

   /**
    * Only the upper bound is checked: an index past the end gives null, while a negative index
    * throws.
    */
   public ScriptOpHandler2 getSlot(int idx) {
      if(idx >= this.slots.length) {
         return null;
      } else {
         return this.slots[idx];
      }
   }

   public ScriptOpHandler2 getSlotAt(int idx, int dummy) {
      try {
         if(idx >= this.slots.length) {
            return null;
         } else {
            return this.slots[idx];
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.m(" + ')');
      }
   }

   public ScriptOpHandler2 findByName(String name, int dummy) {
      try {
         // Several handlers may share this hash, so the loop below steps through every entry
         // stored under it and returns the first whose label equals name exactly, or null if none
         // does.
         long nameHash = this.hasher.hash(name, 604472798);

         ScriptOpHandler2 slot;
         for(slot = (ScriptOpHandler2)this.hashTable.removeKeyed(nameHash); null != slot; slot = (ScriptOpHandler2)this.hashTable.pollKeyed((byte) 47)) {
            if(slot.label.equals(name)) {
               return slot;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.f(" + ')');
      }
   }

   public SlotTable(int size, NameHasher hasher) {
      try {
         int capacity;
         // Doubles from 1 to the smallest power of two that is at least size, e.g. size 5 gives 8;
         // a size of 1 or less gives 1.
         for(capacity = 1; capacity < size; capacity += capacity) {
            ;
         }

         this.hashTable = new NodeHashTable(capacity);
         this.slots = new ScriptOpHandler2[capacity];
         this.hasher = hasher;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.<init>(" + ')');
      }
   }

   public void addEntry(int slotIndex, String name, ScriptOpHandler2 slot, int dummy) {
      try {
         // A name may be reused only at the index it already holds; there the old handler is
         // simply replaced.
         ScriptOpHandler2 existingSlot = this.findByName(name, -374279529);
         if(null != existingSlot && existingSlot.slot * 1280403217 != slotIndex) {
            throw new IllegalArgumentException(name);
         } else {
            // Clearing the target index before growth keeps the outgoing handler out of the rehash
            // below; getSlotAt returns null past the end, so this step is harmless when the index
            // is beyond the array.
            this.removeSlot(slotIndex, -1987522576);
            if(slotIndex >= this.slots.length) {
               int newLength;
               // Doubles until the index fits, e.g. length 8 and slotIndex 20 go 16 then 32.
               for(newLength = this.slots.length; slotIndex >= newLength; newLength += newLength) {
                  ;
               }

               // The hash table is rebuilt to match the new length, and existing entries are
               // reinserted under their stored key.
               this.hashTable = new NodeHashTable(newLength);

               int i;
               for(i = 0; i < this.slots.length; ++i) {
                  ScriptOpHandler2 newSlots = this.slots[i];
                  if(null != newSlots) {
                     // Reinserted under each handler's stored key, not a fresh hash of its label.
                     this.hashTable.put(newSlots, 4901443210606152943L * newSlots.key);
                  }
               }

               ScriptOpHandler2[] grownSlots = new ScriptOpHandler2[newLength];

               for(i = 0; i < this.slots.length; ++i) {
                  grownSlots[i] = this.slots[i];
               }

               this.slots = grownSlots;
            }

            // Both the index and the label are written onto the handler itself, since removeSlot
            // and the name checks read them back from it.
            slot.slot = 1922591217 * slotIndex;
            slot.label = name;
            this.hashTable.put(slot, this.hasher.hash(name, 306430905));
            this.slots[slotIndex] = slot;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.k(" + ')');
      }
   }

   public ScriptOpHandler2 getSlotById(int index) {
      if(index >= this.slots.length) {
         return null;
      } else {
         return this.slots[index];
      }
   }

   public ScriptOpHandler2 getByName(String name) {
      long nameHash = this.hasher.hash(name, -983756204);

      ScriptOpHandler2 slot;
      for(slot = (ScriptOpHandler2)this.hashTable.removeKeyed(nameHash); null != slot; slot = (ScriptOpHandler2)this.hashTable.pollKeyed((byte) 111)) {
         if(slot.label.equals(name)) {
            return slot;
         }
      }

      return null;
   }

   public ScriptOpHandler2 peekByName(String name) {
      long nameHash = this.hasher.hash(name, 297444106);

      ScriptOpHandler2 slot;
      for(slot = (ScriptOpHandler2)this.hashTable.removeKeyed(nameHash); null != slot; slot = (ScriptOpHandler2)this.hashTable.pollKeyed((byte) 32)) {
         if(slot.label.equals(name)) {
            return slot;
         }
      }

      return null;
   }

   void removeSlot(int index, int dummy) {
      try {
         // getSlotAt bounds the index, so an index past the end does nothing.
         ScriptOpHandler2 handler = this.getSlotAt(index, -1685717292);
         if(handler != null) {
            handler.unlinkGuarded(65280);
            // Clears the array by the index stored on the handler, which addEntry set to the same
            // index it was placed at.
            this.slots[handler.slot * 1280403217] = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.d(" + ')');
      }
   }

   /**
    * Performs the same checks, growth and registration as addEntry, step for step; insertEntry
    * below does too.
    */
   public void replaceEntry(int slotIndex, String name, ScriptOpHandler2 slot) {
      ScriptOpHandler2 existingSlot = this.findByName(name, -1309971688);
      if(null != existingSlot && existingSlot.slot * 1280403217 != slotIndex) {
         throw new IllegalArgumentException(name);
      } else {
         this.removeSlot(slotIndex, -1987522576);
         if(slotIndex >= this.slots.length) {
            int newLength;
            for(newLength = this.slots.length; slotIndex >= newLength; newLength += newLength) {
               ;
            }

            this.hashTable = new NodeHashTable(newLength);

            int i;
            for(i = 0; i < this.slots.length; ++i) {
               ScriptOpHandler2 newSlots = this.slots[i];
               if(null != newSlots) {
                  this.hashTable.put(newSlots, 4901443210606152943L * newSlots.key);
               }
            }

            ScriptOpHandler2[] grownSlots = new ScriptOpHandler2[newLength];

            for(i = 0; i < this.slots.length; ++i) {
               grownSlots[i] = this.slots[i];
            }

            this.slots = grownSlots;
         }

         slot.slot = 1922591217 * slotIndex;
         slot.label = name;
         this.hashTable.put(slot, this.hasher.hash(name, -1488405775));
         this.slots[slotIndex] = slot;
      }
   }

   public void insertEntry(int slotIndex, String name, ScriptOpHandler2 slot) {
      ScriptOpHandler2 existingSlot = this.findByName(name, 392532807);
      if(null != existingSlot && existingSlot.slot * 1280403217 != slotIndex) {
         throw new IllegalArgumentException(name);
      } else {
         this.removeSlot(slotIndex, -1987522576);
         if(slotIndex >= this.slots.length) {
            int newLength;
            for(newLength = this.slots.length; slotIndex >= newLength; newLength += newLength) {
               ;
            }

            this.hashTable = new NodeHashTable(newLength);

            int i;
            for(i = 0; i < this.slots.length; ++i) {
               ScriptOpHandler2 newSlots = this.slots[i];
               if(null != newSlots) {
                  this.hashTable.put(newSlots, 4901443210606152943L * newSlots.key);
               }
            }

            ScriptOpHandler2[] grownSlots = new ScriptOpHandler2[newLength];

            for(i = 0; i < this.slots.length; ++i) {
               grownSlots[i] = this.slots[i];
            }

            this.slots = grownSlots;
         }

         slot.slot = 1922591217 * slotIndex;
         slot.label = name;
         this.hashTable.put(slot, this.hasher.hash(name, 1537104915));
         this.slots[slotIndex] = slot;
      }
   }

   /**
    * Pops one int. Its high 16 bits index ParamTypes.groups, as in the other builtin dispatchers.
    */
   static final void sendPacketOp(ScriptState stack, int dummy) {
      try {
         int builtin = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         ProgramBlock.setScriptText(ParamUtil.lookupEntry(builtin, -162957776), ParamTypes.groups[builtin >> 16], stack, -1739515517);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.ot(" + ')');
      }
   }

   static void requestInitialLoad(byte dummy) {
      try {
         // The opened file is handed straight to stateSync, which reads the full state from it.
         final var file = CacheFileOpener.open("2", client.cacheInfo.location, false, (short) 441);
         ClientGlobals.stateSync.readFullState(file, -1874610464);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.j(" + ')');
      }
   }

   static final void setActiveTab(ScriptState stack, byte dummy) {
      try {
         int tabId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         // Only a change of tab does anything: the new id is set, a request is sent, and
         // pendingRefresh is cleared, while the current id leaves everything as it is.
         if(SceneSession.sharedLoader.weatherState.getId((byte) 2) != tabId) {
            SceneSession.sharedLoader.setTab(SceneSession.sharedLoader.weatherState, tabId, (byte) -110);
            FlagSettings.sendRequest(-574213749);
            client.pendingRefresh = false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.aoa(" + ')');
      }
   }

   static final void pushSettings(ScriptState stack, int dummy) {
      try {
         // Read before anything is pushed; it ends up as the second value, above the weather state
         // value.
         final int settingsId = KindValue.queryValue(-1115741272);
         // The weather state value is also stored into CameraAngle.tickCount as part of this same
         // push.
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = (CameraAngle.tickCount = SceneSession.sharedLoader.weatherState.getValue(1706188367) * 625192053) * 1014744029;
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = settingsId;
         // After both pushes the widgets are applied, the world is refreshed, a request is sent
         // and pendingRefresh is cleared, all in that order.
         WidgetManager.apply(1053546241);
         client.world.refresh(30376274);
         FlagSettings.sendRequest(85188323);
         client.pendingRefresh = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.asw(" + ')');
      }
   }

   static String getDiffColorTag(int baseValue, int compareValue, short dummy) {
      try {
         // Nine bands on compareValue minus baseValue: below -9, -9..-7, -6..-4, -3..-1, zero,
         // 1..3, 4..6, 7..9 and above 9, each with its own tag. For example, base 10 and compare 3
         // give -7, which picks the second tag.
         int diff = compareValue - baseValue;
         if(diff < -9) {
            return ClientOps.colorTag(16711680, (byte) -45);
         } else if(diff < -6) {
            return ClientOps.colorTag(16723968, (byte) -6);
         } else if(diff < -3) {
            return ClientOps.colorTag(16740352, (byte) -38);
         } else if(diff < 0) {
            return ClientOps.colorTag(16756736, (byte) 12);
         } else if(diff > 9) {
            return ClientOps.colorTag(65280, (byte) -18);
         } else if(diff > 6) {
            return ClientOps.colorTag(4259584, (byte) 21);
         } else if(diff > 3) {
            return ClientOps.colorTag(8453888, (byte) 26);
         } else {
            return diff > 0 ? ClientOps.colorTag(12648192, (byte) -81) : ClientOps.colorTag(16776960, (byte) 9);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.bh(" + ')');
      }
   }

   public static void drawTileOverlay(int plane, int x, int z, int layer, int shape, int rotation, int overlayValue, int overlayMode, int dummy) {
      try {
         // Both coordinates must lie from 0 to two less than the world size, so the last row and
         // column are skipped; anything outside, or a missing scene, does nothing.
         if (x >= 0 && z >= 0 && x < client.world.getWidth(-619341971) - 1 && z < client.world.getHeight(530304519) - 1) {
            if (client.world.getScene(-1892289862) == null) {
               return;
            }

            Clickable object;
            // Each layer reads its own kind of scene object, and any layer other than 0 to 3 does
            // nothing. When the object carries its own renderable, the overlay goes onto that
            // directly; otherwise it is queued through UiController.addOverlay under the object's
            // id.
            if (0 == layer) {
               object = (Clickable) client.world.getScene(-1892289862).getBoundary(plane, x, z, (byte) -113);
               Clickable secondObject = (Clickable) client.world.getScene(-1892289862).getSecondaryBoundary(plane, x, z, 89475015);
               // Shape 2 skips the primary boundary but still handles the secondary one.
               if(object != null && shape != 2) {
                  if(object instanceof DirectionTable) {
                     ((DirectionTable)object).renderable.applyOverlay(overlayValue, overlayMode, -1201688053);
                  } else {
                     UiController.addOverlay(plane, layer, x, z, object.getId((byte) 34), rotation, shape, overlayValue, overlayMode, -1252108942);
                  }
               }

               if(null != secondObject) {
                  if(secondObject instanceof DirectionTable) {
                     ((DirectionTable)secondObject).renderable.applyOverlay(overlayValue, overlayMode, -1282839164);
                  } else {
                     UiController.addOverlay(plane, layer, x, z, secondObject.getId((byte) 114), rotation, shape, overlayValue, overlayMode, -985864473);
                  }
               }
            } else if(1 == layer) {
               object = (Clickable) client.world.getScene(-1892289862).getBoundaryDecoration(plane, x, z, -2104798903);
               if(null != object) {
                  if(object instanceof SceneObject) {
                     ((SceneObject)object).builder.applyOverlay(overlayValue, overlayMode, -1810637085);
                  } else {
                     int objectId = object.getId((byte) 79);
                     // Shapes 4 and 5 give one overlay at the given rotation, shape 6 one at
                     // rotation + 4, shape 7 one at the opposite rotation + 4, and shape 8 both of
                     // these; every queued overlay uses shape 4, and any other shape queues
                     // nothing.
                     if(4 != shape && shape != 5) {
                        if(shape == 6) {
                           UiController.addOverlay(plane, layer, x, z, objectId, rotation + 4, 4, overlayValue, overlayMode, -1757306951);
                        } else if(shape == 7) {
                           // The opposite rotation wraps within 0..3: rotation 3 gives (5 & 3) + 4
                           // = 5.
                           UiController.addOverlay(plane, layer, x, z, objectId, (rotation + 2 & 3) + 4, 4, overlayValue, overlayMode, -1592418180);
                        } else if(8 == shape) {
                           UiController.addOverlay(plane, layer, x, z, objectId, rotation + 4, 4, overlayValue, overlayMode, -1796375754);
                           UiController.addOverlay(plane, layer, x, z, objectId, (rotation + 2 & 3) + 4, 4, overlayValue, overlayMode, -1052441621);
                        }
                     } else {
                        UiController.addOverlay(plane, layer, x, z, objectId, rotation, 4, overlayValue, overlayMode, -897574771);
                     }
                  }
               }
            } else if(2 == layer) {
               // Reads the interactive object under client.interactiveKey.
               object = (Clickable) client.world.getScene(-1892289862).getInteractive(plane, x, z, client.interactiveKey, 1984464083);
               if(object != null) {
                  // Shape 11 is folded into 10 before use, so both are queued alike.
                  if(shape == 11) {
                     shape = 10;
                  }

                  if(object instanceof SceneObject3) {
                     ((SceneObject3)object).state.applyOverlay(overlayValue, overlayMode, -1426819892);
                  } else {
                     UiController.addOverlay(plane, layer, x, z, object.getId((byte) 113), rotation, shape, overlayValue, overlayMode, -1409514637);
                  }
               }
            } else if(3 == layer) {
               object = (Clickable) client.world.getScene(-1892289862).getFloorDecoration(plane, x, z, (byte) -57);
               if(null != object) {
                  if(object instanceof ActorRenderable) {
                     ((ActorRenderable)object).model.applyOverlay(overlayValue, overlayMode, -752161191);
                  } else {
                     UiController.addOverlay(plane, layer, x, z, object.getId((byte) 72), rotation, shape, overlayValue, overlayMode, -1098254027);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gv.jg(" + ')');
      }
   }

   /** Same as drawTileOverlay: the spawned loc's overlay is applied on its tile. */
   public static void addObject(int plane, int x, int z, int layer, int shape, int rotation, int overlayValue, int overlayMode, int dummy) {
      drawTileOverlay(plane, x, z, layer, shape, rotation, overlayValue, overlayMode, dummy);
   }
}
