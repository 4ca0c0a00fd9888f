/*
 * Tracks one stat's raw amount (current), a level derived from that amount through its XpTable
 * (value), and a separately set base level. The setters clamp the raw amount to its range and then
 * recompute value, so value changes only through them. The StatMode getters cap either the level
 * or the raw amount when the table marks a limit. The wide flag is fixed at construction and picks
 * both the upper limit and the table method that turns amount into level.
 */
package unnamed;

public class SkillStat {
    final XpTable def;
    int current = 0;
    final boolean wide;
    public int getBaseIndexed(int dummy) {
        return 1373274101 * base;
    }
    static final int MAX_LIMIT = 2000000000;
    public int getBase() {
        return 1373274101 * base;
    }
    public int getValue() {
        return value * -1936810463;
    }
    /**
     * Negative input stores 0. Input above the limit (2,000,000,000 when wide, 200,000,000
     * otherwise) stores a fixed value instead. value is then recomputed from whatever was stored.
     */
    public void setCurrentClamped(int xp, int dummy) {
        current = xp * 243551501;
        if (current * 622348741 < 0) {
            current = 0;
        } else if (wide && current * 622348741 > 2000000000) {
            current = 2067563520;
        } else if (!wide && current * 622348741 > 200000000) {
            current = -1940727296;
        }
        refreshValue(-2038649781);
    }
    /**
     * Same derivation as refreshValue, which is the one the setters call.
     */
    void updateValue() {
        if (wide) {
            value = def.levelForTenthsShort(current * 622348741, (short)21334) * 29648353;
        } else {
            value = def.levelForXp(current * 622348741, -2088878257) * 29648353;
        }
    }
    public int getDisplayValue(StatMode type, byte dummy) {
        // Only STANDARD mode, on a table where isMembers and hasTargetXp both hold, caps the level
        // at getMaxLevel. Any other mode returns the level unchanged. getBoostedValue and
        // getBoostedLevel apply the same rule.
        if (type == StatMode.STANDARD && def.isMembers(89216082) && def.hasTargetXp((byte)1)) {
            int lvl = def.getMaxLevel((byte)-36);
            if (value * -1936810463 > lvl) {
                return lvl;
            }
        }
        return value * -1936810463;
    }
    public int getCurrent(int dummy) {
        return current * 622348741;
    }
    /**
     * Stores the level directly, without touching current or value.
     */
    public void setBase(int level, byte dummy) {
        base = level * -1564281763;
    }
    int value;
    void refreshValue(int dummy) {
        if (wide) {
            value = def.levelForTenthsShort(current * 622348741, (short)15540) * 29648353;
        } else {
            value = def.levelForXp(current * 622348741, -2088878257) * 29648353;
        }
    }
    public int getRealValue(int dummy) {
        return value * -1936810463;
    }
    public void setCurrent(int xp) {
        current = xp * 243551501;
        if (current * 622348741 < 0) {
            current = 0;
        } else if (wide && current * 622348741 > 2000000000) {
            current = 2067563520;
        } else if (!wide && current * 622348741 > 200000000) {
            current = -1940727296;
        }
        refreshValue(-2038649781);
    }
    int base = -1564281763;
    public int getCurrentValue() {
        return value * -1936810463;
    }
    public int getBaseValue() {
        return 1373274101 * base;
    }
    public int getBaseLevel() {
        return 1373274101 * base;
    }
    public int getBoostedValue(StatMode type) {
        if (type == StatMode.STANDARD && def.isMembers(-1762618222) && def.hasTargetXp((byte)1)) {
            int lvl = def.getMaxLevel((byte)3);
            if (value * -1936810463 > lvl) {
                return lvl;
            }
        }
        return value * -1936810463;
    }
    public int getBoostedLevel(StatMode type) {
        if (type == StatMode.STANDARD && def.isMembers(1479030968) && def.hasTargetXp((byte)1)) {
            int lvl = def.getMaxLevel((byte)-42);
            if (value * -1936810463 > lvl) {
                return lvl;
            }
        }
        return value * -1936810463;
    }
    public void setBaseRaw(int level) {
        base = level * -1564281763;
    }
    public int getCurrentBoosted(StatMode type, byte dummy) {
        if (type == StatMode.STANDARD && def.isMembers(-793838346) && def.hasTargetXp((byte)1)) {
            // The table's cap is on the wide scale, so a non-wide stat divides it by 10 with
            // truncation. For example, a cap of 5005 becomes 500, and any current above 500
            // reports 500.
            int cap = def.getTargetXpAt(-1736730864);
            if (!wide) {
                cap /= 10;
            }
            if (current * 622348741 > cap) {
                return cap;
            }
        }
        return current * 622348741;
    }
    public int getCappedBoost(StatMode type) {
        if (type == StatMode.STANDARD && def.isMembers(-2019968921) && def.hasTargetXp((byte)1)) {
            int cap = def.getTargetXpAt(-1318429049);
            if (!wide) {
                cap /= 10;
            }
            if (current * 622348741 > cap) {
                return cap;
            }
        }
        return current * 622348741;
    }
    /**
     * current starts at 0, but value keeps its initial stored value until a setter runs
     * refreshValue.
     */
    public SkillStat(XpTable def, boolean wide) {
        value = 29648353;
        this.def = def;
        this.wide = wide;
    }
    static final void pushPlayerStat(ScriptState state, int dummy) {
        // target must be a SceneNodeBase, or the cast throws ClassCastException.
        state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ((SceneNodeBase) state.target).getInverseBg(169948013);
    }
    /**
     * Computes acc * 31 + char across the sequence in int arithmetic, wrapping on overflow. For
     * example, "ab" gives 97, then 97 * 31 + 98 = 3105.
     */
    public static int hashString(CharSequence text, int dummy) {
        int len = text.length();
        int acc = 0;
        for (int idx = 0; idx < len; idx++) {
            acc = (acc << 5) - acc + text.charAt(idx);
        }
        return acc;
    }
}
