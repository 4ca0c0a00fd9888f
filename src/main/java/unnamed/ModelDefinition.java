/*
 * Reads a one-field definition from an archive file and also hosts several static script
 * operations. The constructor fetches a single file from the archive, wraps it in a ByteReader and
 * runs decode. decode reads opcode bytes until a 0 and stores the component read after each opcode
 * 1 in shape. Most static methods pop from or push onto the ScriptState stacks; flushCacheEntry
 * instead flushes an interned cache entry.
 */
package unnamed;

public class ModelDefinition {

    public Selection shape;

    /**
     * Any nonzero opcode other than 1 reads no payload, so the byte after it is taken as the next
     * opcode. A repeated opcode 1 overwrites shape with the later component.
     */
    void decode(ByteReader reader, byte dummy) {
        try {
            while(true) {
                int opcode = reader.readUnsignedByte((byte) 15);
                if(opcode == 0) {
                    return;
                }

                if(1 == opcode) {
                    this.shape = ComponentDecoder.readComponent(reader, (byte) -68);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.m(" + ')');
        }
    }

    /**
     * Fetches the file picked through EntityUpdateMode.MODE_8 and decodes it at once, so shape is
     * set before the constructor returns, or left null if no opcode 1 appears.
     */
    public ModelDefinition(Archive archive) {
        try {
            byte[] bytes = archive.getFileBytesSingle(EntityUpdateMode.MODE_8.typeCode * 229144657, 2142336832);
            this.decode(new ByteReader(bytes), (byte) 51);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.<init>(" + ')');
        }
    }

    /**
     * Same opcode loop as decode but without the exception wrapping; load and parse differ only in
     * the dummy byte passed to the reader.
     */
    void load(ByteReader reader) {
        while(true) {
            int opcode = reader.readUnsignedByte((byte) -19);
            if(opcode == 0) {
                return;
            }

            if(1 == opcode) {
                this.shape = ComponentDecoder.readComponent(reader, (byte) -94);
            }
        }
    }

    void parse(ByteReader reader) {
        while(true) {
            int opcode = reader.readUnsignedByte((byte) -62);
            if(opcode == 0) {
                return;
            }

            if(1 == opcode) {
                this.shape = ComponentDecoder.readComponent(reader, (byte) -75);
            }
        }
    }

    /**
     * Pops an id; the entry comes from ParamUtil.lookupEntry(id) and the group from the high 16
     * bits of id, e.g. id 196615 (3 << 16 | 7) selects ParamTypes.groups[3].
     */
    static final void applyShape(ScriptState state, byte dummy) {
        try {
            int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            AlphaFalloff.setShapeFromIds(ParamUtil.lookupEntry(id, 467474212), ParamTypes.groups[id >> 16], state, 1128128352);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.ip(" + ')');
        }
    }

    static final void pushAltLabel(ScriptState state, int dummy) {
        try {
            // Pops an id and resolves it through SceneRenderer2.getLoc.
            ModelGroup group = SceneRenderer2.getLoc(state.intStack[(state.intStackSize -= 1418279309) * -1503809211]);
            // Scripts receive an empty string instead of null when either the group or its
            // altLabel is missing.
            if(group != null && null != group.altLabel) {
                state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = group.altLabel;
            } else {
                state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.agt(" + ')');
        }
    }

    /** Same as setFromCache: the widget flag taken from the int stack (see ArchiveLoader2.invokeTextOp). */
    static final void setWidgetFlagFromStack(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
        // Delegates with identical arguments, so any behaviour change belongs in setFromCache.
        setFromCache(entity, context, state, dummy);
    }

    static final void setFromCache(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
        try {
            // Only a popped value of exactly 1 hides the component; any other value shows it.
            entity.hidden = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
            ItemWarning.markRegionLoaded(entity, (byte) 78);
            // The region is marked before this check. A show/hide change (kind 23) still queued is
            // dropped only when childIndex *
            // -1110741519 is -1 and the context is not dirty.
            if(-1 == entity.childIndex * -1110741519 && !context.isDirty) {
                ModeKind.scheduleTimer(-1261100363 * entity.id, (byte) -96);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.eo(" + ')');
        }
    }

    static final void pushConnected(ScriptState state, short dummy) {
        try {
            // Pushes 1 while client.connection is non-null and 0 otherwise, as read at the moment
            // of the call.
            if(client.connection != null) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.amc(" + ')');
        }
    }

    static final void pushBooleanSetting(ScriptState state, int dummy) {
        try {
            // Pushes client.booleanSetting as 1 for true and 0 for false; nothing is popped.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.booleanSetting ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.apg(" + ')');
        }
    }

    public static void flushCacheEntry(int id, int dummy) {
        try {
            // Looks up the interned entry for key 13 and the id widened to long, then flushes it;
            // a failure in either call is rethrown through ExceptionWrapper.
            ModelCache2.getInterned(13, (long) id).flush(-655208580);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "tb.u(" + ')');
        }
    }
}
