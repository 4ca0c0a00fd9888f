package unnamed;

/**
 * A nonzero flagBits overrides the shared table. Text getters then return fallbackText and id
 * getters return flagBits itself. Otherwise both come from the SectionLoader.entries slot selected
 * by pending.
 */
public class LabeledSpriteEntry extends WidgetFlags {
    public String displayName;
    public String description;
    public int sortIndex;
    String fallbackText;
    int flagBits;
    public int revision;
    /** Per-slot setting from Layout.readWidgetSettings; stored * -1382100275, read * 1024551429. */
    public int settingId;

    NameCount getDefaultSprite() {
        return SectionLoader.entries[309196501 * this.pending];
    }

    /**
     * offset is ignored, so every sprite getter here returns the same entry.
     */
    NameCount getSpriteAt(int offset) {
        return SectionLoader.entries[309196501 * this.pending];
    }

    NameCount getSpriteFallback() {
        return SectionLoader.entries[309196501 * this.pending];
    }

    /** Flag bit 1 (isVisible), as the list's sort column 4 reads it. */
    public boolean hasFlagA(int guard) {
        return this.isVisibleAt(guard);
    }

    /** Same as hasFlagA. */
    public boolean isFlagged(int guard) {
        return this.isVisibleAt(guard);
    }

    /** Flag bit 2 (isEnabled), sort column 5. */
    public boolean hasFlagB(int guard) {
        return this.isEnabledAt(guard);
    }

    /** Same as hasFlagB. */
    public boolean isMarked(int guard) {
        return this.isEnabledAt(guard);
    }

    /** Flag bit 8, sort column 6; same as isLockedAt. */
    public boolean isLocked(int guard) {
        return this.isLockedAt(guard);
    }

    /** Flag bit 4 (isHidden), sort column 7. */
    public boolean hasFlagD(int guard) {
        return this.isHiddenAt(guard);
    }

    LabeledSpriteEntry() {
        this.sortIndex = -2021138631;
    }

    NameCount getSpriteIndex() {
        return SectionLoader.entries[309196501 * this.pending];
    }

    NameCount getSpriteCache() {
        return SectionLoader.entries[309196501 * this.pending];
    }

    public String getDisplayText(int idx) {
        if (0 != flagBits * 124364045)
            return this.fallbackText;
        else
            return this.getSpriteAt(2029460413).name;
    }

    /**
     * Same rule as getId. The argument is unused.
     */
    public int getResolvedId(byte b) {
        if (0 != this.flagBits * 124364045)
            return this.flagBits * 124364045;
        else
            return -717820111 * this.getSpriteAt(-1040656908).count;
    }

    NameCount getSpriteBase() {
        return SectionLoader.entries[309196501 * this.pending];
    }

    public int getId() {
        if (0 != this.flagBits * 124364045)
            return this.flagBits * 124364045;
        else
            return -717820111 * this.getSpriteAt(-259790633).count;
    }

    public String getLabel() {
        if (this.flagBits * 124364045 != 0)
            return this.fallbackText;
        else
            return this.getSpriteAt(-1365721197).name;
    }

    public String getHint() {
        if (flagBits * 124364045 != 0)
            return this.fallbackText;
        else
            return this.getSpriteAt(618592351).name;
    }

    public String getTooltip() {
        if (flagBits * 124364045 != 0)
            return this.fallbackText;
        else
            return this.getSpriteAt(1413600713).name;
    }
}
