package unnamed;

/**
 * One face (0 to 5: +X, -X, +Y, -Y, +Z, -Z) of a cube map at one mip level.
 */
public class CubeFace extends TextureSurface {
    final int face;

    CubeFace(TextureCube cube, int face, int level) {
        super(cube, 34069 + face, level);
        this.face = face;
    }
}
