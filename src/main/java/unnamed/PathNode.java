package unnamed;

/**
 * Picks the ambient sound an npc plays for the way it moves (ObjectCache2.addSpawn): its type's
 * run sound while the step it is on is a run step (movement type 2), the walk sound while it has
 * steps left, the idle sound when standing, and the type's other sound when the chosen one is -1.
 */
public class PathNode {

	PathNode() {
	}

	static int resolveSlot(Npc npc, int guard) {
		try {
			SceneObjectDefinition2 definition = npc.definition;
			if (definition == null) {
				return -1;
			}
			if (definition.childIds != null) {
				definition = definition.resolveChild(Defaults.slotTable, Defaults.slotTable, guard);
				if (definition == null) {
					return -1;
				}
			}

			int steps = npc.pathLength * -202966885;
			int id;
			if (steps <= 0) {
				id = definition.idleId * -2047415399;
			} else if (npc.pathMovementTypes != null && steps <= npc.pathMovementTypes.length && npc.pathMovementTypes[steps - 1] == 2) {
				id = definition.runId * -1642976233;
			} else {
				id = definition.walkId * 1723246555;
			}
			if (id == -1) {
				id = definition.baseId * 1611532691;
			}
			return id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "PathNode.resolveSlot(" + ')');
		}
	}
}
