package unnamed;

/**
 * A 4x4 float matrix kept column-major in elements: element (row r, column c) is elements[c * 4 + r],
 * so a point is carried as M * v with the translation in elements 12, 13 and 14.
 */
public class Matrix4 {
    public final float[] elements = new float[16];

    public Matrix4() {
        this.setIdentity();
    }

    public Matrix4(Matrix4 other) {
        this.copy(other);
    }

    public final void setIdentity() {
        for (int i = 0; i < 16; ++i) {
            this.elements[i] = (i % 5 == 0) ? 1.0F : 0.0F;
        }
    }

    public final void copy(Matrix4 other) {
        System.arraycopy(other.elements, 0, this.elements, 0, 16);
    }

    /** Same as copy. */
    public final void copyFrom(Matrix4 other) {
        this.copy(other);
    }

    /**
     * A diagonal matrix: x, y and z scale the axes and w the fourth component.
     */
    public final void setScale(float x, float y, float z, float w) {
        for (int i = 0; i < 16; ++i) {
            this.elements[i] = 0.0F;
        }
        this.elements[0] = x;
        this.elements[5] = y;
        this.elements[10] = z;
        this.elements[15] = w;
    }

    /**
     * Sets this to left * right. Either argument may be this matrix itself.
     */
    public final void multiply(Matrix4 left, Matrix4 right) {
        float[] a = left.elements;
        float[] b = right.elements;
        float[] result = new float[16];
        for (int column = 0; column < 4; ++column) {
            for (int row = 0; row < 4; ++row) {
                float sum = 0.0F;
                for (int k = 0; k < 4; ++k) {
                    sum += a[k * 4 + row] * b[column * 4 + k];
                }
                result[column * 4 + row] = sum;
            }
        }
        System.arraycopy(result, 0, this.elements, 0, 16);
    }

    /**
     * Follows this transform with right: sets this to right * this, so a point is carried through
     * this first (view.multiply(projection) gives the view-projection that WidgetMenu inverts).
     */
    public final void multiply(Matrix4 right) {
        this.multiply(right, this);
    }

    /**
     * A perspective projection between the near and far planes, for the full horizontal and
     * vertical view angles given in radians.
     */
    public final void setPerspective(float near, float far, float angleX, float angleY) {
        float scaleX = (float) (1.0D / Math.tan(angleX / 2.0F));
        float scaleY = (float) (1.0D / Math.tan(angleY / 2.0F));
        for (int i = 0; i < 16; ++i) {
            this.elements[i] = 0.0F;
        }
        this.elements[0] = scaleX;
        this.elements[5] = scaleY;
        this.elements[10] = (far + near) / (far - near);
        this.elements[11] = 1.0F;
        this.elements[14] = -2.0F * far * near / (far - near);
    }

    /**
     * An orthographic projection between the near and far planes showing size units across.
     */
    public final void setOrthographic(float near, float far, int size) {
        for (int i = 0; i < 16; ++i) {
            this.elements[i] = 0.0F;
        }
        float scale = size == 0 ? 1.0F : 2.0F / (float) size;
        this.elements[0] = scale;
        this.elements[5] = scale;
        this.elements[10] = 2.0F / (far - near);
        this.elements[14] = -(far + near) / (far - near);
        this.elements[15] = 1.0F;
    }

    /**
     * A perspective projection in screen terms for a width x height target: a view-space point
     * (x, y, z) lands on pixel centerX + x * scaleX * zoom / (512 * z) (y likewise), so at depth
     * zoom the scale is scaleX / 512, the same as setOrthographic. Depth runs from near to far;
     * pixels map to -1..1 as 2 * p / size - 1 on both axes.
     */
    public final void setPerspective(float centerX, float centerY, float scaleX, float scaleY, float near, float far, float width, float height, float zoom) {
        for (int i = 0; i < 16; ++i) {
            this.elements[i] = 0.0F;
        }
        this.elements[0] = 2.0F * scaleX * zoom / (512.0F * width);
        this.elements[5] = 2.0F * scaleY * zoom / (512.0F * height);
        this.elements[8] = 2.0F * centerX / width - 1.0F;
        this.elements[9] = 2.0F * centerY / height - 1.0F;
        this.elements[10] = (far + near) / (far - near);
        this.elements[11] = 1.0F;
        this.elements[14] = -2.0F * far * near / (far - near);
    }

