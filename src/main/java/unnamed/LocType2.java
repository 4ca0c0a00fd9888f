/*
 * Holds one decoded loc type record (models, rotation, colour, switch type and offset) and fills
 * it from an opcode stream. Each read loop takes one unsigned byte opcode at a time and hands
 * every non-zero opcode to decodeFieldChecked until it reads 0. The decodeField variants apply the
 * same opcode table. The constructor sets presets, so any field whose opcode is absent keeps its
 * preset. Static helpers also push the display mode, service pending requests in ObjectRegistry2,
 * route a string to the log, the console input or a link dialog, and cancel an entry found by a
 * key packed from two ints.
 */
package unnamed;

public class LocType2 {

    /**
     * Model ids in stream order, sized by opcode 2's count byte. The field stays null when opcode
     * 2 never appears, and LocTypeLoader then builds no parts.
     */
    int[] models;
    int rotation;
    int colour;
    /**
     * Starts as SwitchState.OFF; opcode 4 replaces it with the mode found under an unsigned byte
     * key.
     */
    SwitchState type;
    int offset;

    /**
     * Opcode table: 1 sets colour from a short; 2 reads a count byte and then that many shorts
     * into models; 3 sets rotation from a byte; 4 sets type by byte key; 5 sets offset from a
     * nullable smart; 6 reads a nullable smart and discards it so the stream stays aligned. Any
     * other opcode reads nothing, so the bytes that follow are taken as the next opcode.
     */
    void decodeField(ByteReader buf, int opcode) {
        if (opcode == 1) {
            this.colour = buf.readShort(836932790) * -1246284077;
        } else if (2 == opcode) {
            int size = buf.readUnsignedByte((byte) 73);
            // A count of 0 gives an empty array, not null, which still differs from the case where
            // opcode 2 is absent.
            this.models = new int[size];
            for (int i = 0; i < this.models.length; i++) {
                this.models[i] = buf.readShort(73291986);
            }
        } else if (opcode == 3) {
            this.rotation = buf.readUnsignedByte((byte) -2) * -1243726459;
        } else if (4 == opcode) {
            this.type = (SwitchState) Dispatcher.findByKey(Transition.getModes(-516744953), buf.readUnsignedByte((byte) -4), -1089756829);
        } else if (opcode == 5) {
            this.offset = buf.readSmartNullable(1458386599) * -971648869;
        } else if (6 == opcode) {
            // The value is read only to move past it.
            buf.readSmartNullable(1721388883);
        }
    }

