package unnamed;

/**
 * A shared track effect whose one script-given float a script op may set again
 * (ScriptNodeList.setObjectFloat): FloatRequest, the effect made from one script angle.
 */
interface FloatSetter {

	void setValue(float value, int guard);
}