    /** setPerspective at zoom 512: a view-space point (x, y, z) lands on pixel centerX + x * scaleX / z. */
    public final void setPerspective(float centerX, float centerY, float scaleX, float scaleY, float near, float far, float width, float height) {
        this.setPerspective(centerX, centerY, scaleX, scaleY, near, far, width, height, 512.0F);
    }

    /**
     * An orthographic projection in screen terms: a view-space point (x, y, z) lands on pixel
     * centerX + x * scaleX / 512 (y likewise) whatever its depth; depth runs from near to far.
     */
    public final void setOrthographic(float centerX, float centerY, float scaleX, float scaleY, float near, float far, float width, float height) {
        for (int i = 0; i < 16; ++i) {
            this.elements[i] = 0.0F;
        }
        this.elements[0] = 2.0F * scaleX / (512.0F * width);
        this.elements[5] = 2.0F * scaleY / (512.0F * height);
        this.elements[10] = 2.0F / (far - near);
        this.elements[12] = 2.0F * centerX / width - 1.0F;
        this.elements[13] = 2.0F * centerY / height - 1.0F;
        this.elements[14] = -(far + near) / (far - near);
        this.elements[15] = 1.0F;
    }

    /**
     * Replaces this matrix by its inverse (cofactor expansion). A singular matrix is left as it is.
     */
    public final void invert() {
        float[] m = this.elements;
        float[] inv = new float[16];
        inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
        inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
        inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
        inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
        inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
        inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
        inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
        inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
        inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
        inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
        inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
        inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
        inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
        inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
        inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
        inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
        float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
        if (det == 0.0F) {
            return;
        }
        float scale = 1.0F / det;
        for (int i = 0; i < 16; ++i) {
            m[i] = inv[i] * scale;
        }
    }

    /**
     * Follows this transform by a translation: this becomes T * this, so a point is carried by the
     * old matrix first and then moved by (x, y, z).
     */
    public final void translate(int x, int y, int z) {
        Matrix4 move = new Matrix4();
        move.elements[12] = x;
        move.elements[13] = y;
        move.elements[14] = z;
        this.multiply(move, this);
    }

    /**
     * Follows this transform by a rotation of angle radians about the unit axis (ax, ay, az): this
     * becomes R * this.
     */
    public final void rotate(float ax, float ay, float az, float angle) {
        float cos = (float) Math.cos((double) angle);
        float sin = (float) Math.sin((double) angle);
        float t = 1.0F - cos;
        Matrix4 turn = new Matrix4();
        float[] r = turn.elements;
        r[0] = t * ax * ax + cos;
        r[1] = t * ax * ay + sin * az;
        r[2] = t * ax * az - sin * ay;
        r[4] = t * ax * ay - sin * az;
        r[5] = t * ay * ay + cos;
        r[6] = t * ay * az + sin * ax;
        r[8] = t * ax * az + sin * ay;
        r[9] = t * ay * az - sin * ax;
        r[10] = t * az * az + cos;
        this.multiply(turn, this);
    }

    /**
     * Carries the point (x, y, z, 1) through this matrix and writes all four components of the
     * result to out[0..3]; callers divide by out[3] (used with an inverted view-projection).
     */
    public final void unproject(float x, float y, float z, float[] out) {
        float[] m = this.elements;
        out[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
        out[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
        out[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
        out[3] = m[3] * x + m[7] * y + m[11] * z + m[15];
    }

    /**
     * Carries the point (x, y, z, 1) through this matrix and writes x, y and z of the result to
     * out[0..2].
     */
    public final void computeOrientation(int x, int y, int z, float[] out) {
        float[] m = this.elements;
        out[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
        out[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
        out[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
    }
}
