/*
 * Renders a line or multi-line graph into a 640 by 480 RGB image, saves it as a JPEG file in the
 * configured temporary folder, and passes that file's absolute path and the graph's title to the
 * Image superclass.
 */
package html;

import galronor.config.BaseConfig;
import galronor.tools.GraphBase;
import galronor.tools.LineGraph;
import galronor.tools.MultiLineGraph;

import errors.KeyedException;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A graph in the page: its image is written to a JPEG file of the temporary folder and shown
 * there.
 */
public class GraphElement extends Image {
    private static final int WIDTH = 640, HEIGHT = 480;

    protected GraphElement(Container2 p_parent, LineGraph p_graph) throws IOException, KeyedException {
        super(p_parent, writeImage(p_graph), p_graph.getTitle());
    }

    protected GraphElement(Container2 p_parent, MultiLineGraph p_graph) throws IOException, KeyedException {
        super(p_parent, writeImage(p_graph), p_graph.getTitle());
    }

    /**
     * Static because it runs inside the super(...) argument, before the element itself exists.
     */
    private static String writeImage(GraphBase p_graph) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        p_graph.paint(g, new Rectangle(0, 0, WIDTH, HEIGHT));
        g.dispose();
        // createTempFile puts a unique part in each name, so several graphs in one page do not
        // overwrite each other's files.
        File file = File.createTempFile("graph-", ".jpeg", BaseConfig.getTemporaryDirectory());
        ImageIO.write(image, "jpeg", file);
        return file.getAbsolutePath();
    }
}
