/*
 * Decodes a stream into an ordered list of typed nodes and replays them against a DefinitionTable,
 * but only when the table's key and timestamp match the two stamps read with the nodes. The
 * reading methods fill stampB and stampA first, then append one node per type byte until a zero
 * byte. Each of the four apply methods checks the stamps, calls applyTorque on every node in list
 * order, then advances the table's timestamp. The static methods are script operations that pop
 * operands from a ScriptState and push results back.
 */
package unnamed;

public class ScriptNodeList {

    /**
     * Owned by this list and only appended to, so nodes keep stream order; the constructor creates
     * it before any read.
     */
    NodeList nodes;

    /**
     * Compared with the context's timestamp; the stored and compared values are each scaled by
     * constants before the check.
     */
    long stampA;

    /**
     * Compared with the context's key, scaled the same way.
     */
    long stampB;

    /**
     * Fails with a wrapped exception, before any node runs, when either stamp differs from the
     * context.
     */
    public void process(DefinitionTable context, int fillByte) {
        try {
            if (context.key * 4901443210606152943L == stampB * -8975422377852451433L
                && context.timestamp * -3030814277860987101L == stampA * 9008780648951625593L) {
                // The cursor is moved by nextNodeO and pollCursorJ, so a node that changes this
                // list while running could change which nodes follow.
                for (AbstractCollider node = (AbstractCollider) nodes.nextNodeO(1562712764); node != null; node = (AbstractCollider) nodes.pollCursorJ((byte) 24))
                    node.applyTorque(context, 1444855183);

                // Advancing timestamp after running makes a second call with the same context fail
                // the stamp check until the stamps change.
                context.timestamp += 2451342834383370379L;
            } else
                throw new RuntimeException("");
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.f(" + ')');
        }
    }

    /**
     * Reads two signed ints as stampB then stampA, then type bytes until 0; for example, types 3,
     * 1, 0 append a GradientRenderer and then a ListingRecord.
     */
    void readFrom(ByteReader reader, byte fillByte) {
        try {
            stampB = reader.readIntSigned((byte) 0) * -70922489973470681L;
            stampA = reader.readIntSigned((byte) 0) * 7650297738493231817L;
            int type = reader.readUnsignedByte((byte) -84);
            while (0 != type) {
                AbstractCollider node;
                // An unknown code such as 6 throws, leaving the nodes read before it in the list.
                if (type == 1)
                    node = new ListingRecord(this);
                else if (4 == type)
                    node = new KeyedSetting(this);
                else if (type == 3)
                    node = new GradientRenderer(this);
                else if (2 == type)
                    node = new TrackDescriptor(this);
                else if (5 == type)
                    node = new NodeFive(this);
                else
                    throw new RuntimeException("");

                // Each node consumes its own payload here, so the next type byte is read only
                // after that payload.
                node.processStep(reader, 1834509388);
                nodes.linkLast(node, (byte) 3);
                type = reader.readUnsignedByte((byte) 53);
            }
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.m(" + ')');
        }
    }

    /**
     * Same stamp check, node pass and timestamp step as process, but exceptions are not wrapped.
     */
    public void tick(DefinitionTable ctx) {
        if (ctx.key * 4901443210606152943L == stampB * -8975422377852451433L
            && ctx.timestamp * -3030814277860987101L == stampA * 9008780648951625593L) {
            for (AbstractCollider node = (AbstractCollider) nodes.nextNodeO(1562712764); node != null; node = (AbstractCollider) nodes.pollCursorJ((byte) 24))
                node.applyTorque(ctx, -353610210);

            ctx.timestamp += 2451342834383370379L;
        } else
            throw new RuntimeException("");
    }

    /**
     * Same decoding as readFrom without wrapping; nodes are appended to any already in the list,
     * not put in their place.
     */
    void decodeNodes(ByteReader buf) {
        stampB = buf.readIntSigned((byte) 0) * -70922489973470681L;
        stampA = buf.readIntSigned((byte) 0) * 7650297738493231817L;
        int type = buf.readUnsignedByte((byte) 26);
        while (0 != type) {
            AbstractCollider node;
            if (type == 1)
                node = new ListingRecord(this);
            else if (4 == type)
                node = new KeyedSetting(this);
            else if (type == 3)
                node = new GradientRenderer(this);
            else if (2 == type)
                node = new TrackDescriptor(this);
            else if (5 == type)
                node = new NodeFive(this);
            else
                throw new RuntimeException("");

            node.processStep(buf, 1981941392);
            nodes.linkLast(node, (byte) 3);
            type = buf.readUnsignedByte((byte) 54);
        }
    }

    /**
     * Identical to tick apart from the value passed to applyTorque.
     */
    public void update(DefinitionTable ctx) {
        if (ctx.key * 4901443210606152943L == stampB * -8975422377852451433L
            && ctx.timestamp * -3030814277860987101L == stampA * 9008780648951625593L) {
            for (AbstractCollider node = (AbstractCollider) nodes.nextNodeO(1562712764); node != null; node = (AbstractCollider) nodes.pollCursorJ((byte) 24))
                node.applyTorque(ctx, 1678343134);

            ctx.timestamp += 2451342834383370379L;
        } else
            throw new RuntimeException("");
    }

    /**
     * The stampA value set here is overwritten when readFrom reads the stamps, so the final stamps
     * come from the stream.
     */
    public ScriptNodeList(ByteReader buf) {
        try {
            stampA = -7650297738493231817L;
            nodes = new NodeList();
            readFrom(buf, (byte) 8);
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.<init>(" + ')');
        }
    }

    /**
     * Identical to tick apart from the value passed to applyTorque.
     */
    public void refresh(DefinitionTable ctx) {
        if (ctx.key * 4901443210606152943L == stampB * -8975422377852451433L
            && ctx.timestamp * -3030814277860987101L == stampA * 9008780648951625593L) {
            for (AbstractCollider node = (AbstractCollider) nodes.nextNodeO(1562712764); node != null; node = (AbstractCollider) nodes.pollCursorJ((byte) 24))
                node.applyTorque(ctx, 1086079457);

            ctx.timestamp += 2451342834383370379L;
        } else
            throw new RuntimeException("");
    }

    /**
     * Pops two ints: the lower slot is the object id, the one above it is turned into a float by
     * TrigTable.toFloat.
     */
    static final void setObjectFloat(ScriptState stack, int fillByte) {
        try {
            stack.intStackSize -= -1458408678;
            int id = stack.intStack[-1503809211 * stack.intStackSize];
            float value = TrigTable.toFloat(stack.intStack[1 + -1503809211 * stack.intStackSize]);
            TrackEffect obj = ScriptOps.sharedCache.get(id, -1669732255);
            // A missing object, or one that is not a FloatSetter, throws instead of being skipped.
            if (obj == null) {
                throw new RuntimeException("");
            } else if (!(obj instanceof FloatSetter)) {
                throw new RuntimeException("");
            } else {
                ((FloatSetter) obj).setValue(value, -931233218);
            }
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.alz(" + ')');
        }
    }

    /**
     * Pushes 1 only when the current friend state exists and is enabled, otherwise 0; nothing is
     * popped.
     */
    static final void pushCheckFlag(ScriptState stack, byte fillByte) {
        try {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = null != ScriptConstants.current.friendState
                                                                             && ScriptConstants.current.friendState.enabled ? 1 : 0;
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.vo(" + ')');
        }
    }

    static final void pushStrippedString(ScriptState stack, int fillByte) {
        try {
            String s = (String) stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
            // Seven characters are removed when the string starts with the image tag 0 or 1.
            if (s.startsWith(Applet3.imgTag(0, (byte) 61)) || s.startsWith(Applet3.imgTag(1, (byte) 72)))
                s = s.substring(7);

            // Pushes an int, the result of StringHelper.resolve on the stripped string.
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = StringHelper.resolve(s, (byte) 7);
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.yg(" + ')');
        }
    }

    static final void runVariableOp(ScriptState stack, int fillByte) {
        try {
            // useSecondary decides which of the two widget references supplies the ids.
            WidgetRef wf = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
            // The flag binding gets both the chosen reference's entity and context along with the
            // stack.
            BinaryFlagState.applyFlagBinding(wf.entity, wf.context, stack, 1071722460);
        } catch (RuntimeException cascade) {
            throw ExceptionWrapper.wrapException(cascade, "jz.dx(" + ')');
        }
    }

    /**
     * The five type constants have the same values as the node codes readFrom and decodeNodes
     * check.
     */
    static final int TYPE_ONE = 1;

    static final int TYPE_TWO = 2;

    static final int TYPE_THREE = 3;

    static final int TYPE_FOUR = 4;

    static final int TYPE_FIVE = 5;
}
