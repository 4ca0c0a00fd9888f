/*
 * Keeps a tree of nodes, each holding a local transform plus cached world, inverse and rotation
 * values derived from it on demand. Children form a singly linked list through firstChild and
 * nextSibling, with parent pointing back up. Every setter writes the local transform, marks the
 * node dirty and invalidates the node's whole subtree, so a later getter rebuilds world from local
 * and the parent's world, inverse from world, and rotation from world. detach takes a node out of
 * the tree and hands its children to its own parent.
 */
package unnamed;

public class SceneNode3 {
	/**
	 * Null for a root; world transform lookups climb through it recursively.
	 */
	SceneNode3 parent;
	/**
	 * Set to true by markDirty and the constructor; nothing in this class clears it.
	 */
	protected boolean dirtyAll;
	/**
	 * Because invalidate follows this link too, calling invalidate on a first child reaches every
	 * later sibling and all their subtrees.
	 */
	SceneNode3 nextSibling;
	Entity localTransform;
	boolean dirtyWorld;
	Entity worldTransform;
	SceneNode3 firstChild;
	Entity inverseTransform;
	Matrix rotation;
	boolean dirtyRotation;
	boolean dirtyInverse;

	/**
	 * Unlike the setters, this also walks this node's own nextSibling chain, so every later
	 * sibling is invalidated along with it.
	 */
	final void invalidateTree() {
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
		if (nextSibling != null) {
			nextSibling.invalidate();
		}
	}

	public final Entity getLocalTransform() {
		return this.localTransform;
	}

	public final Entity getWorldTransform() {
		if (dirtyWorld) {
			// Only the local and parent inputs are read below, so the flag can be cleared before
			// they are combined.
			dirtyWorld = false;
			worldTransform.setFrom(localTransform);
			if (null != parent) {
				// The parent's getter refreshes any dirty ancestors first; recursion depth equals
				// the node's depth in the tree.
				worldTransform.copyFrom(parent.getWorldTransform());
			}
		}
		return worldTransform;
	}

	final Entity getInverseTransform() {
		if (dirtyInverse) {
			dirtyInverse = false;
			// Goes through getWorldTransform, so a stale world transform is rebuilt before the
			// inverse is derived from it, then clearAll is applied.
			inverseTransform.setFrom(this.getWorldTransform());
			inverseTransform.clearAll();
		}
		return inverseTransform;
	}

	final Matrix getRotation() {
		if (dirtyRotation) {
			dirtyRotation = false;
			rotation.fromTransform(this.getWorldTransform());
		}
		return rotation;
	}

