/*
 * Drives a water shader. Once the water tile source reports loaded, a load method looks up twelve
 * uniform handles, picks the EnvMappedSea or EnvMappedWater program by the sea flag and binds it.
 * Each upload method then refreshes the sun, wave and texture-scale values from PingThread's
 * static state, binds the water texture and the environment map, pushes every uniform, and issues
 * one triangle drawElements call. The public matrices, fog values, eye position and draw counts
 * are not written in this class and are uploaded as they stand. The matrix overrides scale texture
 * coordinates by texelScale before passing them to the superclass.
 */
package unnamed;

public class WaterRenderer extends ShaderRenderer {
    /**
     * Uploaded as DistanceFogColour. Like the other public fog and matrix fields, it is only read
     * in this class.
     */
    public final Coordinate distanceFogColourValue;
    /**
     * Chooses EnvMappedSea over EnvMappedWater when a load method fetches the program, so a change
     * takes effect only at the next successful load.
     */
    boolean sea;
    /**
     * The UniformBase handles stay unset until a load method returns true, and each successful
     * load reassigns them.
     */
    UniformBase normalSampler;
    UniformBase envMapSampler;
    UniformBase wvpMatrixHandle;
    /**
     * Gates every load method through isLoaded and supplies the texture bound at sampler slot 0.
     */
    final MapTileLoader waterSource;
    UniformBase texCoordMatrixHandle;
    /**
     * Uploaded as WVPMatrix on each draw. Its contents are whatever other code last put there.
     */
    public final Matrix4 wvpMatrix;
    UniformBase eyePosAndTimeHandle;
    /**
     * Only x, y and z are uploaded. The fourth value of EyePosAndTime is computed from the cycle
     * counter instead.
     */
    public final Coordinate eyePosAndTime;
    /**
     * Read through a multiplier constant. The upload methods keep only the low two bits of the
     * product, giving a time speed of 1, 2, 4 or 8.
     */
    public int phase;
    UniformBase sunDirectionHandle;
    final Vec4 sunDirection;
    UniformBase sunColourHandle;
    final Vec4 sunColour;
    /**
     * offsetX, vertexCount, offsetZ and offsetY each pass through a multiplier constant into
     * drawElements, in that argument order.
     */
    public int offsetX;
    final Vec4 waveIntensity;
    UniformBase heightFogPlaneHandle;
    public final Vec4 heightFogPlane;
    /**
     * Fixed at construction. It is true only when the renderer supports shaders and cube maps and
     * the EnvMappedWater program is available.
     */
    final boolean envMappedWater;
    public final Coordinate heightFogColour;
    UniformBase waveIntensityHandle;
    public final Vec4 distanceFogPlane;
    UniformBase distanceFogColourHandle;
    UniformBase heightFogColourHandle;
    public int offsetZ;
    public int offsetY;
    /**
     * Each defaults method sets it to a uniform texelScale scale, and the upload methods send it
     * through setTexMatrixUniform.
     */
    public final Matrix4 texCoordMatrix;
    public int vertexCount;
    /**
     * Zero until a defaults method runs, then 0.00024414062, which is 1/4096. The matrix overrides
     * read it, so calling them before any defaults method scales x and y to zero.
     */
    float texelScale;
    UniformBase distanceFogPlaneHandle;
    /**
     * Unset until a load method succeeds. Every upload method binds it again before drawing.
     */
    AbstractRenderer2 shader;

