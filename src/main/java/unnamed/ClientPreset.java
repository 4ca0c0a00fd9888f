/*
 * Keeps a list of sprites ordered by their node's flags, and also holds several static script and
 * network helpers. Sprites enter through the add methods, which share one body: skip sprites whose
 * node has no solid slot, mark the sprite as owned by this list, drop older sprites on the same
 * node when the list is unique, then insert by flag order. Sprites removed or cleared from the
 * list go back to a pool through ConfigDefinition4.returnToPool. The static methods pop operands
 * from a ScriptState's stacks and push results back, return a fresh opcode table, or build a
 * layout packet and queue it on a PacketWriter.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ClientPreset {
  /** client.presetCanvasHeight as RenderSettings.syncClientSettings saved it; SessionState restores it on reset. */
  static short presetValue;
  static short presetIndex;
  /**
   * When true, adding a sprite first evicts and pools every queued sprite on the same node, so
   * sprites added this way leave one entry per node.
   */
  boolean unique;
  int count;
  int mark;
  /**
   * Holds sprites in the order the add methods insert them; it is public, so entries changed from
   * outside are not re-sorted or de-duplicated.
   */
  public List entries;

  /**
   * Starts with an empty linked list and zeroed counters; a linked list keeps the mid-list inserts
   * and iterator removals in the add methods cheap. Any runtime failure is rethrown through
   * ExceptionWrapper with a call label.
   */
  ClientPreset(boolean unique) {
    try {
      this.entries = new LinkedList();
      this.unique = false;
      this.count = 0;
      this.mark = 0;
      this.unique = unique;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.<init>(" + ')');
    }
  }

  /**
   * Empties the list, removing each sprite through the iterator before pooling it, so the list
   * never holds a pooled sprite and no ConcurrentModificationException arises; on an empty list
   * nothing happens.
   */
  public void clear(int opaque) {
    try {
      Iterator iter = this.entries.iterator();

      while(iter.hasNext()) {
        Sprite e = (Sprite)iter.next();
        iter.remove();
        ConfigDefinition4.returnToPool(e, 1960483489);
      }

    } catch (RuntimeException ex) {
      throw ExceptionWrapper.wrapException(ex, "qo.m(" + ')');
    }
  }

  /**
   * Queues a sprite. When the node's slots array is empty or has no solid slot, it returns without
   * change, and that sprite is neither owned nor pooled.
   */
  void addSprite(Sprite sprite) {
    SceneNodeBase node = sprite.node;
    // Only sprites whose node has at least one solid slot are queued.
    boolean blocked = true;
    ClipShape[] slots = sprite.node.slots;
    for (int i = 0; i < slots.length; i++) {
      if (slots[i].solid) {
        blocked = false;
        break;
      }
    }

    if (!blocked) {
      // Ownership is set before any eviction, so it holds wherever the sprite is finally inserted.
      sprite.owner = this;

      // Eviction compares nodes by identity, so a different node object with equal contents is
      // kept.
      if (this.unique) {
        Iterator iter = this.entries.iterator();
        while(iter.hasNext()) {
          Sprite existing = (Sprite)iter.next();
          if (existing.node == node) {
            iter.remove();
            ConfigDefinition4.returnToPool(existing, 464268749);
          }
        }
      }

      // Keep entries ordered by descending node flags.
      ListIterator it = this.entries.listIterator();

      while(it.hasNext()) {
        Sprite existing = (Sprite)it.next();
        // The first entry whose scaled flags the new sprite meets or exceeds marks the insert
        // point, so on a tie the new sprite goes ahead of older entries with the same key.
        if (-1100927627 * node.flags >= ((SceneNodeBase)existing.node).flags * -1100927627) {
          // Stepping back puts the cursor before existing, so add inserts ahead of it; without
          // this the sprite would land one place too late. Example with scaled values 9, 5, 2 and
          // a new 5: the scan stops at the 5 and the list becomes 9, new 5, 5, 2.
          it.previous();
          it.add(sprite);
          return;
        }
      }

      // Reached when the list is empty or the new sprite ranks below every entry.
      this.entries.add(sprite);
    }
  }

  /**
   * Drains the list in the same way as clear, but without the exception wrapping.
   */
  public void clearAll() {
    Iterator iter = this.entries.iterator();

    while(iter.hasNext()) {
      Sprite e = (Sprite)iter.next();
      iter.remove();
      ConfigDefinition4.returnToPool(e, 879385292);
    }

  }

  /**
   * Applies the same filter, eviction and ordered insert as addSprite; only the argument passed to
   * the pool call differs.
   */
  void addSpriteAlt(Sprite sprite) {
    SceneNodeBase node = sprite.node;
    boolean blocked = true;
    ClipShape[] slots = sprite.node.slots;
    for (int i = 0; i < slots.length; i++) {
      if (slots[i].solid) {
        blocked = false;
        break;
      }
    }

    if (!blocked) {
      sprite.owner = this;

      if (this.unique) {
        Iterator iter = this.entries.iterator();
        while(iter.hasNext()) {
          Sprite existing = (Sprite)iter.next();
          if (existing.node == node) {
            iter.remove();
            ConfigDefinition4.returnToPool(existing, 942574848);
          }
        }
      }

      ListIterator it = this.entries.listIterator();

      while(it.hasNext()) {
        Sprite existing = (Sprite)it.next();
        if (-1100927627 * node.flags >= ((SceneNodeBase)existing.node).flags * -1100927627) {
          it.previous();
          it.add(sprite);
          return;
        }
      }

      this.entries.add(sprite);
    }
  }

  /**
   * Applies the same filter, eviction and ordered insert as addSprite; only the argument passed to
   * the pool call differs.
   */
  void addSpriteAltB(Sprite sprite) {
    SceneNodeBase node = sprite.node;
    boolean blocked = true;
    ClipShape[] slots = sprite.node.slots;
    for (int i = 0; i < slots.length; i++) {
      if (slots[i].solid) {
        blocked = false;
        break;
      }
    }

    if (!blocked) {
      sprite.owner = this;

      if (this.unique) {
        Iterator iter = this.entries.iterator();
        while(iter.hasNext()) {
          Sprite existing = (Sprite)iter.next();
          if (existing.node == node) {
            iter.remove();
            ConfigDefinition4.returnToPool(existing, 2014311339);
          }
        }
      }

      ListIterator it = this.entries.listIterator();

      while(it.hasNext()) {
        Sprite existing = (Sprite)it.next();
        if (-1100927627 * node.flags >= ((SceneNodeBase)existing.node).flags * -1100927627) {
          it.previous();
          it.add(sprite);
          return;
        }
      }

      this.entries.add(sprite);
    }
  }

  /**
   * Same steps as addSprite, but any runtime failure is rethrown through ExceptionWrapper with a
   * call label.
   */
  void addSpriteChecked(Sprite sprite, int opaque) {
    try {
      SceneNodeBase node = sprite.node;
      boolean blocked = true;
      ClipShape[] slots = sprite.node.slots;
      for (int i = 0; i < slots.length; i++) {
        if (slots[i].solid) {
          blocked = false;
          break;
        }
      }

      if (!blocked) {
        sprite.owner = this;

        if (this.unique) {
          Iterator iter = this.entries.iterator();
          while(iter.hasNext()) {
            Sprite existing = (Sprite)iter.next();
            if (existing.node == node) {
              iter.remove();
              ConfigDefinition4.returnToPool(existing, 1305034088);
            }
          }
        }

        ListIterator it = this.entries.listIterator();

        while(it.hasNext()) {
          Sprite existing = (Sprite)it.next();
          if (-1100927627 * node.flags >= ((SceneNodeBase)existing.node).flags * -1100927627) {
            it.previous();
            it.add(sprite);
            return;
          }
        }

        this.entries.add(sprite);
      }

    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.f(" + ')');
    }
  }

  /**
   * Applies the same filter, eviction and ordered insert as addSprite; only the argument passed to
   * the pool call differs.
   */
  void addSpriteAltC(Sprite sprite) {
    SceneNodeBase node = sprite.node;
    boolean blocked = true;
    ClipShape[] slots = sprite.node.slots;
    for (int i = 0; i < slots.length; i++) {
      if (slots[i].solid) {
        blocked = false;
        break;
      }
    }

    if (!blocked) {
      sprite.owner = this;

      if (this.unique) {
        Iterator iter = this.entries.iterator();
        while(iter.hasNext()) {
          Sprite existing = (Sprite)iter.next();
          if (existing.node == node) {
            iter.remove();
            ConfigDefinition4.returnToPool(existing, -243849829);
          }
        }
      }

      ListIterator it = this.entries.listIterator();

      while(it.hasNext()) {
        Sprite existing = (Sprite)it.next();
        if (-1100927627 * node.flags >= ((SceneNodeBase)existing.node).flags * -1100927627) {
          it.previous();
          it.add(sprite);
          return;
        }
      }

      this.entries.add(sprite);
    }
  }

  /**
   * The packet types indexed by opcode; the same array as getAllOpcodes.
   */
  public static Opcode2[] getAll(int opaque) {
    return getAllOpcodes(opaque);
  }

  /**
   * Builds a new 178-element array on each call, with OP_n at index n, so a caller can edit its
   * copy without affecting other callers.
   */
  public static Opcode2[] getAllOpcodes(int opaque) {
    try {
      return new Opcode2[]{Opcode2.OP_0, Opcode2.OP_1, Opcode2.OP_2, Opcode2.OP_3, Opcode2.OP_4, Opcode2.OP_5, Opcode2.OP_6, Opcode2.OP_7, Opcode2.OP_8, Opcode2.OP_9, Opcode2.OP_10, Opcode2.OP_11, Opcode2.OP_12, Opcode2.OP_13, Opcode2.OP_14, Opcode2.OP_15, Opcode2.OP_16, Opcode2.OP_17, Opcode2.OP_18, Opcode2.OP_19, Opcode2.OP_20, Opcode2.OP_21, Opcode2.OP_22, Opcode2.OP_23, Opcode2.OP_24, Opcode2.OP_25, Opcode2.OP_26, Opcode2.OP_27, Opcode2.OP_28, Opcode2.OP_29, Opcode2.OP_30, Opcode2.OP_31, Opcode2.OP_32, Opcode2.OP_33, Opcode2.OP_34, Opcode2.OP_35, Opcode2.OP_36, Opcode2.OP_37, Opcode2.OP_38, Opcode2.OP_39, Opcode2.OP_40, Opcode2.OP_41, Opcode2.OP_42, Opcode2.OP_43, Opcode2.OP_44, Opcode2.OP_45, Opcode2.OP_46, Opcode2.OP_47, Opcode2.OP_48, Opcode2.OP_49, Opcode2.OP_50, Opcode2.OP_51, Opcode2.OP_52, Opcode2.OP_53, Opcode2.OP_54, Opcode2.OP_55, Opcode2.OP_56, Opcode2.OP_57, Opcode2.OP_58, Opcode2.OP_59, Opcode2.OP_60, Opcode2.OP_61, Opcode2.OP_62, Opcode2.OP_63, Opcode2.OP_64, Opcode2.OP_65, Opcode2.OP_66, Opcode2.OP_67, Opcode2.OP_68, Opcode2.OP_69, Opcode2.OP_70, Opcode2.OP_71, Opcode2.OP_72, Opcode2.OP_73, Opcode2.OP_74, Opcode2.OP_75, Opcode2.OP_76, Opcode2.OP_77, Opcode2.OP_78, Opcode2.OP_79, Opcode2.OP_80, Opcode2.OP_81, Opcode2.OP_82, Opcode2.OP_83, Opcode2.OP_84, Opcode2.OP_85, Opcode2.OP_86, Opcode2.OP_87, Opcode2.OP_88, Opcode2.OP_89, Opcode2.OP_90, Opcode2.OP_91, Opcode2.OP_92, Opcode2.OP_93, Opcode2.OP_94, Opcode2.OP_95, Opcode2.OP_96, Opcode2.OP_97, Opcode2.OP_98, Opcode2.OP_99, Opcode2.OP_100, Opcode2.OP_101, Opcode2.OP_102, Opcode2.OP_103, Opcode2.OP_104, Opcode2.OP_105, Opcode2.OP_106, Opcode2.OP_107, Opcode2.OP_108, Opcode2.OP_109, Opcode2.OP_110, Opcode2.OP_111, Opcode2.OP_112, Opcode2.OP_113, Opcode2.OP_114, Opcode2.OP_115, Opcode2.OP_116, Opcode2.OP_117, Opcode2.OP_118, Opcode2.OP_119, Opcode2.OP_120, Opcode2.OP_121, Opcode2.OP_122, Opcode2.OP_123, Opcode2.OP_124, Opcode2.OP_125, Opcode2.OP_126, Opcode2.OP_127, Opcode2.OP_128, Opcode2.OP_129, Opcode2.OP_130, Opcode2.OP_131, Opcode2.OP_132, Opcode2.OP_133, Opcode2.OP_134, Opcode2.OP_135, Opcode2.OP_136, Opcode2.OP_137, Opcode2.OP_138, Opcode2.OP_139, Opcode2.OP_140, Opcode2.OP_141, Opcode2.OP_142, Opcode2.OP_143, Opcode2.OP_144, Opcode2.OP_145, Opcode2.OP_146, Opcode2.OP_147, Opcode2.OP_148, Opcode2.OP_149, Opcode2.OP_150, Opcode2.OP_151, Opcode2.OP_152, Opcode2.OP_153, Opcode2.OP_154, Opcode2.OP_155, Opcode2.OP_156, Opcode2.OP_157, Opcode2.OP_158, Opcode2.OP_159, Opcode2.OP_160, Opcode2.OP_161, Opcode2.OP_162, Opcode2.OP_163, Opcode2.OP_164, Opcode2.OP_165, Opcode2.OP_166, Opcode2.OP_167, Opcode2.OP_168, Opcode2.OP_169, Opcode2.OP_170, Opcode2.OP_171, Opcode2.OP_172, Opcode2.OP_173, Opcode2.OP_174, Opcode2.OP_175, Opcode2.OP_176, Opcode2.OP_177};
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.m(" + ')');
    }
  }

  static final void clearTargetScript(ScriptState scriptStack, int opaque) {
    try {
      // Reads the top int after shrinking the stack size. That value keys the ParamUtil lookup
      // and, shifted right by 16, picks the group; for example, id 196613 gives group 3.
      int id = scriptStack.intStack[(scriptStack.intStackSize -= 1418279309) * -1503809211];
      ScriptOpcodes.clearTarget(ParamUtil.lookupEntry(id, -2025790905), ParamTypes.groups[id >> 16], scriptStack, (short)22721);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.jq(" + ')');
    }
  }

  static final void initClientSessionOp(ScriptState scriptStack, byte opaque) {
    try {
      // Shrinks the stack first so the three operands sit at the reduced index and the two slots
      // after it; the third operand becomes the lookup key, and the first two are passed as
      // values.
      scriptStack.intStackSize -= -40129369;
      int first = scriptStack.intStack[scriptStack.intStackSize * -1503809211];
      int second = scriptStack.intStack[scriptStack.intStackSize * -1503809211 + 1];
      ProcessingListener.initClientSession(ParamUtil.lookupEntry(scriptStack.intStack[-1503809211 * scriptStack.intStackSize + 2], -736653366), first, second, -18963490);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.tx(" + ')');
    }
  }

  static final void checkState(ScriptState scriptStack, int opaque) {
    try {
      int entry = scriptStack.intStack[(scriptStack.intStackSize -= 1418279309) * -1503809211];
      // Indexes client.locSlots with the popped value; a value out of range throws, and the catch
      // below wraps it.
      int state = client.locSlots[entry].getState((byte)-16);
      // Pushes 1 only when the state is exactly 5, otherwise 0.
      scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = 5 == state ? 1 : 0;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.aaf(" + ')');
    }
  }

  static final void pushLabeledSprite(ScriptState scriptStack, byte opaque) {
    try {
      // Takes the first queued entry, or null when there is none.
      LabeledSpriteEntry entry = EntryRegistry.firstQueueEntry();
      // Both branches push five ints and three objects in the same interleaved order, so the
      // script pops the same shape whether or not an entry exists.
      if (null != entry) {
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = entry.revision * 2034931965;
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = entry.flags * 735779693;
        scriptStack.objectStack[(scriptStack.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.displayName;
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = entry.getResolvedId((byte)96);
        scriptStack.objectStack[(scriptStack.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.getDisplayText(776179945);
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = 1024551429 * entry.settingId;
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = -276520713 * entry.sortIndex;
        scriptStack.objectStack[(scriptStack.objectStackSize -= 1990730347) * -1254652483 - 1] = entry.description;
      } else {
        // A -1 in the first int slot marks the empty case; the other slots get zeros and empty
        // strings.
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = -1;
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        scriptStack.objectStack[(scriptStack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        scriptStack.objectStack[(scriptStack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        scriptStack.intStack[(scriptStack.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        scriptStack.objectStack[(scriptStack.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
      }

    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.aqm(" + ')');
    }
  }

  static void sendLayoutPacket(PacketWriter writer, int opaque) {
    try {
      // Creates a LAYOUT packet bound to the writer's listener. The writes below fix its byte
      // layout, so their order must match whatever reads the packet.
      SpriteBatch packet = Mode2.createScriptBuffer(PacketType.LAYOUT, writer.listener, (byte)-24);
      // The layout is a byte speed flag, a short view width, a short view height, then a byte
      // weather state value.
      packet.buffer.writeByte(DimensionFlag.getSpeedFlag(2006165786), (byte)-57);
      packet.buffer.writeShort(UiConstants.viewWidth * 1924549259, 880640256);
      packet.buffer.writeShort(ClientState.viewHeight * 1638701253, 1625199373);
      packet.buffer.writeByte(ObjectDefinition.options.weatherState.getValue(1134066359), (byte)-15);
      // Hands the finished packet to the writer's queue.
      writer.enqueue(packet, 514902777);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "qo.ft(" + ')');
    }
  }
}
