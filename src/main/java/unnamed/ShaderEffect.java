package unnamed;

/**
 * A compiled effect of a hardware back end (AbstractRenderer.loadEffect): named parameters and
 * techniques, set between begin and end around a draw. The software back end has none.
 */
public abstract class ShaderEffect {

    /** The parameter of that name; throws ShaderException where the effect has none. */
    public abstract ShaderParameter getParameter(String name, int dummy);

    /** The technique of that name; throws ShaderException where the effect has none. */
    public abstract ShaderTechnique getTechnique(String name, int dummy);

    public abstract void setTechnique(ShaderTechnique technique);

    public abstract void begin();

    public abstract void end();

    public abstract void setFloat(ShaderParameter parameter, float value, byte dummy);

    public abstract void setFloatArray(ShaderParameter parameter, float[] values, byte dummy);

    public abstract void setVector4(ShaderParameter parameter, float x, float y, float z, float w, int dummy);

    /** Binds texture to the sampler the parameter names, in texture stage stage. */
    public abstract void setTexture(ShaderParameter parameter, int stage, PcmMixer texture, byte dummy);
}