    @Override
    boolean loadSamplers() throws MessageException {
        // Returns false without touching any handle while the source is unloaded. Nothing is
        // cached on false, so a later call starts over.
        if(!this.waterSource.isLoaded()) {
            return false;
        } else {
            // getUniform is given only a name, not the program, so both programs are queried with
            // the same twelve names.
            this.normalSampler = StringConstants.getUniform("NormalSampler", -274558738);
            this.envMapSampler = StringConstants.getUniform("EnvMapSampler", 1085598387);
            this.wvpMatrixHandle = StringConstants.getUniform("WVPMatrix", -103246240);
            this.texCoordMatrixHandle = StringConstants.getUniform("TexCoordMatrix", 1575068165);
            this.eyePosAndTimeHandle = StringConstants.getUniform("EyePosAndTime", 2082334629);
            this.sunDirectionHandle = StringConstants.getUniform("SunDirectionAndExponent", 1346342635);
            this.sunColourHandle = StringConstants.getUniform("SunColourAndWaveExponent", -794213828);
            this.waveIntensityHandle = StringConstants.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", 1373406832);
            this.heightFogPlaneHandle = StringConstants.getUniform("HeightFogPlane", 362613643);
            this.heightFogColourHandle = StringConstants.getUniform("HeightFogColour", 2130280982);
            this.distanceFogPlaneHandle = StringConstants.getUniform("DistanceFogPlane", 1681746327);
            this.distanceFogColourHandle = StringConstants.getUniform("DistanceFogColour", -325140805);
            // The program is chosen and bound only after all handles are assigned. It is bound
            // here and again in each upload method.
            this.shader = StringConstants.getProgram(this.sea?"EnvMappedSea":"EnvMappedWater", -1567661466);
            StringConstants.useProgram(this.shader);
            return true;
        }
    }

    void setDefaults() {
        // The same 1/4096 value feeds both texCoordMatrix and the later matrix overrides.
        this.texelScale = 0.00024414062F;
        int breakWaterDepth = 256;
        float depthOffset = 0.3F;
        float secondaryIntensity = 0.4F;
        float intensity = 0.1F;
        int waveExponent = 5;
        // All four scale components take texelScale, unlike the matrix overrides, which scale only
        // x and y and leave the other two at 1.
        this.texCoordMatrix.setScale(this.texelScale, this.texelScale, this.texelScale, this.texelScale);
        // The sun direction is negated component by component before upload, and the fourth
        // component is set to 32.
        this.sunDirection.set(-PingThread.sunDirection[0], -PingThread.sunDirection[1], -PingThread.sunDirection[2], 32.0F);
        this.sunColour.set(PingThread.sunRed, PingThread.sunGreen, PingThread.sunBlue, waveExponent);
        // Packs 0.1, 0.4, 256 and 0.3 in that order. The ints 256 and 5 are passed alongside float
        // values.
        this.waveIntensity.set(intensity, secondaryIntensity, breakWaterDepth, depthOffset);
    }