	/**
	 * Replaces the local transform with setFrom, the same steps as setLocalTransform.
	 */
	final void preMultiply(Entity transform) {
		localTransform.setFrom(transform);
		markDirty();
		// Only children are invalidated, since a node's siblings do not derive anything from it.
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	final void postMultiply(Entity transform) {
		preMultiply(transform);
	}

	public final void applyMatrix(Quaternion matrix) {
		// Changes the local transform's data in place by multiplying it with matrix, unlike the
		// setters, which replace it.
		localTransform.data.multiply(matrix);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * Recurses through both child and sibling links, so the call depth grows with the length of
	 * sibling lists as well as with tree depth.
	 */
	final void invalidate() {
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
		if (nextSibling != null) {
			nextSibling.invalidate();
		}
	}

	public final void scaleLocal(float x, float y, float z) {
		localTransform.state.set(x, y, z);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * Marks only this node; each caller walks the children itself.
	 */
	final void markDirty() {
		dirtyWorld = true;
		dirtyInverse = true;
		dirtyRotation = true;
		dirtyAll = true;
	}

	public final void setRotation(Coordinate coordinate) {
		localTransform.state.set(coordinate);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * Precondition: when parent is set, this node must be in that parent's child list; otherwise
	 * the walk below runs off the end and throws NullPointerException.
	 */
	public final void detach() {
		// Unlink this node from its parent's child list.
		if (null != parent) {
			SceneNode3 sibling = parent.firstChild;
			if (sibling == this) {
				parent.firstChild = nextSibling;
			} else {
				while (sibling.nextSibling != this) {
					sibling = sibling.nextSibling;
				}

				sibling.nextSibling = nextSibling;
			}
		}

		markDirty();
		// Hand this node's children over to its parent.
		if (this.firstChild != null) {
			// The children are invalidated before they are moved, since their parent and local
			// transforms are about to change.
			this.firstChild.invalidate();
			SceneNode3 child = this.firstChild;

			while (true) {
				// Folds this node's local transform into each child's local transform with
				// copyFrom, the call that world composition also uses.
				child.localTransform.copyFrom(localTransform);
				// When this node has no parent, its children become roots.
				child.parent = parent;
				if (child.nextSibling == null) {
					// On reaching the last child, the whole chain is spliced in front of the
					// parent's existing children in one step, if there is a parent.
					if (parent != null) {
						child.nextSibling = parent.firstChild;
						parent.firstChild = this.firstChild;
					}
					break;
				}

				child = child.nextSibling;
			}
		}

		// Clearing all three links leaves this node a lone root with no children.
		parent = null;
		nextSibling = null;
		this.firstChild = null;
	}

	public final void setRotationAlt(Coordinate coordinate) {
		localTransform.state.set(coordinate);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * Same steps as getWorldTransform.
	 */
	public final Entity getWorldTransformAlt() {
		if (dirtyWorld) {
			dirtyWorld = false;
			worldTransform.setFrom(localTransform);
			if (null != parent) {
				worldTransform.copyFrom(parent.getWorldTransform());
			}
		}

		return worldTransform;
	}

	public final Entity computeWorldTransform() {
		if (dirtyWorld) {
			dirtyWorld = false;
			worldTransform.setFrom(localTransform);
			if (null != parent) {
				worldTransform.copyFrom(parent.getWorldTransform());
			}
		}
		return worldTransform;
	}

	/**
	 * Same steps as getInverseTransform.
	 */
	final Entity getInverseTransformAlt() {
		if (dirtyInverse) {
			dirtyInverse = false;
			inverseTransform.setFrom(this.getWorldTransform());
			inverseTransform.clearAll();
		}
		return inverseTransform;
	}

	final Entity computeInverseTransform() {
		if (dirtyInverse) {
			dirtyInverse = false;
			inverseTransform.setFrom(this.getWorldTransform());
			inverseTransform.clearAll();
		}
		return inverseTransform;
	}

	final Matrix getRotationAlt() {
		if (dirtyRotation) {
			dirtyRotation = false;
			rotation.fromTransform(this.getWorldTransform());
		}
		return rotation;
	}

	final Matrix computeRotation() {
		if (dirtyRotation) {
			dirtyRotation = false;
			rotation.fromTransform(this.getWorldTransform());
		}
		return rotation;
	}

	final Matrix resolveRotation() {
		if (dirtyRotation) {
			dirtyRotation = false;
			rotation.fromTransform(this.getWorldTransform());
		}
		return rotation;
	}

	final Matrix fetchRotation() {
		if (dirtyRotation) {
			dirtyRotation = false;
			rotation.fromTransform(this.getWorldTransform());
		}
		return rotation;
	}

	public final Entity resolveWorldTransform() {
		if (dirtyWorld) {
			dirtyWorld = false;
			worldTransform.setFrom(localTransform);
			if (null != parent) {
				worldTransform.copyFrom(parent.getWorldTransform());
			}
		}
		return worldTransform;
	}

	final Matrix updateRotation() {
		if (dirtyRotation) {
			dirtyRotation = false;
			rotation.fromTransform(this.getWorldTransform());
		}
		return rotation;
	}

	final void setLocalTransform(Entity transform) {
		localTransform.setFrom(transform);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * With a parent, builds a new Entity from transform, applies the parent's inverse to it with
	 * copyFrom, and stores the result as the local transform; with no parent, world equals local,
	 * so transform is stored directly.
	 */
	final void setWorldTransform(Entity transform) {
		if (parent != null) {
			Entity relative = new Entity(transform);
			relative.copyFrom(parent.getInverseTransform());
			applyLocalTransform(relative);
		} else {
			applyLocalTransform(transform);
		}
	}

	public final void scaleLocalAlt(float x, float y, float z) {
		localTransform.state.set(x, y, z);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	final void assignLocalTransform(Entity transform) {
		localTransform.setFrom(transform);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * All three dirty flags start true, so the first call to each getter computes its value.
	 */
	SceneNode3() {
		try {
			localTransform = new Entity();
			worldTransform = new Entity();
			dirtyWorld = true;
			inverseTransform = new Entity();
			dirtyInverse = true;
			new Entity();
			new Entity();
			rotation = new Matrix();
			dirtyRotation = true;
			dirtyAll = true;
			parent = null;
			firstChild = null;
			nextSibling = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "up.<init>(" + ')');
		}
	}

	public final void assignRotation(Coordinate coordinate) {
		localTransform.state.set(coordinate);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	public final void applyLocalScale(float x, float y, float z) {
		localTransform.state.set(x, y, z);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	final void applyLocalTransform(Entity transform) {
		localTransform.setFrom(transform);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	/**
	 * Same steps as setWorldTransform.
	 */
	final void setWorldTransformAlt(Entity transform) {
		if (parent != null) {
			Entity relative = new Entity(transform);
			relative.copyFrom(parent.getInverseTransform());
			applyLocalTransform(relative);
		} else {
			applyLocalTransform(transform);
		}
	}

	final void replaceLocalTransform(Entity transform) {
		localTransform.setFrom(transform);
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
	}

	final void assignWorldTransform(Entity transform) {
		if (parent != null) {
			Entity relative = new Entity(transform);
			relative.copyFrom(parent.getInverseTransform());
			applyLocalTransform(relative);
		} else {
			applyLocalTransform(transform);
		}
	}

	/**
	 * Same steps as invalidateTree.
	 */
	final void invalidateBranch() {
		markDirty();
		if (firstChild != null) {
			firstChild.invalidate();
		}
		if (nextSibling != null) {
			nextSibling.invalidate();
		}
	}

	/**
	 * Same steps as setWorldTransform.
	 */
	final void applyWorldTransform(Entity transform) {
		if (parent != null) {
			Entity relative = new Entity(transform);
			relative.copyFrom(parent.getInverseTransform());
			applyLocalTransform(relative);
		} else {
			applyLocalTransform(transform);
		}
	}
}