    /**
     * Presets that a definition keeps when its stream lacks the matching opcode; type starts at
     * OFF.
     */
    LocType2() {
        try {
            this.colour = 1246284077;
            this.rotation = 1243726459;
            this.type = SwitchState.OFF;
            this.offset = 971648869;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.<init>(" + ')');
        }
    }

    /**
     * Same opcode table and field effects as decodeField; only the ignored arguments differ.
     */
    void decodeFieldAlt(ByteReader buf, int opcode) {
        if (opcode == 1) {
            this.colour = buf.readShort(822177192) * -1246284077;
        } else if (2 == opcode) {
            int size = buf.readUnsignedByte((byte) -66);
            this.models = new int[size];
            for (int i = 0; i < this.models.length; i++) {
                this.models[i] = buf.readShort(-2000455579);
            }
        } else if (opcode == 3) {
            this.rotation = buf.readUnsignedByte((byte) 71) * -1243726459;
        } else if (4 == opcode) {
            this.type = (SwitchState) Dispatcher.findByKey(Transition.getModes(782869139), buf.readUnsignedByte((byte) 7), 1181107268);
        } else if (opcode == 5) {
            this.offset = buf.readSmartNullable(1677080104) * -971648869;
        } else if (6 == opcode) {
            buf.readSmartNullable(-1451807649);
        }
    }

    // Opcode 0 ends the definition.
    void readFields(ByteReader buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) -42);
            if (opcode == 0) {
                break;
            }
            // Decoding goes through decodeFieldChecked, so a failure inside a field carries that
            // method's tag.
            decodeFieldChecked(buf, opcode, -316068442);
        }
    }

    /**
     * Same loop as readFields, ending at opcode 0.
     */
    void readFieldsAlt(ByteReader buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) -47);
            if (opcode == 0) {
                break;
            }
            decodeFieldChecked(buf, opcode, 512396901);
        }
    }

    void readFieldsSecond(ByteReader buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 58);
            if (opcode == 0) {
                break;
            }
            decodeFieldChecked(buf, opcode, 2057455184);
        }
    }

    /**
     * The loop that LocTypeLoader calls for every archive file. Any RuntimeException raised while
     * reading is rethrown wrapped with this method's tag.
     */
    void readFieldsChecked(ByteReader buf, byte dummy) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 78);
                if (opcode == 0) {
                    break;
                }
                decodeFieldChecked(buf, opcode, -826753858);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.m(" + ')');
        }
    }

    /**
     * Another copy of the decodeField opcode table with identical effects.
     */
    void decodeFieldLate(ByteReader buf, int opcode) {
        if (opcode == 1) {
            this.colour = buf.readShort(631099853) * -1246284077;
        } else if (2 == opcode) {
            int size = buf.readUnsignedByte((byte) -86);
            this.models = new int[size];
            for (int i = 0; i < this.models.length; i++) {
                this.models[i] = buf.readShort(-575196866);
            }
        } else if (opcode == 3) {
            this.rotation = buf.readUnsignedByte((byte) -113) * -1243726459;
        } else if (4 == opcode) {
            this.type = (SwitchState) Dispatcher.findByKey(Transition.getModes(604725019), buf.readUnsignedByte((byte) 30), -855590750);
        } else if (opcode == 5) {
            this.offset = buf.readSmartNullable(-1496018253) * -971648869;
        } else if (6 == opcode) {
            buf.readSmartNullable(-1005832259);
        }
    }

    /**
     * The decoder that every read loop uses; it is the same table as decodeField, wrapped so that
     * errors carry its tag.
     */
    void decodeFieldChecked(ByteReader buf, int opcode, int dummy) {
        try {
            if (opcode == 1) {
                this.colour = buf.readShort(1884922211) * -1246284077;
            } else if (2 == opcode) {
                int size = buf.readUnsignedByte((byte) 20);
                this.models = new int[size];
                for (int i = 0; i < this.models.length; i++) {
                    this.models[i] = buf.readShort(1730819289);
                }
            } else if (opcode == 3) {
                this.rotation = buf.readUnsignedByte((byte) 3) * -1243726459;
            } else if (4 == opcode) {
                this.type = (SwitchState) Dispatcher.findByKey(Transition.getModes(-252525637), buf.readUnsignedByte((byte) -1), 61308285);
            } else if (opcode == 5) {
                this.offset = buf.readSmartNullable(577378022) * -971648869;
            } else if (6 == opcode) {
                buf.readSmartNullable(427671013);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.f(" + ')');
        }
    }

    /**
     * Pushes client.displayMode. The stack size is raised before the write, so the value lands in
     * the new top slot.
     */
    static final void pushStateValue(ScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 486826807 * client.displayMode;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.wk(" + ')');
        }
    }

    /**
     * Walks every ChecksumReader in ObjectRegistry2.objects until nextFromBuckets returns null. An
     * entry whose owner is finished has its id released. Any other entry is polled and then
     * processed; if processing throws, the error is logged under the id and the id is released,
     * but the same entry still reaches the resize check below. Every branch advances the walk, so
     * no entry is visited twice in one pass.
     */
    public static void processQueue(int dummy) {
        try {
            ChecksumReader req = (ChecksumReader) ObjectRegistry2.objects.getFirstNode((byte) -42);
            while (req != null) {
                if (req.owner.isFinished(1956988225)) {
                    ColorUtil.release(-1301148493 * req.id, 111494721);
                    req = (ChecksumReader) ObjectRegistry2.objects.nextFromBuckets(-1361231479);
                } else {
                    req.owner.poll(452976934);
                    try {
                        req.owner.process((byte) -128);
                    } catch (Exception exception) {
                        // The empty-string prefix turns the numeric id into its decimal text for
                        // the log entry.
                        ErrorReporter.logError("" + req.id * -1301148493, exception, -1860543169);
                        ColorUtil.release(-1301148493 * req.id, -900639261);
                    }
                    // The resize is attempted only for entries that are neither dirty nor loaded,
                    // and only when the owner has a decoder and that decoder has a sink.
                    if (!req.dirty && !req.loaded) {
                        VorbisAudioDecoder decoder = req.owner.getDecoder(194302725);
                        if (decoder != null) {
                            ConsoleCommands commands = decoder.getSink((byte) 100);
                            if (null != commands) {
                                commands.resize(-395754199 * req.size, 1832159023);
                                // Setting dirty after the resize keeps later passes from resizing
                                // the same entry again.
                                req.dirty = true;
                                req = (ChecksumReader) ObjectRegistry2.objects.nextFromBuckets(-1361231479);
                            } else {
                                req = (ChecksumReader) ObjectRegistry2.objects.nextFromBuckets(-1361231479);
                            }
                        } else {
                            req = (ChecksumReader) ObjectRegistry2.objects.nextFromBuckets(-1361231479);
                        }
                    } else {
                        req = (ChecksumReader) ObjectRegistry2.objects.nextFromBuckets(-1361231479);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.n(" + ')');
        }
    }

    /**
     * Pops two ints (link id, then width) and one string. Id 99 logs the string, 98 puts it into
     * the console input (ChatHistory), and any other id opens a link dialog with it.
     */
    static final void executeScriptOp(ScriptState stackFrame, int dummy) {
        try {
            // Lowers the int stack by two entries; the link id sits in the lower slot and the
            // width one above it.
            stackFrame.intStackSize -= -1458408678;
            int linkId = stackFrame.intStack[-1503809211 * stackFrame.intStackSize];
            int width = stackFrame.intStack[stackFrame.intStackSize * -1503809211 + 1];
            // The string comes from the object stack, which is tracked apart from the ints.
            String url = (String) stackFrame.objectStack[(stackFrame.objectStackSize -= -1990730347) * -1254652483];
            if (99 == linkId) {
                TimedSync.logMessage(url, 1801529373);
            } else if (linkId == 98) {
                LoginController.setInputText(url, 1806529546);
            } else {
                SoundTone.openLinkDialog(linkId, width, "", "", "", url, -401385410);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.tf(" + ')');
        }
    }

    /**
     * Packs y into the high 32 bits and x into the low 32, so x=5 and y=2 give 0x0000000200000005.
     * x is sign-extended when widened, so only a non-negative x leaves y's bits intact. The key is
     * then looked up under 17 and the result cancelled.
     */
    public static void sendMessage(int x, int y, int dummy) {
        try {
            long messageId = (long) y << 32 | x;
            ModelCache2.find(17, messageId).cancel(1703011453);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "qk.ax(" + ')');
        }
    }
}
