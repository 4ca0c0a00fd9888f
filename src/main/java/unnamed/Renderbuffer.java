/*
 * Wraps an OpenGL renderbuffer object. Each constructor generates a name, binds it and allocates
 * storage from the pixel format and component type, multisampled when a sample count is given, and
 * records a byte size. The attach variants attach it to the currently bound framebuffer at a given
 * attachment point. delete, destroy and release free the name at once, while releaseId,
 * releaseIdNow, finalize, dispose, cleanup and free instead queue it on the RenderContext with
 * byteSize. Every one of these leaves id at 0, so a second release of either kind does nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class Renderbuffer extends BaseResource implements Attachable {
    final RenderContext context;
    int id;
    final int width;
    final int height;
    final BrushStyle format;
    final Pen pixelFormat;
    /**
     * Receives the generated name; each constructor copies it into id right after
     * glGenRenderbuffersEXT.
     */
    static final int[] scratchIds=new int[1];
    /**
     * Passed with the id whenever deletion is queued on the context.
     */
    final int byteSize;
    @Override
    public int getHeight() { return height; }

    Renderbuffer(RenderContext context, Pen pixelFormat, BrushStyle format, int width, int height, int samples) {
        this.context=context;
        this.width=width;
        this.height=height;
        this.pixelFormat=pixelFormat;
        this.format=format;
        OpenGL.glGenRenderbuffersEXT(1,scratchIds,0);
        id=scratchIds[0];
        // Storage calls act on the bound renderbuffer, so the bind has to come first; this
        // renderbuffer stays bound afterwards.
        OpenGL.glBindRenderbufferEXT(36161, id);
        OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, RenderContext.internalFormat(this.pixelFormat, this.format), this.width, this.height);
        byteSize=this.width*this.height*(this.pixelFormat.componentCount*-2001803803)*(this.format.bytesPerComponent*1561915615);
    }

    protected void finalize() throws Throwable {
        releaseId();
        super.finalize();
    }

    @Override
    public void attach(int attachment) {
        // Attaches to whatever framebuffer is bound at call time, so the caller binds it first.
        // After any release id is 0, and GL treats name 0 as detaching the attachment.
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, id);
    }

    @Override
    public void delete() {
        if(id!=0) {
            int[] ids=new int[1];
            ids[0]=id;
            OpenGL.glDeleteRenderbuffersEXT(1,ids,0);
            id=0;
        }
    }

    void releaseId() {
        if(id!=0) {
            // Hands deletion to the context instead of calling glDeleteRenderbuffersEXT here,
            // passing byteSize along with the name.
            context.queueRenderbufferDelete(id, byteSize);
            id=0;
        }
    }

    @Override
    public void destroy() {
        if(id!=0) {
            int[] ids=new int[1];
            ids[0]=id;
            OpenGL.glDeleteRenderbuffersEXT(1,ids,0);
            id=0;
        }
    }

    @Override
    public void release() {
        if(id!=0) {
            int[] ids=new int[1];
            ids[0]=id;
            OpenGL.glDeleteRenderbuffersEXT(1,ids,0);
            id=0;
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int widthInPixels() {
        return width;
    }

    @Override
    public int surfaceWidth() {
        return width;
    }

    @Override
    public int heightInPixels() {
        return height;
    }

    @Override
    public int surfaceHeight() {
        return height;
    }

    @Override
    public int storageWidth() {
        return width;
    }

    @Override
    public int storageHeight() {
        return height;
    }

    Renderbuffer(RenderContext context, Pen pixelFormat, BrushStyle format, int width, int height) {
        this.context=context;
        this.width=width;
        this.height=height;
        this.pixelFormat=pixelFormat;
        this.format=format;
        OpenGL.glGenRenderbuffersEXT(1,scratchIds,0);
        id=scratchIds[0];
        OpenGL.glBindRenderbufferEXT(36161, id);
        OpenGL.glRenderbufferStorageEXT(36161, RenderContext.internalFormat(this.pixelFormat, this.format), this.width, this.height);
        byteSize=this.width*this.height*(this.pixelFormat.componentCount*-2001803803)*(this.format.bytesPerComponent*1561915615);
    }

    void dispose() throws Throwable {
        releaseId();
        super.finalize();
    }

    void cleanup() throws Throwable {
        releaseId();
        super.finalize();
    }

    void free() throws Throwable {
        releaseId();
        super.finalize();
    }

    @Override
    public void attachTo(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, id);
    }

    @Override
    public void attachAs(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, id);
    }

    @Override
    public void attachAt(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, id);
    }

    void releaseIdNow() {
        if(id!=0) {
            context.queueRenderbufferDelete(id, byteSize);
            id=0;
        }
    }


}