    @Override
    boolean loadSamplersChecked() throws MessageException {
        try {
            // Same steps as loadSamplers. If a lookup throws, handles assigned before the failure
            // stay assigned, and the exception is rethrown through ExceptionWrapper with a tag.
            if(!this.waterSource.isLoaded()) {
                return false;
            } else {
                this.normalSampler = StringConstants.getUniform("NormalSampler", -755753079);
                this.envMapSampler = StringConstants.getUniform("EnvMapSampler", 2049473331);
                this.wvpMatrixHandle = StringConstants.getUniform("WVPMatrix", 838560195);
                this.texCoordMatrixHandle = StringConstants.getUniform("TexCoordMatrix", -534207350);
                this.eyePosAndTimeHandle = StringConstants.getUniform("EyePosAndTime", 940702688);
                this.sunDirectionHandle = StringConstants.getUniform("SunDirectionAndExponent", -800654733);
                this.sunColourHandle = StringConstants.getUniform("SunColourAndWaveExponent", 232436309);
                this.waveIntensityHandle = StringConstants.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", 1371108362);
                this.heightFogPlaneHandle = StringConstants.getUniform("HeightFogPlane", -562147483);
                this.heightFogColourHandle = StringConstants.getUniform("HeightFogColour", 111781498);
                this.distanceFogPlaneHandle = StringConstants.getUniform("DistanceFogPlane", -736329598);
                this.distanceFogColourHandle = StringConstants.getUniform("DistanceFogColour", 344466997);
                this.shader = StringConstants.getProgram(this.sea?"EnvMappedSea":"EnvMappedWater", -1567661466);
                StringConstants.useProgram(this.shader);
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.ay(" + ')');
        }
    }

    @Override
    void applyMatrixWithTexel(Matrix4 matrix) {
        try {
            // The given matrix is combined with a texelScale x/y scale through Matrix4.multiply.
            // The product, not the argument, goes to the superclass.
            Matrix4 scaled = new Matrix4();
            scaled.setScale(this.texelScale, this.texelScale, 1.0F, 1.0F);
            scaled.multiply(matrix, scaled);
            super.applyMatrixWithTexel(scaled);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.aa(" + ')');
        }
    }

    @Override
    void renderScaled(boolean flag) {
        try {
            // The factor is 1 + 2*(1 - |sunDirection[1]|). For example, |y| = 1 gives 1, y = 0.5
            // gives 2, and y = 0 gives 3.
            float factor = 1.0F + 2.0F * (1.0F - Math.abs(PingThread.sunDirection[1]));
            float savedScale = PingThread.renderScale;
            // renderScale is a shared static, so the multiplied value is what super.renderScaled
            // reads during this call.
            PingThread.renderScale *= factor;
            super.renderScaled(flag);
            // The restore runs only when super.renderScaled returns normally, so the scaling is
            // confined to this call on that path.
            PingThread.renderScale = savedScale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.ab(" + ')');
        }
    }

    public WaterRenderer(AbstractRenderer renderer, MapTileLoader waterSource, boolean sea) throws MessageException {
        super(renderer);
        try {
            // Each final vector and matrix is allocated once here. Later code changes their
            // contents, never the references.
            this.wvpMatrix = new Matrix4();
            this.texCoordMatrix = new Matrix4();
            this.eyePosAndTime = new Coordinate();
            this.sunDirection = new Vec4();
            this.sunColour = new Vec4();
            this.waveIntensity = new Vec4();
            this.heightFogPlane = new Vec4();
            this.heightFogColour = new Coordinate();
            this.distanceFogPlane = new Vec4();
            this.distanceFogColourValue = new Coordinate();
            // texelScale stays 0 until a defaults method runs, and each upload method runs one
            // first.
            this.texelScale = 0.0F;
            new Matrix4();
            this.waterSource = waterSource;
            this.sea = sea;
            // The check names only the EnvMappedWater program, whatever sea is. Without shader and
            // cube-map support, the flag is false without asking.
            if(renderer.supportsShaders() && renderer.supportsCubeMaps()) {
                this.envMappedWater = this.isProgramAvailable("EnvMappedWater");
            } else {
                this.envMappedWater = false;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.<init>(" + ')');
        }
    }

    @Override
    void applyMatrixAlt(Matrix4 matrix) {
        // Same scaling as applyMatrixWithTexel without exception wrapping. It also forwards to the
        // superclass's applyMatrixWithTexel.
        Matrix4 scaled = new Matrix4();
        scaled.setScale(this.texelScale, this.texelScale, 1.0F, 1.0F);
        scaled.multiply(matrix, scaled);
        super.applyMatrixWithTexel(scaled);
    }

    void setDefaultsA() {
        // Same assignments as setDefaults.
        this.texelScale = 0.00024414062F;
        int breakWaterDepth = 256;
        float depthOffset = 0.3F;
        float secondaryIntensity = 0.4F;
        float intensity = 0.1F;
        int waveExponent = 5;
        this.texCoordMatrix.setScale(this.texelScale, this.texelScale, this.texelScale, this.texelScale);
        this.sunDirection.set(-PingThread.sunDirection[0], -PingThread.sunDirection[1], -PingThread.sunDirection[2], 32.0F);
        this.sunColour.set(PingThread.sunRed, PingThread.sunGreen, PingThread.sunBlue, waveExponent);
        this.waveIntensity.set(intensity, secondaryIntensity, breakWaterDepth, depthOffset);
    }

    public boolean isEnvMapped(int guard) {
        try {
            // Returns the construction-time flag, like isEnvMappedWater, but wraps any exception.
            return this.envMappedWater;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.ac(" + ')');
        }
    }

    @Override
    void applyMatrixAlt2(Matrix4 matrix) {
        // Same scaling as applyMatrixWithTexel without exception wrapping, forwarding to the
        // superclass's applyMatrixWithTexel.
        Matrix4 scaled = new Matrix4();
        scaled.setScale(this.texelScale, this.texelScale, 1.0F, 1.0F);
        scaled.multiply(matrix, scaled);
        super.applyMatrixWithTexel(scaled);
    }

    public void uploadUniforms(int guard) {
        try {
            // Rewrites texelScale, texCoordMatrix, sunDirection, sunColour and waveIntensity from
            // constants and PingThread on every draw. Values placed in those fields between draws
            // are lost, and a sun change shows on the next draw.
            this.setDefaultsChecked(-438317470);
            // Requires an earlier true result from a load method, since the shader and every
            // handle used below are unset before that.
            StringConstants.useProgram(this.shader);
            StringConstants.beginPass();
            // Binds the water source's texture at slot 0 and PingThread's environment map at slot
            // 1.
            StringConstants.setSampler(this.normalSampler, 0, this.waterSource.texture, (byte)15);
            StringConstants.setSampler(this.envMapSampler, 1, PingThread.getEnvironmentMap(), (byte)60);
            StringConstants.setMatrixUniform(this.wvpMatrixHandle, this.wvpMatrix, (short)2994);
            StringConstants.setTexMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, (byte)-119);
            // The shift count is the product's low two bits, 0..3. For example, bits 01 give
            // timeScale 2.
            int timeScale = 1 << (-245275575 * this.phase & 3);
            // The time value is (timeScale*cycle) % 40000 / 40000, which is in [0,1) for a
            // non-negative product. For example, timeScale 2 and cycle 25000 give 50000 % 40000 =
            // 10000, so 0.25. A larger timeScale wraps sooner.
            StringConstants.setFloat4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float)((timeScale * PingThread.cycle) % 40000) / 40000.0F, 593481424);
            StringConstants.setVectorUniform(this.sunDirectionHandle, this.sunDirection, (byte)-62);
            StringConstants.setVectorUniform(this.sunColourHandle, this.sunColour, (byte)-57);
            StringConstants.setVectorUniform(this.waveIntensityHandle, this.waveIntensity, (byte)75);
            StringConstants.setVectorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte)-35);
            StringConstants.setCoordinateUniform(this.heightFogColourHandle, this.heightFogColour, (short)-13454);
            StringConstants.setVectorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte)-80);
            StringConstants.setCoordinateUniform(this.distanceFogColourHandle, this.distanceFogColourValue, (short)-24377);
            // Draws triangles from the four scaled count and offset fields. What each argument
            // position means is decided by PingThread.drawElements.
            PingThread.drawElements(PrimitiveMode.triangles, 619104627 * this.offsetX, -546772201 * this.vertexCount, -1344900109 * this.offsetZ, -2035476593 * this.offsetY);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.bt(" + ')');
        }
    }

    @Override
    void renderScaledAlt(boolean flag) {
        // Same scaling and restore as renderScaled, without exception wrapping.
        float factor = 1.0F + 2.0F * (1.0F - Math.abs(PingThread.sunDirection[1]));
        float savedScale = PingThread.renderScale;
        PingThread.renderScale *= factor;
        super.renderScaled(flag);
        PingThread.renderScale = savedScale;
    }

    public boolean isEnvMappedWater() {
        // Reports the capability decided in the constructor. It does not depend on which program a
        // load method later fetched.
        return this.envMappedWater;
    }

    public void uploadUniformsB() {
        // Same defaults, bindings, uploads and draw as uploadUniforms, without exception wrapping.
        // Only the trailing integer arguments differ.
        this.setDefaultsChecked(-438317470);
        StringConstants.useProgram(this.shader);
        StringConstants.beginPass();
        StringConstants.setSampler(this.normalSampler, 0, this.waterSource.texture, (byte)-8);
        StringConstants.setSampler(this.envMapSampler, 1, PingThread.getEnvironmentMap(), (byte)24);
        StringConstants.setMatrixUniform(this.wvpMatrixHandle, this.wvpMatrix, (short)13503);
        StringConstants.setTexMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, (byte)-12);
        int timeScale = 1 << (-245275575 * this.phase & 3);
        StringConstants.setFloat4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float)((timeScale * PingThread.cycle) % 40000) / 40000.0F, 593481424);
        StringConstants.setVectorUniform(this.sunDirectionHandle, this.sunDirection, (byte)-22);
        StringConstants.setVectorUniform(this.sunColourHandle, this.sunColour, (byte)-23);
        StringConstants.setVectorUniform(this.waveIntensityHandle, this.waveIntensity, (byte)87);
        StringConstants.setVectorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte)-19);
        StringConstants.setCoordinateUniform(this.heightFogColourHandle, this.heightFogColour, (short)-3003);
        StringConstants.setVectorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte)-56);
        StringConstants.setCoordinateUniform(this.distanceFogColourHandle, this.distanceFogColourValue, (short)21365);
        PingThread.drawElements(PrimitiveMode.triangles, 619104627 * this.offsetX, -546772201 * this.vertexCount, -1344900109 * this.offsetZ, -2035476593 * this.offsetY);
    }

    public void uploadUniformsC() {
        // Same steps as uploadUniforms, without exception wrapping.
        this.setDefaultsChecked(-438317470);
        StringConstants.useProgram(this.shader);
        StringConstants.beginPass();
        StringConstants.setSampler(this.normalSampler, 0, this.waterSource.texture, (byte)-36);
        StringConstants.setSampler(this.envMapSampler, 1, PingThread.getEnvironmentMap(), (byte)80);
        StringConstants.setMatrixUniform(this.wvpMatrixHandle, this.wvpMatrix, (short)-21397);
        StringConstants.setTexMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, (byte)-108);
        int timeScale = 1 << (-245275575 * this.phase & 3);
        StringConstants.setFloat4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float)((timeScale * PingThread.cycle) % 40000) / 40000.0F, 593481424);
        StringConstants.setVectorUniform(this.sunDirectionHandle, this.sunDirection, (byte)-35);
        StringConstants.setVectorUniform(this.sunColourHandle, this.sunColour, (byte)7);
        StringConstants.setVectorUniform(this.waveIntensityHandle, this.waveIntensity, (byte)21);
        StringConstants.setVectorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte)22);
        StringConstants.setCoordinateUniform(this.heightFogColourHandle, this.heightFogColour, (short)-5724);
        StringConstants.setVectorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte)-18);
        StringConstants.setCoordinateUniform(this.distanceFogColourHandle, this.distanceFogColourValue, (short)5861);
        PingThread.drawElements(PrimitiveMode.triangles, 619104627 * this.offsetX, -546772201 * this.vertexCount, -1344900109 * this.offsetZ, -2035476593 * this.offsetY);
    }

    public void uploadUniformsD() {
        // Same steps as uploadUniforms, without exception wrapping.
        this.setDefaultsChecked(-438317470);
        StringConstants.useProgram(this.shader);
        StringConstants.beginPass();
        StringConstants.setSampler(this.normalSampler, 0, this.waterSource.texture, (byte)51);
        StringConstants.setSampler(this.envMapSampler, 1, PingThread.getEnvironmentMap(), (byte)61);
        StringConstants.setMatrixUniform(this.wvpMatrixHandle, this.wvpMatrix, (short)-6603);
        StringConstants.setTexMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, (byte)-36);
        int timeScale = 1 << (-245275575 * this.phase & 3);
        StringConstants.setFloat4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float)((timeScale * PingThread.cycle) % 40000) / 40000.0F, 593481424);
        StringConstants.setVectorUniform(this.sunDirectionHandle, this.sunDirection, (byte)-35);
        StringConstants.setVectorUniform(this.sunColourHandle, this.sunColour, (byte)-78);
        StringConstants.setVectorUniform(this.waveIntensityHandle, this.waveIntensity, (byte)-20);
        StringConstants.setVectorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte)-38);
        StringConstants.setCoordinateUniform(this.heightFogColourHandle, this.heightFogColour, (short)-9926);
        StringConstants.setVectorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte)-93);
        StringConstants.setCoordinateUniform(this.distanceFogColourHandle, this.distanceFogColourValue, (short)-1443);
        PingThread.drawElements(PrimitiveMode.triangles, 619104627 * this.offsetX, -546772201 * this.vertexCount, -1344900109 * this.offsetZ, -2035476593 * this.offsetY);
    }

    public void uploadUniformsE() {
        // Same steps as uploadUniforms, without exception wrapping.
        this.setDefaultsChecked(-438317470);
        StringConstants.useProgram(this.shader);
        StringConstants.beginPass();
        StringConstants.setSampler(this.normalSampler, 0, this.waterSource.texture, (byte)23);
        StringConstants.setSampler(this.envMapSampler, 1, PingThread.getEnvironmentMap(), (byte)35);
        StringConstants.setMatrixUniform(this.wvpMatrixHandle, this.wvpMatrix, (short)-14732);
        StringConstants.setTexMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, (byte)-54);
        int timeScale = 1 << (-245275575 * this.phase & 3);
        StringConstants.setFloat4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float)((timeScale * PingThread.cycle) % 40000) / 40000.0F, 593481424);
        StringConstants.setVectorUniform(this.sunDirectionHandle, this.sunDirection, (byte)2);
        StringConstants.setVectorUniform(this.sunColourHandle, this.sunColour, (byte)-33);
        StringConstants.setVectorUniform(this.waveIntensityHandle, this.waveIntensity, (byte)-59);
        StringConstants.setVectorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte)21);
        StringConstants.setCoordinateUniform(this.heightFogColourHandle, this.heightFogColour, (short)-58);
        StringConstants.setVectorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte)8);
        StringConstants.setCoordinateUniform(this.distanceFogColourHandle, this.distanceFogColourValue, (short)12360);
        PingThread.drawElements(PrimitiveMode.triangles, 619104627 * this.offsetX, -546772201 * this.vertexCount, -1344900109 * this.offsetZ, -2035476593 * this.offsetY);
    }

    public void uploadUniformsF() {
        // Same steps as uploadUniforms, without exception wrapping.
        this.setDefaultsChecked(-438317470);
        StringConstants.useProgram(this.shader);
        StringConstants.beginPass();
        StringConstants.setSampler(this.normalSampler, 0, this.waterSource.texture, (byte)-54);
        StringConstants.setSampler(this.envMapSampler, 1, PingThread.getEnvironmentMap(), (byte)-33);
        StringConstants.setMatrixUniform(this.wvpMatrixHandle, this.wvpMatrix, (short)-390);
        StringConstants.setTexMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, (byte)-5);
        int timeScale = 1 << (-245275575 * this.phase & 3);
        StringConstants.setFloat4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float)((timeScale * PingThread.cycle) % 40000) / 40000.0F, 593481424);
        StringConstants.setVectorUniform(this.sunDirectionHandle, this.sunDirection, (byte)82);
        StringConstants.setVectorUniform(this.sunColourHandle, this.sunColour, (byte)16);
        StringConstants.setVectorUniform(this.waveIntensityHandle, this.waveIntensity, (byte)65);
        StringConstants.setVectorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte)-29);
        StringConstants.setCoordinateUniform(this.heightFogColourHandle, this.heightFogColour, (short)-24325);
        StringConstants.setVectorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte)-17);
        StringConstants.setCoordinateUniform(this.distanceFogColourHandle, this.distanceFogColourValue, (short)21964);
        PingThread.drawElements(PrimitiveMode.triangles, 619104627 * this.offsetX, -546772201 * this.vertexCount, -1344900109 * this.offsetZ, -2035476593 * this.offsetY);
    }

    @Override
    boolean loadSamplersAlt() throws MessageException {
        // Same lookups and program choice as loadSamplers, returning false while the source is
        // unloaded.
        if(!this.waterSource.isLoaded()) {
            return false;
        } else {
            this.normalSampler = StringConstants.getUniform("NormalSampler", -531646608);
            this.envMapSampler = StringConstants.getUniform("EnvMapSampler", 1149780812);
            this.wvpMatrixHandle = StringConstants.getUniform("WVPMatrix", 1713790207);
            this.texCoordMatrixHandle = StringConstants.getUniform("TexCoordMatrix", -698643262);
            this.eyePosAndTimeHandle = StringConstants.getUniform("EyePosAndTime", -597939647);
            this.sunDirectionHandle = StringConstants.getUniform("SunDirectionAndExponent", 397114098);
            this.sunColourHandle = StringConstants.getUniform("SunColourAndWaveExponent", -173010134);
            this.waveIntensityHandle = StringConstants.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", 506692518);
            this.heightFogPlaneHandle = StringConstants.getUniform("HeightFogPlane", -405326591);
            this.heightFogColourHandle = StringConstants.getUniform("HeightFogColour", 2042929318);
            this.distanceFogPlaneHandle = StringConstants.getUniform("DistanceFogPlane", 2144792541);
            this.distanceFogColourHandle = StringConstants.getUniform("DistanceFogColour", 1912378157);
            this.shader = StringConstants.getProgram(this.sea?"EnvMappedSea":"EnvMappedWater", -1567661466);
            StringConstants.useProgram(this.shader);
            return true;
        }
    }

    void setDefaultsChecked(int guard) {
        try {
            // This is the defaults method every upload method calls, with the same values as
            // setDefaults. A RuntimeException is rethrown through ExceptionWrapper with a tag.
            this.texelScale = 0.00024414062F;
            int breakWaterDepth = 256;
            float depthOffset = 0.3F;
            float secondaryIntensity = 0.4F;
            float intensity = 0.1F;
            int waveExponent = 5;
            this.texCoordMatrix.setScale(this.texelScale, this.texelScale, this.texelScale, this.texelScale);
            this.sunDirection.set(-PingThread.sunDirection[0], -PingThread.sunDirection[1], -PingThread.sunDirection[2], 32.0F);
            this.sunColour.set(PingThread.sunRed, PingThread.sunGreen, PingThread.sunBlue, waveExponent);
            this.waveIntensity.set(intensity, secondaryIntensity, breakWaterDepth, depthOffset);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "akq.bc(" + ')');
        }
    }

    void setDefaultsB() {
        // Same assignments as setDefaults.
        this.texelScale = 0.00024414062F;
        int breakWaterDepth = 256;
        float depthOffset = 0.3F;
        float secondaryIntensity = 0.4F;
        float intensity = 0.1F;
        int waveExponent = 5;
        this.texCoordMatrix.setScale(this.texelScale, this.texelScale, this.texelScale, this.texelScale);
        this.sunDirection.set(-PingThread.sunDirection[0], -PingThread.sunDirection[1], -PingThread.sunDirection[2], 32.0F);
        this.sunColour.set(PingThread.sunRed, PingThread.sunGreen, PingThread.sunBlue, waveExponent);
        this.waveIntensity.set(intensity, secondaryIntensity, breakWaterDepth, depthOffset);
    }
}
