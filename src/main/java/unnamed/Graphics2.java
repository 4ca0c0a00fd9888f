package unnamed;

/**
 * Camera offset filled by the camera tracks (RenderBase.drawLayer and its variants) and shifted by
 * the track effects. Each field is stored multiplied: offsetX is written as value * -1631877855 and
 * read as offsetX * 1118977761, offsetY as value * 775571129 / offsetY * 1046339465, offsetZ as
 * value * 1059568405 / offsetZ * 1657912381.
 */
public class Graphics2 {
	public int offsetX;
	public int offsetY;
	public int offsetZ;
}
