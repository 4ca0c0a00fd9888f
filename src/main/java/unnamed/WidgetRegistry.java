/*
 * Runs a frame loop on its own thread and holds the state of the stage being loaded, plus a few
 * static helpers. Each pass of run, runLoop or pollLoop takes the object's lock, advances
 * tickCounter and updates currentScene. Unless that scene is a LoadingScreen, the pass also
 * cross-fades from previousScene while its offset window lasts and swaps buffers. It then clears
 * dirty and sleeps outside the lock for what remains of 20 clock units. The synchronized setters
 * share that lock, so their writes land between frames. renderMapRegion builds a minimap sprite
 * from world tiles, and executeBoolOp serves a script stack.
 */
package unnamed;

import java.util.Date;

public class WidgetRegistry implements Runnable {

    /**
     * Volatile so a stop set from another thread is seen without the lock. The loop tests it only
     * between frames, so the frame in progress and its sleep still finish.
     */
    volatile boolean stopped;
    /**
     * Forces a full redraw (letterbox, clear, update with redraw true) on the next frame. Every
     * frame resets it at its end, so one request covers one frame.
     */
    boolean dirty;
    String source;
    /**
     * The scene being faded out. It is set by a swap and dropped by the first later frame that
     * does not cross-fade.
     */
    ProgressView previousScene;
    ScriptOpcodes2 descriptor;
    /**
     * Changed by a constant on every frame and read only through multiplication by 1581125925.
     * Keep any new access in the same form.
     */
    int tickCounter;
    long startTime;
    ProgressView currentScene;
    String label;
    int slot;
    /**
     * The time of the last scene swap, stored multiplied. It starts both the fade window and the
     * readiness test.
     */
    long sceneTime;
    /**
     * The lookup table that executeBoolOp reads its first operand's entry from.
     */
    public static EntryTable descriptorTable;

    /**
     * Same value as getTicks, getTickCountValue and getTickCountRaw; all four use the same
     * multiplier.
     */
    int getTickCount() {
        return tickCounter * 1581125925;
    }

    public int getSlotIndex() {
        return -947293483 * slot;
    }

