/*
 * Shows a Swing open dialog that allows only directories, on its own thread, and lets other code
 * poll for the outcome. The constructor stores the title and flag, clears the result fields, then
 * starts a thread. That thread's run method finds a parent Frame, shows the modal dialog and
 * records the chosen directory before setting dialogDone. Callers poll a done accessor and, once
 * it is true, read the file, which stays null if the dialog was not approved. The static helpers
 * are separate routines: two push values onto a ScriptState int stack, one sends a component
 * packet and one queues a moving entity.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooserTask implements Runnable {

    /**
     * Written by the dialog thread and read by polling threads without locking. It stays null
     * until the user approves the dialog.
     */
    volatile File selectedFile;
    /**
     * Set once by the constructor and read back through isKeepOpen and isKeepOpenFlag.
     */
    boolean keepOpen;
    String dialogTitle;
    /**
     * Set only after selectedFile has been written, so a thread that reads it as true through this
     * volatile field also sees the final selectedFile.
     */
    volatile boolean dialogDone;
    static int sharedCounter;

    /**
     * Runs the same dialog steps as run, but on the calling thread and without wrapping
     * exceptions, so it blocks until the modal dialog closes.
     */
    public void chooseFile() {
        // GameShell.frame is used when it is set. Otherwise the code walks up the parents of
        // this container to the first Frame.
        Container container = GameShell.getContainer((byte) -26);
        Frame frame = null;
        if (null == GameShell.frame) {
            while (null != container) {
                if (container instanceof Frame) {
                    frame = (Frame) container;
                    break;
                }
                container = container.getParent();
            }
        } else {
            frame = GameShell.frame;
        }
        // With no frame from either source, the exception is thrown before dialogDone is set, so
        // pollers never see completion.
        if (null == frame) {
            throw new RuntimeException("");
        }
        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(dialogTitle);
        chooser.setFileFilter(new FileSelectionFilter(this, this));
        // Mode 1 is JFileChooser.DIRECTORIES_ONLY. With the accept-all filter removed,
        // FileSelectionFilter is the only filter offered.
        chooser.setFileSelectionMode(1);
        chooser.setAcceptAllFileFilterUsed(false);
        int result = chooser.showOpenDialog(frame);
        // 0 is JFileChooser.APPROVE_OPTION; cancelling or closing the dialog leaves selectedFile
        // as it was.
        if (result == 0) {
            selectedFile = chooser.getSelectedFile();
        }
        dialogDone = true;
    }

    public File getFile() {
        return selectedFile;
    }

    /**
     * Returns selectedFile like getFile, with any RuntimeException rethrown through
     * ExceptionWrapper.wrapException under a short tag.
     */
    public File getFileChecked(byte dummy) {
        File file = null;
        try {
            file = selectedFile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.m(" + ')');
        }
        return file;
    }

    public boolean isDone(byte dummy) {
        boolean done = false;
        try {
            done = dialogDone;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.f(" + ')');
        }
        return done;
    }

    boolean isKeepOpen(int dummy) {
        boolean open = false;
        try {
            open = keepOpen;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.d(" + ')');
        }
        return open;
    }

    /**
     * Entry point for the thread started by the constructor, with the same steps as chooseFile. If
     * a RuntimeException is wrapped and rethrown, the thread ends and dialogDone stays false.
     */
    @Override
    public void run() {
        try {
            Container container = GameShell.getContainer((byte) 52);
            Frame frame = null;
            if (null == GameShell.frame) {
                while (null != container) {
                    if (container instanceof Frame) {
                        frame = (Frame) container;
                        break;
                    }
                    container = container.getParent();
                }
            } else {
                frame = GameShell.frame;
            }
            if (null == frame) {
                throw new RuntimeException("");
            }
            JFileChooser chooser = new JFileChooser("");
            chooser.setDialogTitle(dialogTitle);
            chooser.setFileFilter(new FileSelectionFilter(this, this));
            chooser.setFileSelectionMode(1);
            chooser.setAcceptAllFileFilterUsed(false);
            int result = chooser.showOpenDialog(frame);
            if (result == 0) {
                selectedFile = chooser.getSelectedFile();
            }
            dialogDone = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.run(" + ')');
        }
    }

    /**
     * Same steps as chooseFile, run on the caller's thread.
     */
    public void pickFile() {
        Container container = GameShell.getContainer((byte) 4);
        Frame frame = null;
        if (null == GameShell.frame) {
            while (null != container) {
                if (container instanceof Frame) {
                    frame = (Frame) container;
                    break;
                }
                container = container.getParent();
            }
        } else {
            frame = GameShell.frame;
        }
        if (null == frame) {
            throw new RuntimeException("");
        }
        JFileChooser chooser = new JFileChooser("");
        chooser.setDialogTitle(dialogTitle);
        chooser.setFileFilter(new FileSelectionFilter(this, this));
        chooser.setFileSelectionMode(1);
        chooser.setAcceptAllFileFilterUsed(false);
        int result = chooser.showOpenDialog(frame);
        if (result == 0) {
            selectedFile = chooser.getSelectedFile();
        }
        dialogDone = true;
    }

    /**
     * Fields are assigned before thread.start, and Thread.start makes those writes visible to the
     * new thread. The dialog then opens asynchronously and the constructor returns at once.
     */
    public FileChooserTask(String dialogTitle, boolean keepOpen) {
        try {
            selectedFile = null;
            dialogDone = false;
            this.dialogTitle = dialogTitle;
            this.keepOpen = keepOpen;
            Thread thread = new Thread(this);
            thread.start();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.<init>(" + ')');
        }
    }

    /**
     * isDone, isFinished and isComplete all read dialogDone; poll one of them before trusting the
     * file accessors.
     */
    public boolean isFinished() {
        return dialogDone;
    }

    public File getChosenFile() {
        return selectedFile;
    }

    public boolean isComplete() {
        return dialogDone;
    }

    public File getResultFile() {
        return selectedFile;
    }

    boolean isKeepOpenFlag() {
        return keepOpen;
    }

    /**
     * Pushes 1 when emoteState.isReady and chatLoader.isLoaded both return true, else 0. Because
     * && short-circuits, isLoaded is called only when isReady passes. The push grows intStackSize
     * by one step and writes the new top slot.
     */
    static final void pushFlagResult(ScriptState stack, int dummy) {
        try {
            stack.intStack[-1503809211 * (stack.intStackSize += 1418279309) - 1] = LoaderRegistry.sharedLoader.emoteState.isReady((byte) -1) && Category.chatLoader.isLoaded() ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.atb(" + ')');
        }
    }

    static final void pushPercentComplete(ScriptState stack, byte dummy) {
        try {
            int total = 0;
            int loaded = 0;
            // Only non-null entries whose checkReady passes add to either sum, so entries that are
            // not ready leave the percentage unaffected.
            for (int index = 0; index < ConfigCache.pendingEntries.length; index++) {
                if (ConfigCache.pendingEntries[index] != null && ConfigCache.pendingEntries[index].checkReady((byte) 0)) {
                    total += ConfigCache.pendingEntries[index].getIndexCount(585826397);
                    loaded += ConfigCache.pendingEntries[index].getLoadedEntries(2104319348);
                }
            }
            // Truncated integer percentage, multiplied before dividing to keep precision: 30
            // loaded of 120 gives 25, and 1 of 3 gives 33. A zero total pushes 0 instead of
            // dividing by zero.
            stack.intStack[-1503809211 * (stack.intStackSize += 1418279309) - 1] = 0 == total ? 0 : 100 * loaded / total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.avw(" + ')');
        }
    }

    /**
     * Does nothing unless actionPending is set. Any script event is flushed before the
     * packet is sent.
     */
    static void sendObjectUpdate(EntityState component, int dummy) {
        try {
            if (!client.actionPending) {
                return;
            }
            // The event is built and flushed only when ambientParams is set and a component is
            // found for the current sequence and activeItem. The packet below is sent either way.
            if (component.ambientParams != null) {
                EntityState target = ScriptHelper.getComponent(-1808912425 * ExecutionMode.sequence, -242779441 * client.activeItem, -1516675933);
                if (null != target) {
                    ScriptEvent event = new ScriptEvent();
                    event.source = component;
                    event.target = target;
                    event.args = component.ambientParams;
                    LoginHandler.flush(event, (byte) -121);
                }
            }
            // The receiver reads these fields in this exact order and with these writers, so
            // reordering them or swapping a writer changes the message. The packet is built with
            // the cipher from client.in.
            SpriteBatch packet = Mode2.createScriptBuffer(PacketType.componentTarget, client.in.cipher, (byte) -52);
            packet.buffer.writeInt(-1808912425 * ExecutionMode.sequence, -1091558680);
            packet.buffer.writeShort(-242779441 * client.activeItem, -985810014);
            packet.buffer.writeShortAdd(component.itemId * 309417129, -1435494186);
            packet.buffer.writeShortLE(component.childIndex * -1110741519, (short) 622);
            packet.buffer.writeIntMiddle(component.id * -1261100363, 1956528048);
            packet.buffer.writeShortLEAdd(client.activeSlot * 315557313, (byte) 0);
            client.in.send(packet, 514902777);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.kn(" + ')');
        }
    }

    static void queueSpawnObject(int id, int sourceIndex, int targetIndex, int slot, int startHeight, int heightOffset, int targetX, int targetY, int startX, int startY, int startDelay, int endDelay, int slope, int distance, boolean flag, int option, int dummy) {
        try {
            // The height adjustment applies only with a nonzero sourceIndex and a slot other than
            // -1; otherwise startHeight is used as given.
            if (0 != sourceIndex && -1 != slot) {
                Actor2 source = null;
                if (sourceIndex < 0) {
                    // negative indices refer to players, positive ones to npcs
                    int playerIndex = -sourceIndex - 1;
                    // Example: sourceIndex -1 gives playerIndex 0. When that matches the local
                    // player index, GameEngine.pool is used instead of the players array.
                    if (740005913 * client.localPlayerIndex == playerIndex) {
                        source = GameEngine.pool;
                    } else {
                        source = client.players[playerIndex];
                    }
                } else {
                    // Npc keys are one below sourceIndex, so sourceIndex 5 looks up key 4. A
                    // missing node leaves source null and skips the adjustment.
                    ReferenceNode node = (ReferenceNode) client.npcTable.findKeyed(sourceIndex - 1);
                    if (node != null) {
                        source = (Actor2) node.value;
                    }
                }
                if (source != null) {
                    ObjectDefinition4 definition = source.getDefinition((short) 719);
                    // Each present row for the slot lowers startHeight by its second element, and
                    // both tables can apply. A value of 10 in each lowers startHeight by 20.
                    if (definition.modelTriplets != null && null != definition.modelTriplets[slot]) {
                        startHeight -= definition.modelTriplets[slot][1];
                    }
                    if (null != definition.colorTable && null != definition.colorTable[slot]) {
                        startHeight -= definition.colorTable[slot][1];
                    }
                }
            }

            // Start and end cycles are offsets from the current client.cycle, so startDelay 10 at
            // cycle 500 gives a start cycle of 510.
            MovingEntity projectile = new MovingEntity(client.scene.getPlane(-1892289862), id, 1701918761 * GameEngine.plane, GameEngine.plane * 1701918761, targetX, targetY, startHeight, client.cycle + startDelay, endDelay + client.cycle, slope, distance, sourceIndex, targetIndex, heightOffset, flag, slot, option);
            // The start height is the value from SceneHelper.collidesAt at the start position on
            // the current plane, minus heightOffset, applied at the start cycle.
            projectile.moveTo(startX, startY, SceneHelper.collidesAt(startX, startY, GameEngine.plane * 1701918761, 197722730) - heightOffset, client.cycle + startDelay, 507476705);
            // Wrapped in an ObjectHolder and appended to the end of client.projectiles.
            client.projectiles.linkLast(new ObjectHolder(projectile), (byte) 3);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "y.nj(" + ')');
        }
    }
}
