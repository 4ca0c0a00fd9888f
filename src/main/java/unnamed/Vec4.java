/*
 * Holds four float components named r, g, b and a, used both as a colour and as a vector
 * multiplied by a 4x4 matrix. Setters copy components in or unpack a 32-bit int with alpha in the
 * top byte into the 0..1 range. In-place operations negate or scale all four components, and the
 * format methods print them as r,g,b,a. Several methods with different names have identical
 * bodies, so an edit to one leaves the others unchanged.
 */
package unnamed;

public class Vec4 {

	/**
	 * The fields are declared in the order g, a, r, b, but every method and every output uses r,
	 * g, b, a.
	 */
	public float g;
	public float a;

	public float r;

	public float b;

	/**
	 * setZero and reset both clear all four components, and the no-argument constructor relies on
	 * reset.
	 */
	final void setZero() {
		this.a = 0.0F;
		this.b = 0.0F;
		this.g = 0.0F;
		this.r = 0.0F;
	}

	/** Same as setComponents. */
	public void set(float r, float g, float b, float a) {
		setComponents(r, g, b, a);
	}

	public void setComponents(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void copyFrom(Vec4 that) {
		this.setComponents(that.r, that.g, that.b, that.a);
	}

	public Vec4() {
		this.reset();
	}

	/**
	 * Each format method joins the components with commas and no spaces in Float's text form. For
	 * example, r=1, g=0.5, b=0, a=1 gives "1.0,0.5,0.0,1.0".
	 */
	public String formatPlain() {
		return this.r + "," + this.g + "," + this.b + "," + this.a;
	}

	public String formatDebug() {
		return this.r + "," + this.g + "," + this.b + "," + this.a;
	}

	/**
	 * Alpha comes from the top byte, then red, green and blue. Masking with 255 after the shift
	 * keeps each channel in 0..255 even when the int is negative because alpha is 128 or more.
	 * Each channel is multiplied by about 1/255, so 0x80FF0000 gives r=1.0, g=0, b=0 and a of
	 * about 0.502.
	 */
	public void setFromArgb(int argb) {
		float alpha = (float) (argb >> 24 & 255);
		float red = (float) (argb >> 16 & 255);
		float green = (float) (argb >> 8 & 255);
		float blue = (float) (argb >> 0 & 255);
		this.setComponents(red * 0.003921569F, green * 0.003921569F, blue * 0.003921569F,
				alpha * 0.003921569F);
	}

	/**
	 * Unpacks exactly like setFromArgb, so alpha still comes from the top byte.
	 */
	public void setFromRgbaInt(int i) {
		float alpha = (float) (i >> 24 & 255);
		float red = (float) (i >> 16 & 255);
		float green = (float) (i >> 8 & 255);
		float blue = (float) (i >> 0 & 255);
		this.setComponents(red * 0.003921569F, green * 0.003921569F, blue * 0.003921569F,
				alpha * 0.003921569F);
	}

	public String formatCsv() {
		return this.r + "," + this.g + "," + this.b + "," + this.a;
	}

	public void assignComponents(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void assignFrom(Vec4 that) {
		this.setComponents(that.r, that.g, that.b, that.a);
	}

	public Vec4(float r, float g, float b, float a) {
		this.setComponents(r, g, b, a);
	}

	public final void negate() {
		this.r = -this.r;
		this.g = -this.g;
		this.b = -this.b;
		this.a = -this.a;
	}

	public final void multiplyScalar(float scalar) {
		this.r *= scalar;
		this.g *= scalar;
		this.b *= scalar;
		this.a *= scalar;
	}

	/**
	 * Treats elements as column-major: elements[4*c + i] scales input component c into output
	 * component i, so elements 12 to 15 form the column applied to a. The old components are
	 * copied first because r is overwritten before g, b and a are computed from it.
	 */
	public final void transformByMatrix(Matrix4 mat) {
		float red = this.r;
		float green = this.g;
		float blue = this.b;
		float alpha = this.a;
		this.r = mat.elements[0] * red + mat.elements[4] * green + mat.elements[8] * blue + mat.elements[12] * alpha;
		this.g = mat.elements[1] * red + mat.elements[5] * green + mat.elements[9] * blue + mat.elements[13] * alpha;
		this.b = mat.elements[2] * red + mat.elements[6] * green + mat.elements[10] * blue + mat.elements[14] * alpha;
		this.a = mat.elements[3] * red + mat.elements[7] * green + mat.elements[11] * blue + mat.elements[15] * alpha;
	}

	@Override
	public String toString() {
		return this.r + "," + this.g + "," + this.b + "," + this.a;
	}

	/**
	 * setFromColor, setFromPacked and setFromInt unpack the int exactly as setFromArgb does.
	 */
	public void setFromColor(int color) {
		float alpha = (float) (color >> 24 & 255);
		float r = (float) (color >> 16 & 255);
		float g = (float) (color >> 8 & 255);
		float b = (float) (color >> 0 & 255);
		this.setComponents(r * 0.003921569F, g * 0.003921569F, b * 0.003921569F,
				alpha * 0.003921569F);
	}

	public void setFrom(Vec4 source) {
		this.setComponents(source.r, source.g, source.b, source.a);
	}

	public final void scale(float factor) {
		this.r *= factor;
		this.g *= factor;
		this.b *= factor;
		this.a *= factor;
	}

	final void reset() {
		this.a = 0.0F;
		this.b = 0.0F;
		this.g = 0.0F;
		this.r = 0.0F;
	}

	/**
	 * Gives the same result as transformByMatrix, with the same column-major indexing and the same
	 * copy-first order.
	 */
	public final void multiplyMatrix(Matrix4 mat) {
		float red = this.r;
		float green = this.g;
		float blue = this.b;
		float alpha = this.a;
		this.r = mat.elements[0] * red + mat.elements[4] * green + mat.elements[8] * blue + mat.elements[12] * alpha;
		this.g = mat.elements[1] * red + mat.elements[5] * green + mat.elements[9] * blue + mat.elements[13] * alpha;
		this.b = mat.elements[2] * red + mat.elements[6] * green + mat.elements[10] * blue + mat.elements[14] * alpha;
		this.a = mat.elements[3] * red + mat.elements[7] * green + mat.elements[11] * blue + mat.elements[15] * alpha;
	}

	public void setFromPacked(int packed) {
		float alpha = (float) (packed >> 24 & 255);
		float r = (float) (packed >> 16 & 255);
		float g = (float) (packed >> 8 & 255);
		float b = (float) (packed >> 0 & 255);
		this.setComponents(r * 0.003921569F, g * 0.003921569F, b * 0.003921569F,
				alpha * 0.003921569F);
	}

	public void setFromInt(int color) {
		float alpha = (float) (color >> 24 & 255);
		float r = (float) (color >> 16 & 255);
		float g = (float) (color >> 8 & 255);
		float b = (float) (color >> 0 & 255);
		this.setComponents(r * 0.003921569F, g * 0.003921569F, b * 0.003921569F,
				alpha * 0.003921569F);
	}

	/**
	 * negate, negateInPlace, flipSign and invertSign all flip the sign of every component in
	 * place, so a zero component becomes -0.0 and prints as "-0.0".
	 */
	public final void negateInPlace() {
		this.r = -this.r;
		this.g = -this.g;
		this.b = -this.b;
		this.a = -this.a;
	}

	public final void flipSign() {
		this.r = -this.r;
		this.g = -this.g;
		this.b = -this.b;
		this.a = -this.a;
	}

	public final void invertSign() {
		this.r = -this.r;
		this.g = -this.g;
		this.b = -this.b;
		this.a = -this.a;
	}

	/**
	 * scale, scaleInPlace and multiplyScalar all multiply every component by the same factor in
	 * place.
	 */
	public final void scaleInPlace(float factor) {
		this.r *= factor;
		this.g *= factor;
		this.b *= factor;
		this.a *= factor;
	}

	public String formatShort() {
		return this.r + "," + this.g + "," + this.b + "," + this.a;
	}
}
