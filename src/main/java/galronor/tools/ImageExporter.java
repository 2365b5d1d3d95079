package galronor.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import app.ui.AppFileChooser;
import app.ui.OffscreenPaintFrame;
import app.ui.PageSetupDialog;
import galronor.translation.FrenchStrings;
import errors.ErrorHandler;

/** Export image files for offscreen panels and region view panels. */
public class ImageExporter
{
	/** Reference printer resolution in points per centimeter. */
	public static final double POINTS_PER_CM = 28.336;
	
	/** Set to true to resize the component panel before exporting to 
	 * the requested resolution. */
	private boolean fitSize;

	/** Export dialog */
	private PageSetupDialog dialog;

	/** Export type chosen in the dialog. */
	private int exportType;	

	/** source frame to export if any */
	private OffscreenPaintFrame titledSource = null;
	
	/** source component to export if any */
	private JComponent component = null;
	
	/** Create a new image export using a frame as source. */
	public ImageExporter(OffscreenPaintFrame inSource)
	{
		titledSource = inSource;
	}
	
	/** Create a new image export using a region view panel as source. */
	public ImageExporter(JComponent inSource)
	{
		component = inSource;
	}

	/** Fit the component size to the requested resolution */
	public void setFitSize(boolean inFitSize)
	{
		fitSize = inFitSize;
	}
	
	/** Export image to file, asking all user options. 
	 * @param inDefaultFileName  */
	public void export(String inDefaultFileName)
	{
		try
		{
			// Create dialog
			dialog = 
					new PageSetupDialog(titledSource, "", true);
			// Ask user for file name and export options
			exportType = dialog.showModal();
			switch (exportType)
			{
				case PageSetupDialog.RESULT_SAVE:
					{
						// compute paper size
						int resolution = dialog.getDpi();
						// Paper size is in millimetres, so 210 mm at 300 dpi gives 2480 pixels,
						// truncated.
						int pixelWidth  = 
								(int)(dialog.getPaperWidth() * 
										resolution / 25.4);
						int pixelHeight = (int)
								(dialog.getPaperHeight() * 
										resolution / 25.4);
	
						// Save image in jpeg format
						AppFileChooser chooser = new AppFileChooser(
							titledSource, AppFileChooser.MODE_SAVE,
							FrenchStrings.SAVE_IMAGE_AS, 
							inDefaultFileName, "jpeg", "");
						switch (chooser.chooseFile())
						{
							case JFileChooser.CANCEL_OPTION:
							case JFileChooser.ERROR_OPTION:
								break;
							case JFileChooser.APPROVE_OPTION:
								exportImage(pixelWidth, pixelHeight, 
										chooser.getFilePath());
								break;
							default:
								Assert.unknownCase();
								break;
						}
						break;
					}
				case PageSetupDialog.RESULT_PRINT:
					{
						// Save image in jpeg format and create an HTML wrapper
						// compute paper size
						int resolution = dialog.getDpi();
						int pixelWidth = (int)
								(dialog.getPaperWidth() * 
										resolution / 25.4);
						int pixelHeight = (int)
								(dialog.getPaperHeight() * 
										resolution / 25.4);
	
						// Create temporary image file
						String imagePath = File.createTempFile("Frame-",".jpeg",
								new File(inDefaultFileName)).getAbsolutePath();
						exportImage(pixelWidth, pixelHeight, imagePath);

						// Create HTML wrapper file
						PlatformSpecific.ShowHtmlDoc(writeHtmlWrapper(
								inDefaultFileName, imagePath));
						break;
					}
			}
		}
		catch (Exception e)
		{
			ErrorHandler.show((JFrame)null, e);
		}
	}

	/** Write HTML wrapper to file and return file name. */
	private String writeHtmlWrapper(String inDefaultFileName, String inHtmlPath)
	{
		// The wrapper name is the image path plus ".html", beside the image.
		String htmlFileName = inHtmlPath + ".html";
		// Create HTML file header
		String htmlStr = 
			"<!doctype html public \"-//w3c//dtd html 4.0 transitional//en\">" +
			"<html>" +
			"<head>" +
			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">" +
			"<meta name=\"GENERATOR\" content=\"Sample Author\">" +
			"<title>" + 
			((titledSource != null)? 
					titledSource.getTitle():component.getName()) + 
			"</title>" +
			"</head>" +
			"<body>" +
			"<img SRC=\"" + inHtmlPath + "\">" +
			"<hr WIDTH=\"100%\">" + htmlFileName + "</body>" +
			"</html>" 
			;
		try
		{
			// Write string to file
			FileOutputStream out = new FileOutputStream(htmlFileName);
			out.write(htmlStr.getBytes());
			out.close();
		}
		catch (IOException e)
		{
			ErrorHandler.show(null, e);
		}
		return htmlFileName;
	}

	/**
	 * Export image with the specified size to the specified file.
	 * @param inPixelWidth Computed according with the dpi and the width of the paper.
	 * @param inPixelHeight Computed according with the dpi and the height of the paper.
	 * @param inFilePath File path of the image.
	 */
	public void exportImage(int inPixelWidth, int inPixelHeight, 
			String inFilePath) throws Exception
	{
		if (titledSource != null)
		{
			// Export the contents of the master panel
			ImageUtil.saveToFile(titledSource, inPixelWidth, inPixelHeight, inFilePath);
		}
		else if (component != null)
		{
			// Resizing changes the live component and is not undone after export.
			if (fitSize)
			{
				// Fit size of the component before exporting
				component.setSize(inPixelWidth, inPixelHeight);
			}			
			ImageUtil.saveComponent(component, inPixelWidth, inPixelHeight, inFilePath);
		}
	}
}
