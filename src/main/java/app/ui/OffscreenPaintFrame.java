package app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Base class for frame displaying a chart
 * The chart is painted in background so it can be exported as an image
 *
 * The offscreen surface is kept if possible.
 * If the size has changed, a new offscreen surface is created.
 * The off screen image is only created on demand ('lazy')
 *
 * Each call to paint draws the content of the offscreen image on the visible surface.
 * The content of the image is filled by paintContent
 *
 * A popup menu allows exporting the image
 */
public abstract class OffscreenPaintFrame extends BaseFrame {
    // Quality preferences
    private Object antialiasingHint= RenderingHints.VALUE_ANTIALIAS_ON;
    /**
     * Speed is preferred over quality because the whole chart is repainted into the offscreen
     * image on every paint call.
     */
    private Object renderHint= RenderingHints.VALUE_RENDER_SPEED;

    // Cached utility objects for drawing
    private Toolkit toolkit;

    // Buffered images used to avoid flickering
    private BufferedImage offscreenImage;
    /**
     * A size of zero together with a null image forces the first paint to allocate the offscreen
     * image.
     */
    private int imageWidth= 0;
    private int imageHeight= 0;

    // Sub Controls
    protected JPanel canvas= new JPanel();

    // Menus
    protected JPopupMenu popupMenu= new JPopupMenu();
    JMenuItem menuItem= new JMenuItem();

    private GridBagLayout canvasLayout= new GridBagLayout();

    /**
     * The toolkit is cached so that each paint can call sync without looking it up again; the
     * initial size is set after the components exist.
     */
    public OffscreenPaintFrame() {
        this.toolkit= this.getToolkit();
        try {
            this.initComponents();
        }
        catch (Exception e) {
            this.showError(e);
        }

        // Give an initial size to the frame
        this.setSize(500, 400);
    }

    /*
    Interface for subclasses
    */

    /**
     * Subclass should implement this to the following:
     * paint its content on the given surface
     */
    public abstract void paintContent(Graphics2D g, Rectangle bounds);

    /*
    Hardcoded interface design
    */
    protected void initComponents() throws Exception
    {
        //Layout natif pour les frames
        this.getContentPane().setLayout( canvasLayout );

        this.setForeground(Color.white);
        this.canvas.setForeground(Color.white);
        this.getContentPane().add(this.canvas, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The single popup entry exports the chart image through onMenuAction.
        this.menuItem.setText(galronor.translation.FrenchStrings.PRINT);
        this.popupMenu.add(this.menuItem);

        this.menuItem.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        onMenuAction(e);
                    }
                }
        );

        this.addMouseListener(
                new MouseListener() {
                    public void mouseExited(MouseEvent e) {
                    }

                    public void mouseEntered(MouseEvent e) {
                    }

                    public void mouseReleased(MouseEvent e) {
                    }

                    public void mousePressed(MouseEvent e) {
                    }

                    // Any click, whatever the button, opens the export popup at the pointer
                    // position.
                    public void mouseClicked(MouseEvent e) {
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                });
    }

    /**
     * Make sure we are prepared to draw nice stuff.
     */
    private Graphics2D prepareGraphics(int w, int h, BufferedImage image) {
        // Check that a buffered image is given.
        galronor.tools.Assert.assertTrue(image != null, "Buffered image needed");

        // Create a graphics context to draw to buffered image.
        Graphics2D g = image.createGraphics();

        // clearRect fills with the background colour of the graphics context, so it must be set
        // before the clear below.
        g.setBackground(this.getBackground());

        //Set rendering preferences
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasingHint);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, this.renderHint);

        //Remove old image
        g.clearRect(0, 0, w, h);

        // The caller owns the returned context and must dispose it after painting.
        return g;
    }

    /*
    Frame, events and inherited implementation
    */

    /**
     * Display the content of the offscreen image
     */
    @Override
    public void paint(Graphics displayGraphics)
    {
        //Recalculate bounds
        Rectangle bounds= this.canvas.getBounds();

        //Clear on screen
        displayGraphics.clearRect(0, 0, (int)bounds.getWidth(), (int)bounds.getHeight());

        // An empty canvas has nothing to show.
        if( bounds.width <= 0 || bounds.height <= 0 )
            return;

        //Check for screen size change
        if( this.offscreenImage == null || this.imageWidth != (int)bounds.getWidth() || this.imageHeight != (int)bounds.getHeight() )
        {
            // The image is reallocated only when the canvas size changes; with an unchanged size
            // the old pixels are cleared and reused.
            this.offscreenImage = new BufferedImage((int)bounds.getWidth(), (int)bounds.getHeight(), BufferedImage.TYPE_INT_RGB);
            this.imageWidth= (int)bounds.getWidth();
            this.imageHeight= (int)bounds.getHeight();
        }

        //Draw image in background image
        Graphics2D g= this.prepareGraphics((int)bounds.getWidth(), (int)bounds.getHeight(), this.offscreenImage);

        //Draw content on offscreen surface
        this.paintContent(g, bounds);

        //Free background graphics context
        g.dispose();

        //Draw backuped image on visible screen
       Graphics canvasGraphics= this.canvas.getGraphics();
       canvasGraphics.drawImage(this.offscreenImage, 0, 0, null);
       canvasGraphics.dispose();

        // sync the display
        this.toolkit.sync();
    }

    /**
     * Export the chart image
     */
    public void onMenuAction(ActionEvent e)
    {
        try
        {
            // Any export failure is reported to the user instead of escaping the menu event.
            new galronor.tools.ImageExporter(this).export(galronor.config.BaseConfig.getOutputImageDirectory());
        }
        catch(Exception ex)
        {
            this.showError(ex);
        }
    }
}
