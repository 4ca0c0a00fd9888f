/*
 * Creates a six-face cube map texture from per-face int pixel arrays, swapping red and blue in
 * place, then uploading each face through uploadMipmapped or as one level with glTexImage2Di. The
 * callbacks only forward to the base class: message, key and event attach the event, onStart and
 * onPause2 detach, and onCreate, onResume and onPause destroy.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture extends Texture implements ReadOnlySceneView {

    static final int cubeFaceBase = 34069;

    @Override
    public void onMessage(MessageData event) {
        super.attach(event);
    }

    @Override
    public void onPause2() {
        super.detach();
    }

    @Override
    public void onKey(MessageData event) {
        super.attach(event);
    }

    CubeMapTexture(Context context, int resolution, boolean mipmapped,
                          int[][] faceData) {
        // The size passed up is one square per face: resolution 64 gives 64 * 64 * 6 = 24576.
        super(context, 34067, Pen.DEFAULT_FORMAT, BrushStyle.DEFAULT_TYPE,
                resolution * resolution * 6, mipmapped);
        // swap the red and blue channels of every pixel
        for (int face = 0; face < 6; face++) {
            for (int pixel = 0; pixel < faceData[face].length; pixel++) {
                int color = faceData[face][pixel];
                // Alpha and green stay put, so 0xFF112233 becomes 0xFF332211; the caller's arrays
                // still hold the swapped values after the constructor returns.
                faceData[face][pixel]
                        = (color & 0xff00ff00 | ((color & 0xff) << 16)
                        | (color >> 16 & 0xff));
            }
        }
        ConnectionState.bindTexture(this);
        if (mipmapped) {
            // Face targets run from 34069 to 34074, so faceData[0] through faceData[5] must be in
            // that order.
            for (int face = 0; face < 6; face++)
                uploadMipmapped(34069 + face, resolution, resolution,
                        faceData[face]);
        } else {
            for (int face = 0; face < 6; face++)
                OpenGL.glTexImage2Di(34069 + face, 0,
                        (RenderContext.internalFormat
                                (format, dataType)),
                        resolution, resolution, 0,
                        RenderContext.externalFormat(format),
                        (context.pixelDataType),
                        faceData[face], 0);
        }
    }

    @Override
    public void onCreate() {
        super.destroy();
    }

    @Override
    public void onResume() {
        super.destroy();
    }

    @Override
    public void onStart() {
        super.detach();
    }

    @Override
    public void onEvent(MessageData event) {
        super.attach(event);
    }

    @Override
    public void onPause() {
        super.destroy();
    }

}
