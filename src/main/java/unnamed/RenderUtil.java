/*
 * Collects static helpers: a draw-speed benchmark that renders into a throwaway 100 by 100 canvas
 * and returns the elapsed clock difference, a heading angle taken from a quaternion, and handlers
 * that pop operands from a ScriptState's int stack and write results to its int or object stack.
 * The stack handlers keep no state of their own. Each one reads and writes the ScriptState passed
 * in, and several also read or set static fields of other classes. Most methods catch
 * RuntimeException and rethrow it through ExceptionWrapper.wrapException with a fixed tag string.
 */
package unnamed;

import java.awt.Canvas;

public class RenderUtil {
    RenderUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.<init>(" + ')');
        }
    }

    /** Same as measureRenderTime: the draw benchmark the detail presets are chosen by. */
    public static int benchmarkDraw(byte x) {
        return measureRenderTime(x);
    }

    // Times 10000 triangle draws on a small off-screen canvas
    public static int measureRenderTime(byte x) {
        try {
            Canvas canvas = new Canvas();
            canvas.setSize(100, 100);
            // The rasterizer draws into the canvas just sized. It is used only for this
            // measurement, and restoreState is called on it at the end.
            GfxContext context = RasterizerFactory.create(0,
                    canvas,
                    null,
                    null,
                    null,
                    0,
                    107213094);

            // Start and end both come from MonotonicClock, so elapsed is their difference cast to
            // int, in whatever unit that clock returns.
            long start = MonotonicClock.nextMonotonicTime((byte) -107);

            for (int i = 0; i < 10000; ++i) {
                context.drawPath(5, 10, 100.0F,
                        75, 50, 100.0F,
                        15, 90, 100.0F,
                        -65536, -65536,
                        -65536, 1);
            }

            int elapsed = (int) (MonotonicClock.nextMonotonicTime((byte) -99) - start);
            // This draw and the restoreState call run after elapsed is taken, so they are not part
            // of the measured time.
            context.drawHLine(0, 0, 100, 100, -16777216, (byte) -127);
            context.restoreState(1774090915);
            return elapsed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.f(" + ')');
        }
    }

    public static float angleOf(Quaternion matrix, int x) {
        try {
            // Rotates the forward unit vector (0, 0, 1) by the quaternion and measures its heading
            // in the x–z plane.
            Coordinate direction = Coordinate.create(0.0F, 0.0F, 1.0F);
            direction.transform(matrix);
            double angle = Math.atan2(direction.x, direction.z);
            // The vector is released only after both of its components have been read.
            direction.release();
            // atan2 can return a negative angle, and adding 2π moves it into the upper half of the
            // circle. Example: x = -1, z = 0 gives -π/2, which is returned as 3π/2.
            if (angle < 0.0D) {
                angle = Math.PI + angle + Math.PI;
            }

            return (float) angle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.k(" + ')');
        }
    }

    static final void dropStackTop(ScriptState script, byte x) {
        // Discard the top value of the int stack
        try {
            script.intStackSize -= 1418279309;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.aov(" + ')');
        }
    }

    static final void updateFlagFromStack(ScriptState script, byte x) {
        try {
            // The popped value must be exactly 1 to set timerEnabled. A value of 0, 2 or anything
            // else clears it.
            client.timerEnabled = script.intStack[(script.intStackSize -= 1418279309) * -1503809211] == 1;
            if (client.timerEnabled) {
                // Only turning it on makes the minimap rebuild: resetCounter sets
                // MapRenderer.lastRegionId to -1.
                TimerCommand.resetCounter((byte) 78);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.auh(" + ')');
        }
    }

    static final void executeScriptFrame(ScriptState script, byte x) {
        // Picks the secondary or the active component reference of the script
        try {
            // The chosen reference's entity and context are handed to Frame.setStringArg together
            // with the same script.
            WidgetRef callee = script.useSecondary ? script.secondaryRef : script.primaryRef;
            Frame.setStringArg(callee.entity, callee.context, script, -1799908870);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.og(" + ')');
        }
    }

    /**
     * Seventeen opcode constants hold each of the values 1 to 17 exactly once, declared out of
     * numeric order.
     */
    static final int OPCODE_6 = 6;
    static final int OPCODE_2 = 2;
    static final int OPCODE_4 = 4;
    static final int OPCODE_5 = 5;
    static final int OPCODE_10 = 10;
    static final int OPCODE_14 = 14;
    static final int OPCODE_16 = 16;
    static final int OPCODE_12 = 12;
    static final int OPCODE_17 = 17;
    static final int OPCODE_1 = 1;
    static final int OPCODE_9 = 9;
    static final int OPCODE_13 = 13;
    static final int OPCODE_3 = 3;
    static final int OPCODE_11 = 11;
    static final int OPCODE_8 = 8;
    static final int OPCODE_7 = 7;
    static final int OPCODE_15 = 15;

    static Sprite2[] layers;

    public static Archive sharedArchive;
    public static int sharedCount;

    static final void lookupStat(ScriptState script, int x) {
        try {
            // Two values are taken off the int stack. The lower slot holds the object id and the
            // slot above it holds the param id.
            script.intStackSize -= -1458408678;
            int objectId = script.intStack[script.intStackSize * -1503809211];
            int paramId = script.intStack[-1503809211 * script.intStackSize + 1];
            ParamType paramType = Classes.modelCache.loadModel(paramId, 839423596);
            // The param type decides the kind of result. A string param is looked up with the
            // type's default string and goes to the object stack. Any other param is looked up
            // with its default int and goes to the int stack.
            if (paramType.isString((byte) 35)) {
                script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = TileGrid.sharedSprite.get(objectId, -709482362).getStringParam(paramId, paramType.defaultString, -2075096210);
            } else {
                script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = TileGrid.sharedSprite.get(objectId, -913627194).getIntParam(paramId,
                        paramType.defaultInt * -1977650893, (short) -27462);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "lm.adt(" + ')');
        }
    }
}