    /**
     * Being synchronized, this waits for any frame in progress to finish. The flag is therefore
     * consumed by the following frame rather than cleared by the current one.
     */
    synchronized void markDirty(byte b) {
        try {
            this.dirty = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.f(" + ')');
        }
    }

    /**
     * Asks the current scene whether it has finished, given the time it became current. canAdvance
     * and canAdvanceAlt do the same.
     */
    synchronized boolean isSceneReady(byte b) {
        try {
            return this.currentScene.isFinished(this.sceneTime * -9008957906993823979L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.d(" + ')');
        }
    }

    synchronized void swapScene(ProgressView progressView, byte b) {
        try {
            // The outgoing scene must be kept before currentScene is overwritten; otherwise the
            // loop has nothing to fade from.
            this.previousScene = this.currentScene;
            this.currentScene = progressView;
            // Stamping the swap time here opens the cross-fade window that the loop measures
            // against previousScene's offset.
            this.sceneTime = MonotonicClock.nextMonotonicTime((byte) -80) * -1347011028457646019L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.k(" + ')');
        }
    }

    /**
     * All five fields are written under one lock. The frame loop, which holds the same lock, never
     * sees a label from one stage beside a slot from another.
     */
    synchronized void setPageInfo(long startTime, String label, String source, int slot, ScriptOpcodes2 descriptor, int i) {
        try {
            this.startTime = -5154609815389281207L * startTime;
            this.label = label;
            this.source = source;
            this.slot = -167627139 * slot;
            this.descriptor = descriptor;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.x(" + ')');
        }
    }

    /**
     * Returns 0 with no descriptor. A stepwise descriptor (flagB) advances slot by one until it
     * reaches indexB. Otherwise, for any stage except the last, the result toggles between indexA
     * and indexB. It falls back to 100.
     */
    public int getAdjustedIndex(short s) {
        try {
            if (this.descriptor == null) {
                return 0;
            } else {
                // pageId is checked against GameLoader.stages. Ids outside the array, and the last
                // stage, fall through to 100.
                int pageId = this.descriptor.id * -1228652955;
                if (this.descriptor.flagB && this.slot * -947293483 < -553365973 * this.descriptor.indexB) {
                    return -947293483 * this.slot + 1;
                } else {
                    // Example, using the values after multiplication, with indexA 10 and indexB
                    // 40: slot 10 gives 40, and slot 25 gives 10. If flagB is set, slot 25 instead
                    // gives 26 at the check above.
                    return pageId >= 0 && pageId < GameLoader.stages.length - 1 ? (this.descriptor.indexA * -987972517 == -947293483 * this.slot ? this.descriptor.indexB * -553365973 : this.descriptor.indexA * -987972517) : 100;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.c(" + ')');
        }
    }

    /**
     * The same frame loop as run, but a RuntimeException thrown outside the inner catch is not
     * wrapped here. It repeats until stopped is set.
     */
    public void runLoop() {
        while (!this.stopped) {
            // Taken before the lock is acquired, so time spent waiting for a setter counts against
            // the 20-unit frame budget.
            long frameStart = MonotonicClock.nextMonotonicTime((byte) -37);
            synchronized (this) {
                try {
                    this.tickCounter -= 1026448723;
                    // A loading screen only gets update with the dirty flag. It gets no fade, no
                    // buffer swap and no client resize.
                    if (this.currentScene instanceof LoadingScreen) {
                        this.currentScene.update(this.dirty, -950843811);
                    } else {
                        long now = MonotonicClock.nextMonotonicTime((byte) -70);
                        // cross-fade from the previous scene while its transition time is running
                        if (null != Category.chatLoader && this.previousScene != null && this.previousScene.getOffset(-15058412) != 0 && this.sceneTime * -9008957906993823979L >= now - this.previousScene.getOffset(230422709)) {
                            // The fade condition keeps the elapsed time within the offset, which
                            // also is known to be non-zero, so this stays in 0..255. Example: an
                            // offset of 500 with 250 elapsed gives 127 for the new scene and 128
                            // for the old.
                            int fadeAlpha = (int) ((now - this.sceneTime * -9008957906993823979L) * 255L / this.previousScene.getOffset(1181335503));
                            int inverseAlpha = 255 - fadeAlpha;
                            // Alpha goes in the top byte over white (0xFFFFFF), so the tint
                            // changes only the sprite's opacity.
                            int currentTint = fadeAlpha << 24 | 16777215;
                            int previousTint = inverseAlpha << 24 | 16777215;
                            LetterboxRenderer.drawLetterbox(76440426);
                            Category.chatLoader.clear(1, 0);
                            // One view-sized sprite serves both scenes. The old scene is rendered
                            // into it and drawn with its tint. The sprite is then cleared, the new
                            // scene rendered into it and drawn on top, growing more opaque as time
                            // passes.
                            Sprite2 sprite = Category.chatLoader.getBufferFor(1924549259 * UiConstants.viewWidth, 1638701253 * ClientState.viewHeight, true, (short) 1161);
                            BindableBase framebuffer = Category.chatLoader.createFramebuffer();
                            framebuffer.attachColor(0, sprite.getTexture());
                            Category.chatLoader.bindFramebuffer(framebuffer, 1976784477);
                            this.previousScene.update(true, -2015391431);
                            Category.chatLoader.unbindFramebuffer(framebuffer, -511591812);
                            sprite.draw(0, 0, 0, previousTint, 1);
                            Category.chatLoader.bindFramebuffer(framebuffer, 1843017346);
                            Category.chatLoader.clear(1, 0);
                            this.currentScene.update(true, -1037374521);
                            Category.chatLoader.unbindFramebuffer(framebuffer, -511591812);
                            sprite.draw(0, 0, 0, currentTint, 1);
                        } else {
                            // Once the fade window has passed, or there is no renderer, the old
                            // scene is hidden and dropped. dirty is forced so the first frame
                            // showing only the new scene is a full redraw.
                            if (this.previousScene != null) {
                                this.dirty = true;
                                this.previousScene.hide(-201583483);
                                this.previousScene = null;
                            }
                            if (this.dirty) {
                                LetterboxRenderer.drawLetterbox(76440426);
                                if (null != Category.chatLoader) {
                                    Category.chatLoader.clear(1, 0);
                                }
                            }
                            this.currentScene.update(this.dirty || Category.chatLoader != null && Category.chatLoader.needsRedraw(), -1960939557);
                        }
                        // A RenderException from the buffer swap is logged with the renderer's
                        // description and reported through sendWidgetState. The frame still goes
                        // on to reset dirty.
                        try {
                            if (Category.chatLoader != null && !(this.currentScene instanceof LoadingScreen)) {
                                Category.chatLoader.swapBuffers((byte) 40);
                            }
                        } catch (RenderException renderError) {
                            ErrorReporter.logError(renderError.getMessage() + Category.chatLoader.describe(), renderError, -553303720);
                            LetterboxRenderer.sendWidgetState(0, true, -1802603992);
                        }
                    }
                    // Cleared on every path, including the loading screen. A markDirty issued
                    // during this frame was blocked by the lock and lands after this line.
                    this.dirty = false;
                    // With a renderer, a non-loading scene and a stage whose id is below
                    // FIFTEENTH's, the client is resized on every frame.
                    if (Category.chatLoader != null && !(this.currentScene instanceof LoadingScreen) && this.descriptor != null && -1228652955 * this.descriptor.id < -1228652955 * ScriptOpcodes2.FIFTEENTH.id) {
                        ResourceLoader.resizeClient(1753091826);
                    }
                } catch (Exception ignored) {
                    // Any exception abandons the rest of this frame. The sleep below still runs.
                }
            }
            // Sleeps for the rest of a 20-unit budget. A frame taking 7 sleeps 13; a frame taking
            // 25 skips the sleep and the next frame starts at once. The sleep sits outside the
            // lock so setters can get in.
            int sleepTime = (int) (20L - (MonotonicClock.nextMonotonicTime((byte) -37) - frameStart));
            if (sleepTime > 0) {
                Base64Util.waitTicks(sleepTime);
            }
        }
    }

    /** The start-up loader's names for setPageInfo, getAdjustedIndex, markDirty, isSceneReady and swapScene. */
    synchronized void update(long startTime, String label, String source, int slot, ScriptOpcodes2 descriptor, int guard) {
        this.setPageInfo(startTime, label, source, slot, descriptor, guard);
    }

    /**
     * Passes 0 as the short; getAdjustedIndex's result does not depend on it.
     */
    public int counter(int guard) {
        return this.getAdjustedIndex((short) 0);
    }

    synchronized void refresh(byte guard) {
        this.markDirty(guard);
    }

    synchronized boolean isIdle(byte guard) {
        return this.isSceneReady(guard);
    }

    /** The loading bar's and the stage ticker's names for setPageInfo, isSceneReady, markDirty, label, descriptor, slot, getAdjustedIndex and getStartTime. */
    synchronized void updateProgress(long startTime, String label, String source, int slot, ScriptOpcodes2 descriptor, int guard) {
        this.setPageInfo(startTime, label, source, slot, descriptor, guard);
    }

    synchronized boolean isReady(byte guard) {
        return this.isSceneReady(guard);
    }

    synchronized void wake(byte guard) {
        this.markDirty(guard);
    }

    /**
     * This and the other label readers (getLabel, getLabelText, getLabelValue, both getStatusText
     * overloads) take no lock and return the same field.
     */
    public String getStatus(int guard) {
        return label;
    }

    public ScriptOpcodes2 getLocalPlayer(int guard) {
        return this.descriptor;
    }

    /**
     * getPlayerCount, getProgress, getPercentValue, getIndex, getSlotIndex and getSlotNumber all
     * return the same multiplied slot.
     */
    public int getPlayerCount(int guard) {
        return -947293483 * this.slot;
    }

    public int getMaxPlayers(short guard) {
        return this.getAdjustedIndex(guard);
    }

    public long getElapsedMillis(int guard) {
        return this.getStartTime(guard);
    }

    synchronized void submit(ProgressView progressView, byte guard) {
        this.swapScene(progressView, guard);
    }

    int getTicks(int i) {
        try {
            return tickCounter * 1581125925;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.m(" + ')');
        }
    }

    public String getLabel(byte b) {
        try {
            return label;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.w(" + ')');
        }
    }

    /**
     * Starting on a LoadingScreen keeps the loop in its simple branch until the first swap.
     * previousScene starts null, so no fade can begin before then.
     */
    WidgetRegistry() {
        try {
            this.currentScene = new LoadingScreen();
            this.previousScene = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.<init>(" + ')');
        }
    }

    // The loading screen's elements read the worker's state under these names.

    /** The title of the stage being loaded. */
    public String getStatusText(byte guard) {
        return label;
    }

    /** The message shown under the title. */
    public String getStatusMessage(int guard) {
        return source;
    }

    /** The percentage of the loading done. */
    public int getProgress(int guard) {
        return -947293483 * this.slot;
    }

    /**
     * An overload of the byte version. Which one a call picks depends only on the argument's type,
     * and both return label.
     */
    public String getStatusText(int guard) {
        return label;
    }

    public int getPercentValue(int guard) {
        return -947293483 * this.slot;
    }

    /** The stage being loaded. */
    public ScriptOpcodes2 getCurrentTask(int guard) {
        return this.descriptor;
    }

    public ScriptOpcodes2 getDescriptor(int i) {
        try {
            return this.descriptor;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.i(" + ')');
        }
    }

    /**
     * Like abort, signalStop, terminate, requestStop and kill, this only raises the flag; the loop
     * exits after its current frame and sleep.
     */
    void stop(int i) {
        try {
            this.stopped = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.p(" + ')');
        }
    }

    /**
     * The Runnable entry point. The inner catch absorbs anything thrown inside a frame, so the
     * outer wrap only sees failures from the clock reads or the sleep, which sit outside the lock.
     */
    @Override
    public void run() {
        try {
            while (!this.stopped) {
                long frameStart = MonotonicClock.nextMonotonicTime((byte) -3);
                synchronized (this) {
                    try {
                        this.tickCounter -= 1026448723;
                        if (this.currentScene instanceof LoadingScreen) {
                            this.currentScene.update(this.dirty, -1393338200);
                        } else {
                            long now = MonotonicClock.nextMonotonicTime((byte) 11);
                            // cross-fade from the previous scene while its transition time is running
                            if (null != Category.chatLoader && this.previousScene != null && this.previousScene.getOffset(388972654) != 0 && this.sceneTime * -9008957906993823979L >= now - this.previousScene.getOffset(1726612944)) {
                                // Same fade arithmetic as in runLoop: the new scene's alpha rises
                                // linearly from 0 to 255 across previousScene's offset.
                                int fadeAlpha = (int) ((now - this.sceneTime * -9008957906993823979L) * 255L / this.previousScene.getOffset(915868751));
                                int inverseAlpha = 255 - fadeAlpha;
                                int currentTint = fadeAlpha << 24 | 16777215;
                                int previousTint = inverseAlpha << 24 | 16777215;
                                LetterboxRenderer.drawLetterbox(76440426);
                                Category.chatLoader.clear(1, 0);
                                Sprite2 sprite = Category.chatLoader.getBufferFor(1924549259 * UiConstants.viewWidth, 1638701253 * ClientState.viewHeight, true, (short) -275);
                                BindableBase framebuffer = Category.chatLoader.createFramebuffer();
                                framebuffer.attachColor(0, sprite.getTexture());
                                Category.chatLoader.bindFramebuffer(framebuffer, 1263798891);
                                this.previousScene.update(true, -1805363342);
                                Category.chatLoader.unbindFramebuffer(framebuffer, -511591812);
                                sprite.draw(0, 0, 0, previousTint, 1);
                                Category.chatLoader.bindFramebuffer(framebuffer, 1084454805);
                                Category.chatLoader.clear(1, 0);
                                this.currentScene.update(true, -1116457846);
                                Category.chatLoader.unbindFramebuffer(framebuffer, -511591812);
                                sprite.draw(0, 0, 0, currentTint, 1);
                            } else {
                                // As in runLoop, the old scene is released only once no cross-fade
                                // is drawn, so hide runs once per swap.
                                if (this.previousScene != null) {
                                    this.dirty = true;
                                    this.previousScene.hide(-201583483);
                                    this.previousScene = null;
                                }
                                if (this.dirty) {
                                    LetterboxRenderer.drawLetterbox(76440426);
                                    if (null != Category.chatLoader) {
                                        Category.chatLoader.clear(1, 0);
                                    }
                                }
                                this.currentScene.update(this.dirty || Category.chatLoader != null && Category.chatLoader.needsRedraw(), -1893139264);
                            }
                            try {
                                if (Category.chatLoader != null && !(this.currentScene instanceof LoadingScreen)) {
                                    Category.chatLoader.swapBuffers((byte) -66);
                                }
                            } catch (RenderException renderError) {
                                ErrorReporter.logError(renderError.getMessage() + Category.chatLoader.describe(), renderError, 1105011127);
                                LetterboxRenderer.sendWidgetState(0, true, -1883196822);
                            }
                        }
                        this.dirty = false;
                        if (Category.chatLoader != null && !(this.currentScene instanceof LoadingScreen) && this.descriptor != null && -1228652955 * this.descriptor.id < -1228652955 * ScriptOpcodes2.FIFTEENTH.id) {
                            ResourceLoader.resizeClient(1763429151);
                        }
                    } catch (Exception ignored) {
                        // The sleep below still runs.
                    }
                }
                // Same 20-unit frame budget as runLoop.
                int sleepTime = (int) (20L - (MonotonicClock.nextMonotonicTime((byte) -38) - frameStart));
                if (sleepTime > 0) {
                    Base64Util.waitTicks(sleepTime);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.run(" + ')');
        }
    }

    public String getLabelText() {
        return label;
    }

    /**
     * requestRedraw, requestRepaint, flagUpdate and setDirty are lock-taking copies of markDirty
     * without the exception wrapping.
     */
    synchronized void requestRedraw() {
        dirty = true;
    }

    int getTickCountValue() {
        return tickCounter * 1581125925;
    }

    public String getSource(int i) {
        try {
            return source;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.o(" + ')');
        }
    }

    int getTickCountRaw() {
        return tickCounter * 1581125925;
    }

    synchronized void requestRepaint() {
        dirty = true;
    }

    synchronized void flagUpdate() {
        dirty = true;
    }

    /**
     * startTime is written by setPageInfo and its copies with one multiplier and read here with
     * another. Change both together.
     */
    public long getStartTime(int i) {
        try {
            return startTime * 6910186020199615993L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.j(" + ')');
        }
    }

    synchronized void setDirty() {
        dirty = true;
    }

    synchronized boolean canAdvance() {
        return currentScene.isFinished(sceneTime * -9008957906993823979L);
    }

    synchronized boolean canAdvanceAlt() {
        return currentScene.isFinished(sceneTime * -9008957906993823979L);
    }

    /**
     * replaceScene and switchScene repeat swapScene, including the order of keeping the old scene
     * before replacing it.
     */
    synchronized void replaceScene(ProgressView progressView) {
        previousScene = currentScene;
        currentScene = progressView;
        sceneTime = MonotonicClock.nextMonotonicTime((byte) -97) * -1347011028457646019L;
    }

    synchronized void switchScene(ProgressView progressView) {
        previousScene = currentScene;
        currentScene = progressView;
        sceneTime = MonotonicClock.nextMonotonicTime((byte) -114) * -1347011028457646019L;
    }

    /**
     * updatePageInfo, resetPageInfo and setPageInfoAlt repeat setPageInfo under the same lock,
     * without the exception wrapping.
     */
    synchronized void updatePageInfo(long startTime, String label, String source, int slot, ScriptOpcodes2 descriptor) {
        this.startTime = -5154609815389281207L * startTime;
        this.label = label;
        this.source = source;
        this.slot = -167627139 * slot;
        this.descriptor = descriptor;
    }

    synchronized void resetPageInfo(long startTime, String label, String source, int slot, ScriptOpcodes2 descriptor) {
        this.startTime = -5154609815389281207L * startTime;
        this.label = label;
        this.source = source;
        this.slot = -167627139 * slot;
        this.descriptor = descriptor;
    }

    public int getIndex(int i) {
        try {
            return -947293483 * this.slot;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.n(" + ')');
        }
    }

    /**
     * The same rule as getAdjustedIndex, written with early returns. Change both together or they
     * will disagree.
     */
    public int getLayoutIndex() {
        if (descriptor == null) {
            return 0;
        }
        int stageId = descriptor.id * -1228652955;
        if (descriptor.flagB && slot * -947293483 < -553365973 * descriptor.indexB) {
            return 1 + -947293483 * slot;
        }
        if (stageId >= 0 && stageId < GameLoader.stages.length - 1) {
            if (-987972517 * descriptor.indexA == -947293483 * slot) {
                return -553365973 * descriptor.indexB;
            }
            return -987972517 * descriptor.indexA;
        }
        return 100;
    }

    public String getLabelValue() {
        return label;
    }

    public int getSlotNumber() {
        return -947293483 * slot;
    }

    void abort() {
        this.stopped = true;
    }

    public String getSourceValue() {
        return source;
    }

    void signalStop() {
        this.stopped = true;
    }

    public ScriptOpcodes2 getConfig() {
        return descriptor;
    }

    synchronized void setPageInfoAlt(long startTime, String label, String source, int slot, ScriptOpcodes2 descriptor) {
        this.startTime = -5154609815389281207L * startTime;
        this.label = label;
        this.source = source;
        this.slot = -167627139 * slot;
        this.descriptor = descriptor;
    }

    void terminate() {
        this.stopped = true;
    }

    void requestStop() {
        this.stopped = true;
    }

    /**
     * A third copy of the frame loop. Running it alongside run on the same object would be
     * serialized by the lock but would advance tickCounter twice per period.
     */
    public void pollLoop() {
        while (!this.stopped) {
            long frameStart = MonotonicClock.nextMonotonicTime((byte) -12);
            synchronized (this) {
                try {
                    this.tickCounter -= 1026448723;
                    if (this.currentScene instanceof LoadingScreen) {
                        this.currentScene.update(this.dirty, -1427934665);
                    } else {
                        long now = MonotonicClock.nextMonotonicTime((byte) -103);
                        // cross-fade from the previous scene while its transition time is running
                        if (null != Category.chatLoader && this.previousScene != null && this.previousScene.getOffset(1436010049) != 0 && this.sceneTime * -9008957906993823979L >= now - this.previousScene.getOffset(2009955874)) {
                            int fadeAlpha = (int) ((now - this.sceneTime * -9008957906993823979L) * 255L / this.previousScene.getOffset(1496602390));
                            int inverseAlpha = 255 - fadeAlpha;
                            int currentTint = fadeAlpha << 24 | 16777215;
                            int previousTint = inverseAlpha << 24 | 16777215;
                            LetterboxRenderer.drawLetterbox(76440426);
                            Category.chatLoader.clear(1, 0);
                            Sprite2 sprite = Category.chatLoader.getBufferFor(1924549259 * UiConstants.viewWidth, 1638701253 * ClientState.viewHeight, true, (short) 11293);
                            BindableBase framebuffer = Category.chatLoader.createFramebuffer();
                            framebuffer.attachColor(0, sprite.getTexture());
                            Category.chatLoader.bindFramebuffer(framebuffer, 1130995363);
                            this.previousScene.update(true, -841740598);
                            Category.chatLoader.unbindFramebuffer(framebuffer, -511591812);
                            sprite.draw(0, 0, 0, previousTint, 1);
                            Category.chatLoader.bindFramebuffer(framebuffer, 1164105609);
                            Category.chatLoader.clear(1, 0);
                            this.currentScene.update(true, -1353842582);
                            Category.chatLoader.unbindFramebuffer(framebuffer, -511591812);
                            sprite.draw(0, 0, 0, currentTint, 1);
                        } else {
                            if (this.previousScene != null) {
                                this.dirty = true;
                                this.previousScene.hide(-201583483);
                                this.previousScene = null;
                            }
                            if (this.dirty) {
                                LetterboxRenderer.drawLetterbox(76440426);
                                if (null != Category.chatLoader) {
                                    Category.chatLoader.clear(1, 0);
                                }
                            }
                            this.currentScene.update(this.dirty || Category.chatLoader != null && Category.chatLoader.needsRedraw(), -868075917);
                        }
                        try {
                            if (Category.chatLoader != null && !(this.currentScene instanceof LoadingScreen)) {
                                Category.chatLoader.swapBuffers((byte) -1);
                            }
                        } catch (RenderException renderError) {
                            ErrorReporter.logError(renderError.getMessage() + Category.chatLoader.describe(), renderError, 970037295);
                            LetterboxRenderer.sendWidgetState(0, true, 960865597);
                        }
                    }
                    this.dirty = false;
                    if (Category.chatLoader != null && !(this.currentScene instanceof LoadingScreen) && this.descriptor != null && -1228652955 * this.descriptor.id < -1228652955 * ScriptOpcodes2.FIFTEENTH.id) {
                        ResourceLoader.resizeClient(2006594631);
                    }
                } catch (Exception ignored) {
                    // The sleep below still runs.
                }
            }
            int sleepTime = (int) (20L - (MonotonicClock.nextMonotonicTime((byte) -46) - frameStart));
            if (sleepTime > 0) {
                Base64Util.waitTicks(sleepTime);
            }
        }
    }

    void kill() {
        this.stopped = true;
    }

    /** Same as renderMapRegion: draws the minimap picture from the given plane up; false until it could. */
    static boolean load(GfxContext context, int plane, int guard) {
        return renderMapRegion(context, plane, guard);
    }

    /**
     * Returns false with nothing drawn if the context is disabled or any needed tile fails
     * isAreaClear. On success it fills ScreenBuffer.minimapSprite and refreshes
     * MinimapState.objectNodes, then returns true.
     */
    static boolean renderMapRegion(GfxContext context, int minPlane, int i) {
        try {
            context.onPause();
            MonotonicClock.nextMonotonicTime((byte) -22);
            if (!context.isEnabled(-456062674)) {
                return false;
            }

            int width = client.world.getWidth(1084357666);
            int height = client.world.getHeight(530304519);
            CollisionMap collisionMap = client.world.getCollisionMap(-1531304180);
            SceneRegion sceneRegion = client.world.getSceneRegion(-1892289862);
            int startPlane = minPlane;
            // The first path tile divided by 8 indexes Flags.regionFlags. A flagged region starts
            // from plane 0, so planes below minPlane are drawn too; otherwise they are never
            // visited.
            if (null != GameEngine.pool) {
                int regionX = GameEngine.pool.pathX[0] >> 3;
                int regionY = GameEngine.pool.pathY[0] >> 3;
                if (regionX >= 0 && regionX < Flags.regionFlags.length && regionY >= 0 && regionY < Flags.regionFlags[regionX].length && Flags.regionFlags[regionX][regionY]) {
                    startPlane = 0;
                }
            }

            // In sprite mode the area is split into chunks of half the width. For width 104 that
            // gives chunks at 0 and 52 on each axis. The framebuffer path below widens this to the
            // whole width.
            int chunkSize = width / 2;
            int originX = 0;
            int originY = 0;
            boolean isRenderedOnce = true;

            // every visible tile must be loaded before the map can be drawn
            for (int x = originX; x < width + originX; x++) {
                for (int y = originY; y < originY + height; y++) {
                    for (int plane = startPlane; plane <= 3; plane++) {
                        if (plane < minPlane || collisionMap.isPlaneVisible(minPlane, plane, x, y, -437249214)) {
                            int level = plane;
                            if (collisionMap.isBridge(x, y, (short) 827)) {
                                level--;
                            }

                            if (level >= 0) {
                                isRenderedOnce &= TimedValueTable.isAreaClear(level, x, y, 920190497);
                            }
                        }
                    }
                }
            }

            if (!isRenderedOnce) {
                return false;
            }

            // Four pixels per tile plus a 48-pixel margin on each side: width 104 gives 4*104+96 =
            // 512, so the buffer holds 512*512 ints.
            int bufferSize = 48 + (4 * width + 48);
            int[] renderBuffer = new int[bufferSize * bufferSize];

            for (int index = 0; index < renderBuffer.length; index++) {
                renderBuffer[index] = 0;
            }

            BindableBase framebuffer = null;
            int leftX = 0;
            int leftY = 0;
            // The framebuffer path renders into a texture with a depth buffer, as one chunk offset
            // into the 48-pixel margin. The other path wraps renderBuffer and copies each chunk
            // into the sprite afterwards.
            if (MinimapState.useFramebuffer) {
                ScreenBuffer.minimapSprite = context.createRenderSprite(bufferSize, bufferSize, false, true);
                framebuffer = context.createFramebuffer();
                framebuffer.attachColor(0, ScreenBuffer.minimapSprite.getTexture());
                framebuffer.attachDepth(context.createDepthBuffer(bufferSize, bufferSize));
                context.bindFramebuffer(framebuffer, 1777530911);
                chunkSize = width;
                leftX = 48;
                leftY = 48;
                context.clear(1, 0);
            } else {
                ScreenBuffer.minimapSprite = context.getBufferBatch(renderBuffer, 0, bufferSize, bufferSize, bufferSize, 1769693282);
            }

            Scene skyLight = client.world.getLighting((byte) 96);
            skyLight.apply(-773060866);
            // Each channel is 238 plus a random value in 0..19 minus 10, so 228..247. The shifts
            // bind looser than the additions, so each sum is shifted as a whole. rightY sets only
            // the red channel this way.
            int rightX = 0xff000000 | (238 + (int) (Math.random() * 20.0D) - 10 << 16)
                    + (238 + (int) (Math.random() * 20.0D) - 10 << 8) + (238 + (int) (Math.random() * 20.0D) - 10);
            int rightY = 0xff000000 | 238 + (int) (Math.random() * 20.0D) - 10 << 16;
            // Each channel gets a random value in 0..7; fillRect draws this over every chunk with
            // mode 2.
            int noiseColor = (int) (Math.random() * 8.0D) << 16 | (int) (Math.random() * 8.0D) << 8 | (int) (Math.random() * 8.0D);

            boolean[][] visibleTiles = new boolean[1 + chunkSize + 2][chunkSize + 1 + 2];

            for (int chunkX = originX; chunkX < width + originX; chunkX += chunkSize) {
                for (int chunkY = originY; chunkY < height + originY; chunkY += chunkSize) {
                    int drawX = leftX;
                    int drawY = leftY;
                    // Each chunk is widened by one tile into any neighbour so drawMinimap sees the
                    // edge tiles. Example: chunkX 52 gives minX 51, and drawX moves 4 pixels right
                    // to keep tile 52 in place.
                    int minX = chunkX;
                    if (minX > 0) {
                        --minX;
                        drawX += 4;
                    }

                    int minY = chunkY;
                    if (minY > 0) {
                        --minY;
                    }

                    int maxX = chunkSize + chunkX;
                    if (maxX < width) {
                        ++maxX;
                    }

                    // Y is drawn flipped, so widening upward at maxY is the side that shifts drawY
                    // by one tile.
                    int maxY = chunkY + chunkSize;
                    if (maxY < height) {
                        ++maxY;
                        drawY += 4;
                    }

                    if (MinimapState.debugMode) {
                        context.resetClip();
                    } else {
                        context.setClip(0, 0, chunkSize * 4 + drawX, drawY + chunkSize * 4);
                    }

                    context.clear(3, -16777216);
                    // Caps the mask loops at width-1, so in framebuffer mode, where chunkSize
                    // equals width, they stay within the map.
                    int limit = chunkSize;
                    if (limit > width - 1) {
                        limit = width - 1;
                    }

                    for (int plane = startPlane; plane <= 3; ++plane) {
                        for (int dx = 0; dx <= limit; ++dx) {
                            for (int dy = 0; dy <= limit; ++dy) {
                                // The mask is rebuilt for each plane because visibility depends on
                                // the plane being drawn.
                                visibleTiles[dx][dy] = plane < minPlane || collisionMap.isPlaneVisible(minPlane, plane, minX + dx, dy + minY, 798598428);
                            }
                        }

                        sceneRegion.planes[plane].drawMinimap(leftX, leftY, 1024, minX, minY, maxX, maxY, visibleTiles);

                        // Starting 4 tiles before the chunk draws walls of neighbouring tiles that
                        // reach across its edge. tileX and tileY below originX or originY are
                        // skipped.
                        for (int dx = -4; dx < chunkSize; ++dx) {
                            for (int dy = -4; dy < chunkSize; ++dy) {
                                int tileX = chunkX + dx;
                                int tileY = chunkY + dy;
                                if (tileX >= originX && tileY >= originY && (plane < minPlane || collisionMap.isPlaneVisible(minPlane, plane, tileX, tileY, 1218282922))) {
                                    int level = plane;
                                    if (collisionMap.isBridge(tileX, tileY, (short) 827)) {
                                        --level;
                                    }

                                    if (level >= 0) {
                                        // Rows are flipped: dy 0 lands at drawY + 4*chunkSize - 4,
                                        // the bottom row of the chunk.
                                        RenderBenchmark.drawWalls(context, level, tileX, tileY, drawX + 4 * dx, drawY + 4 * (chunkSize - dy) - 4, rightX, rightY, -1641165222);
                                    }
                                }
                            }
                        }
                    }

                    context.fillRect(drawX, drawY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
                    context.onPause();
                    if (!MinimapState.useFramebuffer) {
                        // Places the chunk in the sprite with y flipped. For width and height 104
                        // with chunkSize 52, chunk (0,0) goes to (48,256) and chunk (52,52) to
                        // (256,48).
                        ScreenBuffer.minimapSprite.copyRegion(4 * (chunkX - originX) + 48, 4 * height + 48 - 4 * (chunkY - originY) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, drawX, drawY);
                        // Debug mode shows the sprite after each chunk and pauses 2000 units.
                        // Failures of that display are ignored so the build continues.
                        if (MinimapState.debugMode) {
                            ScreenBuffer.minimapSprite.drawAt(256, 0);

                            try {
                                context.swapBuffers((byte) 9);
                                Base64Util.waitTicks(2000L);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }

            if (MinimapState.useFramebuffer) {
                context.unbindFramebuffer(framebuffer, -511591812);
                if (MinimapState.debugMode) {
                    ScreenBuffer.minimapSprite.drawAt(256, 0);

                    try {
                        context.swapBuffers((byte) -44);
                        Base64Util.waitTicks(2000L);
                    } catch (Exception ignored) {
                    }
                }
            }

            // After drawing, the clip is reset and the screen cleared. All rows are marked dirty,
            // and the sprite count and object list are reset before objects are gathered again.
            context.resetClip();
            context.clear(1, 1);
            SceneUtil.markAllRowsDirty(2124119947);
            MapRenderer.spriteCount = 0;
            MinimapState.objectNodes.clear((byte) 73);
            if (!MinimapState.hideObjects) {
                WidgetType.computeTileFlags(minPlane, (byte) 117);
                LocationList locations = client.world.getLocations(75182488);
                if (null != locations) {
                    // The element cache is widened to 1024 entries for the scan and put back to
                    // 128 afterwards.
                    LocType.mapElements.resize(1024, 64, (byte) 11);
                    Coordinate2 base = client.world.getBase(1877690028);

                    for (int index = 0; index < locations.count * 1198548791; ++index) {
                        // packed as plane << 28 | x << 14 | y
                        int packed = locations.packedCoords[index];
                        // Only locations on the player's plane, taken from the top bits, are
                        // considered.
                        if (packed >> 28 == ((NpcEntity) GameEngine.pool).plane) {
                            // Coordinates become relative to the world's base tile so they can be
                            // compared with 0..width and 0..height.
                            int localX = (packed >> 14 & 16383) - -474761043 * base.tileX;
                            int localY = (packed & 16383) - -1616002341 * base.tileY;
                            if (localX >= 0 && localX < width && localY >= 0 && localY < height) {
                                MinimapState.objectNodes.add(new ObjectNode(index), (byte) 3);
                            } else {
                                ObjectDefinition definition = LocType.mapElements.get(locations.ids[index], (byte) -99);
                                // An object outside the area is kept if its extents reach inside.
                                // Example: localX -3 with a maxX extent of 5 reaches 2, so it
                                // passes that side of the test.
                                if (definition.keys != null && 193703669 * definition.maxX + localX >= 0 && localX + 1719024335 * definition.minX < width && 607113357 * definition.maxY + localY >= 0 && -1131234031 * definition.minY + localY < height) {
                                    MinimapState.objectNodes.add(new ObjectNode(index), (byte) 3);
                                }
                            }
                        }
                    }

                    LocType.mapElements.resize(128, 64, (byte) 60);
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.n(" + ')');
        }
    }

    /**
     * Points the shared calendar at the given milliseconds since the epoch, as java.util.Date
     * reads them.
     */
    static void syncClock(long time) {
        try {
            CalendarHolder.calendar.setTime(new Date(time));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.n(" + ')');
        }
    }

    /**
     * Drops the references held by these static fields, so their objects can be collected if
     * nothing else holds them.
     */
    static void clearStatics(byte b) {
        try {
            ResourceCache.resource = null;
            BufferCache.buffer = null;
            HelperCache.helper = null;
            ClientOps2.handlers = null;
            RenderUtil.layers = null;
            ColorUtil.markerSprites = null;
            ActionType.handlers = null;
            StringResolver.mapDots = null;
            ColorUtil.offsetSprites = null;
            ModelDrawer.cachedSprite = null;
            ColorUtil.counterSprite = null;
            LoadingScreen.layers = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.o(" + ')');
        }
    }

    /**
     * Reads the top two ints of the script stack and looks up the lower one in descriptorTable. It
     * tests the entry against the upper one with matchesPairRange and writes 1 or 0 over the lower
     * slot. Example: a stack ending 7, 3 checks entry 7 with 3.
     */
    static void executeBoolOp(ScriptState state, short s) {
        try {
            int first = state.intStack[state.intStackSize * -1503809211 - 2];
            int second = state.intStack[state.intStackSize * -1503809211 - 1];
            ConfigDefinition composite = descriptorTable.get(first, 662507787);
            int result = composite.matchesPairRange(Defaults.slotTable, second, -1220312617) ? 1 : 0;
            state.intStack[state.intStackSize * -1503809211 - 2] = result;
            state.intStackSize -= 1418279309;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "hs.s(" + ')');
        }

    }
}
