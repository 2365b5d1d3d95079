package galronor.tools;

import app.ui.OffscreenPaintFrame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/** Saves charts and components as JPEG images. */
public class ImageUtil
{
	/** Paints the frame's content at the given size into a JPEG file. */
	public static void saveToFile(OffscreenPaintFrame frame, int width, int height, String path)
			throws IOException
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		frame.paintContent(g, new Rectangle(0, 0, width, height));
		g.dispose();
		write(image, path);
	}

	/** Paints the component, scaled to the given size, into a JPEG file. */
	public static void saveComponent(JComponent component, int width, int height, String path)
			throws IOException
	{
		// A component never laid out has zero size. Giving it the target size first keeps the
		// scale below from dividing by zero.
		if (component.getWidth() == 0 || component.getHeight() == 0)
		{
			component.setSize(width, height);
			component.doLayout();
		}
		// RGB without alpha, as the JPEG writer needs.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// The image starts black, and printAll leaves unpainted areas as they are, so the
		// background is filled white.
		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);
		// This maps the component's size onto the image; for example, a 320×240 component drawn
		// into 640×480 is doubled.
		g.scale((double) width / component.getWidth(), (double) height / component.getHeight());
		component.printAll(g);
		g.dispose();
		write(image, path);
	}

	private static void write(BufferedImage image, String path) throws IOException
	{
		// ImageIO.write returns false, not an exception, when it has no writer, so the false is
		// turned into an IOException.
		if (!ImageIO.write(image, "jpeg", new File(path)))
			throw new IOException("No JPEG writer for " + path);
	}
}
