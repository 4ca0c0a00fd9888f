/*
 * Computes a distance-based fade factor for a MoveController relative to the effect manager's
 * origin and returns it through the FloatArrayFiller callbacks. Each of the three fill methods
 * runs the same steps: take the controller's anchor, radius and scale, measure the anchor's
 * distance from the origin, and write the resulting alpha into out[0] and out[1]. The static
 * helpers below read or write the script state's int and object stacks, or read a file into a new
 * buffer.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

class AlphaFalloff implements FloatArrayFiller {

	/**
	 * Supplies the origin that every distance in the fill methods is measured from.
	 */
	final EffectManager effectManager;

	AlphaFalloff(EffectManager manager) {
		this.effectManager = manager;
	}

	@Override
	public void fillColors(Object target, float[] out, Object[] extra, int flag) {
		try {
			MoveController controller = (MoveController) target;
			Coordinate anchor = controller.getAnchor(-2089119969);
			float radius = controller.getRadius((short) 8082);
			float scale = controller.getScale((short) 7523);
			Coordinate offset = Coordinate.subtract(anchor, this.effectManager.getOrigin(1894306413));
			float cutoff = 0.0F;
			float distance = offset.length();
			if (distance >= scale) {
				cutoff = 0.0F;
			}

			// full strength inside the radius, fading linearly out to the scale distance
			float alpha;
			// Worked example: radius 2, scale 6 and distance 4 give 1 - 2 * 0.25 = 0.5, while
			// distance 8 gives -0.5, which the clamp raises to 0.
			if (distance <= radius) {
				alpha = 1.0F;
			} else {
				alpha = 1.0F - (distance - radius) * (1.0F / (scale - radius));
				// If scale equals radius, 1.0F / 0 is infinity, so any distance past the radius
				// gives negative infinity and clamps to 0; if scale is below radius the result is
				// above 1 and clamps to 1.
				if (alpha < 0.0 || alpha > 1.0) {
					alpha = Math.min(Math.max(alpha, 0.0F), 1.0F);
				}
			}

			out[0] = alpha;
			out[1] = alpha;
		} catch (RuntimeException e) {
			// Casting a target that is not a MoveController throws ClassCastException, which is
			// rewrapped here with the method tag.
			throw ExceptionWrapper.wrapException(e, "en.m(" + ')');
		}
	}

	@Override
	public void fillNormals(Object target, float[] out, Object[] extra) {
		// Same computation as fillColors, but any exception, including a failed cast, propagates
		// unwrapped.
		MoveController controller = (MoveController) target;
		Coordinate anchor = controller.getAnchor(-644807092);
		float radius = controller.getRadius((short) 12299);
		float scale = controller.getScale((short) 19249);
		Coordinate offset = Coordinate.subtract(anchor, this.effectManager.getOrigin(1894306413));
		float cutoff = 0.0F;
		float distance = offset.length();
		if (distance >= scale) {
			cutoff = 0.0F;
		}

		float alpha;
		if (distance <= radius) {
			alpha = 1.0F;
		} else {
			alpha = 1.0F - (distance - radius) * (1.0F / (scale - radius));
			if (alpha < 0.0 || alpha > 1.0) {
				alpha = Math.min(Math.max(alpha, 0.0F), 1.0F);
			}
		}

		out[0] = alpha;
		out[1] = alpha;
	}

	@Override
	public void fillVertices(Object target, float[] out, Object[] extra) {
		// Same computation and exception behaviour as fillNormals.
		MoveController controller = (MoveController) target;
		Coordinate anchor = controller.getAnchor(-1177149898);
		float radius = controller.getRadius((short) 8963);
		float scale = controller.getScale((short) 13880);
		Coordinate offset = Coordinate.subtract(anchor, this.effectManager.getOrigin(1894306413));
		float cutoff = 0.0F;
		float distance = offset.length();
		if (distance >= scale) {
			cutoff = 0.0F;
		}

		float alpha;
		if (distance <= radius) {
			alpha = 1.0F;
		} else {
			alpha = 1.0F - (distance - radius) * (1.0F / (scale - radius));
			if (alpha < 0.0 || alpha > 1.0) {
				alpha = Math.min(Math.max(alpha, 0.0F), 1.0F);
			}
		}

		out[0] = alpha;
		out[1] = alpha;
	}

	static final void pushCurrentName(ScriptState script, byte flag) {
		try {
			// Writes an empty string instead of null, so the object-stack slot holds a String
			// either way.
			if (null != client.chatText) {
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = client.chatText;
			} else {
				script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.amn(" + ')');
		}
	}

	static final void setShapeFromIds(EntityState state, ScriptContext context, ScriptState script, int flag) {
		try {
			// Two ints are taken after this single adjustment: the first index holds parentId and
			// the next one childId.
			script.intStackSize -= -1458408678;
			int parentId = script.intStack[script.intStackSize * -1503809211];
			int childId = script.intStack[script.intStackSize * -1503809211 + 1];
			// Only the pair -1, -1 clears dragParent; any other pair, even one with a single -1,
			// goes to the component lookup.
			if (parentId == -1 && childId == -1) {
				state.dragParent = null;
			} else {
				state.dragParent = ScriptHelper.getComponent(parentId, childId, -1096275706);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.ia(" + ')');
		}
	}

	static byte[] readFileBytes(File file, int length, int flag) {
		try {
			byte[] data;
			try {
				// A negative length throws NegativeArraySizeException here, which escapes the
				// IOException handler and is wrapped below.
				data = new byte[length];
				BrightnessSource.readFileInto(file, data, length, (byte) 1);
				return data;
			} catch (IOException e) {
				// Read failures are reported as null rather than thrown, so callers must check the
				// result.
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.f(" + ')');
		}
	}

	static final void pushDefinitionValue(ScriptState script, int flag) {
		try {
			int id = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
			// A null definition makes the ambientHue read throw, and that exception is wrapped
			// below.
			TextDefinition definition = TileGrid.sharedSprite.getDefinition(id, -1861034330);
			// Restores intStackSize and writes the scaled ambientHue into a slot derived from it.
			script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 1937500977 * definition.ambientHue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "en.ado(" + ')');
		}
	}
}
