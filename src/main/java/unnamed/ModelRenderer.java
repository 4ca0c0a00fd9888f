/*
 * A material pass that draws textured geometry with one texture on unit 0. Each draw method first
 * sets the stage 1 combine operations: add for the overlay passes, modulate for the indexed
 * triangle passes. It then calls bindState to bind the texture, its operations and its matrix, and
 * finally issues the draw. The lighting methods only hand the renderer's light direction and
 * colour to applyLighting. renderer, texture, overlay and textureTransform come from the
 * superclass.
 */
package unnamed;

public final class ModelRenderer extends MaterialPass
{
	/**
	 * Unit 0 is selected before binding, so the texture, both replace operations and the texture
	 * matrix apply to stage 0, with texture as the source for both colour and alpha.
	 */
	void bindState()
	{
		renderer.selectTextureUnit(0);
		renderer.bindTexture(texture);
		renderer.setColorOperation(0, CombineOperation.replace);
		renderer.setAlphaOperation(0, CombineOperation.replace);
		renderer.setSources(CombineSource.texture, CombineSource.texture);
		renderer.getTextureMatrix().copy(textureTransform);
		renderer.setTextureMode(TextureMode.standard);
	}

	/**
	 * setupStates and setupBlend repeat bindState step for step.
	 */
	void setupStates()
	{
		renderer.selectTextureUnit(0);
		renderer.bindTexture(texture);
		renderer.setColorOperation(0, CombineOperation.replace);
		renderer.setAlphaOperation(0, CombineOperation.replace);
		renderer.setSources(CombineSource.texture, CombineSource.texture);
		renderer.getTextureMatrix().copy(textureTransform);
		renderer.setTextureMode(TextureMode.standard);
	}

	void setupBlend()
	{
		renderer.selectTextureUnit(0);
		renderer.bindTexture(texture);
		renderer.setColorOperation(0, CombineOperation.replace);
		renderer.setAlphaOperation(0, CombineOperation.replace);
		renderer.setSources(CombineSource.texture, CombineSource.texture);
		renderer.getTextureMatrix().copy(textureTransform);
		renderer.setTextureMode(TextureMode.standard);
	}

	@Override
	public void drawBlend(boolean flag)
	{
		// The overlay is bound and stage 1 is set to add for both colour and alpha before stage 0
		// is set up and the overlay is drawn. drawShadowLit and drawShadow follow the same
		// sequence.
		renderer.bindOverlay(overlay);
		renderer.setColorOperation(1, CombineOperation.add);
		renderer.setAlphaOperation(1, CombineOperation.add);
		bindState();
		renderer.drawOverlay();
	}

	@Override
	public void drawStrips(int i, boolean flag)
	{
		renderer.setColorOperation(1, CombineOperation.modulate);
		renderer.setAlphaOperation(1, CombineOperation.modulate);
		bindState();
		// The counts passed are 4 and 2 per unit of i, matching quads split into two triangles
		// each. For i = 10 the call passes 40 and 20.
		renderer.drawIndexed(PrimitiveMode.triangles, 0, i * 4, 0, i * 2);
	}

	@Override
	public void drawOutline(Matrix4 mat)
	{
		// Lighting only: nothing is drawn here. drawSprite and drawModel do the same.
		renderer.applyLighting(mat, renderer.lightDirection, renderer.lightColor);
	}

	@Override
	public void drawShadowLit(boolean flag)
	{
		renderer.bindOverlay(overlay);
		renderer.setColorOperation(1, CombineOperation.add);
		renderer.setAlphaOperation(1, CombineOperation.add);
		bindState();
		renderer.drawOverlay();
	}

	@Override
	public void drawFans(int i, boolean flag)
	{
		renderer.setColorOperation(1, CombineOperation.modulate);
		renderer.setAlphaOperation(1, CombineOperation.modulate);
		bindState();
		renderer.drawIndexed(PrimitiveMode.triangles, 0, i * 4, 0, i * 2);
	}

	@Override
	public void drawSprite(Matrix4 mat)
	{
		renderer.applyLighting(mat, renderer.lightDirection, renderer.lightColor);
	}

	@Override
	public void drawModel(Matrix4 mat)
	{
		renderer.applyLighting(mat, renderer.lightDirection, renderer.lightColor);
	}

	@Override
	public void drawShadow(boolean flag)
	{
		renderer.bindOverlay(overlay);
		renderer.setColorOperation(1, CombineOperation.add);
		renderer.setAlphaOperation(1, CombineOperation.add);
		bindState();
		renderer.drawOverlay();
	}

	@Override
	public void drawQuadsCulled(int i, boolean flag)
	{
		renderer.setColorOperation(1, CombineOperation.modulate);
		renderer.setAlphaOperation(1, CombineOperation.modulate);
		bindState();
		renderer.drawIndexed(PrimitiveMode.triangles, 0, i * 4, 0, i * 2);
	}

	@Override
	public void drawQuads(int i, boolean flag)
	{
		renderer.setColorOperation(1, CombineOperation.modulate);
		renderer.setAlphaOperation(1, CombineOperation.modulate);
		bindState();
		renderer.drawIndexed(PrimitiveMode.triangles, 0, i * 4, 0, i * 2);
	}

	public ModelRenderer(GraphicsContext nativeTexture)
	{
		super(nativeTexture);
	}

	/**
	 * The renderer switch under the name ScoreComparator2.logoutScript calls it by:
	 * LetterboxRenderer.sendWidgetState, the routine of this shape that the option code calls with the
	 * renderer setting and false after a change.
	 */
	static void update(int mode, boolean flag, int guard)
	{
		LetterboxRenderer.sendWidgetState(mode, flag, guard);
	}
}
