/*
 * Maps a ToggleType and an id to an EntrySource. ON indexes client.actors directly, OFF looks the
 * id up in client.keyedActors, and any other mode, including null, gives null. Three interface
 * methods repeat this logic, and only resolveEntity wraps failures. Small static helpers return
 * the Alignment2 kinds, isolate the highest set bit and return a fixed size.
 */
package unnamed;

public class EntityResolver implements EntityLookup {

  @Override
  public EntrySource lookupEntity(ToggleType mode, int id) {
    if (ToggleType.ON == mode) {
      return client.actors[id];
    } else {
      if (ToggleType.OFF == mode) {
        ReferenceNode node = (ReferenceNode) client.keyedActors.findKeyed(id);
        if (node != null) {
          return (EntrySource) node.value;
        }
      }

      return null;
    }
  }

  @Override
  public EntrySource resolveEntity(ToggleType mode, int id, int ignored) {
    try {
      if (ToggleType.ON == mode) {
        return client.actors[id];
      } else {
        if (ToggleType.OFF == mode) {
          ReferenceNode node = (ReferenceNode) client.keyedActors.findKeyed(id);
          if (node != null) {
            return (EntrySource) node.value;
          }
        }

        return null;
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("o.m(")
              .append(')')
              .toString());
    }
  }

  @Override
  public EntrySource findEntity(ToggleType mode, int id) {
    if (ToggleType.ON == mode) {
      return client.actors[id];
    } else {
      if (ToggleType.OFF == mode) {
        ReferenceNode node = (ReferenceNode) client.keyedActors.findKeyed(id);
        if (node != null) {
          return (EntrySource) node.value;
        }
      }

      return null;
    }
  }

  EntityResolver() {
    try {
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("o.<init>(")
              .append(')')
              .toString());
    }
  }

  /**
   * Builds a new array on each call, in the order NONE, HALF, FULL, so a caller may change it
   * without affecting others.
   */
  public static Alignment2[] getKinds(int ignored) {
    try {
      return new Alignment2[]{Alignment2.NONE,
        Alignment2.HALF,
        Alignment2.FULL
      };
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("o.m(")
              .append(')')
              .toString());
    }
  }

  /**
   * ORs every bit below the top one into a mask and clears them. For example, 22 gives a shifted
   * value of 11, which spreads to 15, and 22 & ~15 is 16. Zero gives 0, and any negative input
   * gives Integer.MIN_VALUE.
   */
  public static int highestOneBit(int i, byte ignored) {
    try {
      // spread the bits below the top one, then clear them
      int shifted = i >>> 1;
      int spread2 = shifted | (shifted >>> 1);
      int spread4 = spread2 | (spread2 >>> 2);
      int spread8 = spread4 | (spread4 >>> 4);
      int spread16 = spread8 | (spread8 >>> 8);
      return i & ~(spread16 | (spread16 >>> 16));
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("o.k(")
              .append(')')
              .toString());
    }
  }

  static int getDefaultSize(int ignored) {
    try {
      return 13;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, new StringBuilder().append("o.aj(")
              .append(')')
              .toString());
    }
  }
}
