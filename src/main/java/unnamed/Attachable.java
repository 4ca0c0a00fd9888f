package unnamed;

/**
 * A GL surface that can be attached to the bound framebuffer at an attachment point: a
 * renderbuffer (Renderbuffer) or one level of a texture (FramebufferAttachment). The four attach
 * methods, the three release methods and the width and height getters each do one thing under
 * several names.
 */
public interface Attachable {

    void attach(int attachment);

    void attachTo(int attachment);

    void attachAs(int attachment);

    void attachAt(int attachment);

    void delete();

    void destroy();

    void release();

    int getWidth();

    int widthInPixels();

    int surfaceWidth();

    int storageWidth();

    int getHeight();

    int heightInPixels();

    int surfaceHeight();

    int storageHeight();
}
