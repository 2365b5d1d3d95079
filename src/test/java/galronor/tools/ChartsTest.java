/*
 * Checks the charts by painting them into images and reading pixels back, either exact colours in
 * a painted image or blue-dominant pixels in an exported JPEG. A chart window paints through its
 * graph, so the exporter and its dialog work on the same drawing the window shows. Cropping is
 * checked on values, margins and labels, and series length is checked on addSeries.
 */
package galronor.tools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.OffscreenPaintFrame;

import galronor.translation.FrenchStrings;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;

class ChartsTest {
    /** A chart window, as an application has it. */
    static class ChartFrame extends OffscreenPaintFrame {
        final GraphBase graph;

        ChartFrame(GraphBase graph) {
            this.graph = graph;
            setTitle(graph.getTitle());
        }

        public void paintContent(Graphics2D g, Rectangle bounds) {
            graph.paint(g, bounds);
        }
    }

    /**
     * Five points with different levels at x 0 to 4, inside a fixed y range of 0 to 50 that
     * reaches above the highest level, 48.
     */
    static LineGraph line() {
        LineGraph g = new LineGraph("Drone", "time", "level", "s", "dB");
        g.setFixedRangeY(0, 50);
        double[] levels = { 12, 30, 25, 48, 40 };
        for (int i = 0; i < levels.length; i++) g.addPoint(i, levels[i]);
        return g;
    }

    static MultiLineGraph multi() {
        MultiLineGraph g = new MultiLineGraph("Strings", "time", "Hz", "s", "Hz");
        g.setLegends(new String[] { "Sa", "Pa" });
        // Ten x values, 0 to 9, each with one value per legend: Sa rises from 100 and Pa falls
        // from 150.
        for (int i = 0; i < 10; i++) g.addSeries(i, new double[] { 100 + i, 150 - i });
        return g;
    }

    private static int coloured(File jpeg) throws Exception {
        BufferedImage image = ImageIO.read(jpeg);
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) {
                Color c = new Color(image.getRGB(x, y));
                // JPEG compression shifts colours, so a pixel counts as the blue curve when its
                // blue exceeds its red by more than 60, not by an exact match.
                if (c.getBlue() - c.getRed() > 60) count++;
            }
        return count;
    }

    /** The chart painted as its window paints it. */
    private static BufferedImage painted(GraphBase g) {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        g.paint(image.createGraphics(), new Rectangle(0, 0, 640, 480));
        return image;
    }

    /** The top pixel of each column that holds the colour, and how many pixels have it. */
    private static int scan(BufferedImage image, Color colour, Set<Integer> tops) {
        int count = 0;
        // Each column is walked from the bottom; a matching pixel is the top of a run when it is
        // in row 0 or the pixel above differs, and since tops is a set, runs of the same height
        // share one entry.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = image.getHeight() - 1; y >= 0; y--)
                if (image.getRGB(x, y) == colour.getRGB()) {
                    count++;
                    if (y == 0 || image.getRGB(x, y - 1) != colour.getRGB()) tops.add(y);
                }
        return count;
    }

    @Test
    void aLineGraphDrawsItsPointsInsideTheFixedBounds() {
        assertTrue(scan(painted(line()), Color.red, new TreeSet<>()) > 20, "the points");
        LineGraph bars = line();
        bars.useBarStyle();
        Set<Integer> tops = new TreeSet<>();
        scan(painted(bars), Color.blue, tops);
        assertEquals(5, tops.size(), "five bars of five heights: " + tops);
        // The set is sorted, so its first entry is the top of the tallest bar; being above row 0
        // shows that the bar for 48 stays inside the picture.
        assertTrue(tops.iterator().next() > 0, "inside the picture: " + tops);
    }

    @Test
    void chartsExportToJpeg() throws Exception {
        File dir = Files.createTempDirectory("charts").toFile();
        LineGraph bars = line();
        bars.useBarStyle();
        MultiLineGraph cropped = multi().cropRange(2, 6);
        for (GraphBase g : new GraphBase[] { line(), bars, multi(), cropped }) {
            // The hash code in the name keeps the two Drone charts from writing the same file.
            File jpeg = new File(dir, g.getTitle() + g.hashCode() + ".jpeg");
            new ImageExporter(new ChartFrame(g)).exportImage(640, 480, jpeg.getPath());
            assertTrue(coloured(jpeg) > 100, "the blue curve is drawn: " + jpeg);
        }
    }

    @Test
    void theExportDialogSavesAnImageOrShowsAPage() throws Exception {
        File dir = Files.createTempDirectory("export").toFile();
        ChartFrame frame = new ChartFrame(line());
        File jpeg = new File(dir, "drone.jpeg");
        CompletableFuture<File> chooser = Dialogs.choose(jpeg);
        Dialogs.press(FrenchStrings.SAVE_IMAGE_AS);
        new ImageExporter(frame).export(dir.getPath());
        Dialogs.get(chooser);
        assertTrue(coloured(jpeg) > 100);

        Dialogs.press(FrenchStrings.PRINT);
        String out = new Patch().call(() -> new ImageExporter(frame).export(dir.getPath()));
        // The print choice writes an HTML page named after the image and opens it, which the
        // output shows as xdg-open with the page's URI.
        File[] pages = dir.listFiles((d, name) -> name.endsWith(".jpeg.html"));
        assertEquals(1, pages.length);
        assertTrue(out.contains("xdg-open: " + pages[0].toURI()), out);
        assertTrue(new String(Files.readAllBytes(pages[0].toPath())).contains("<title>Drone</title>"));
    }

    @Test
    void croppingKeepsLabelsLegendsAndMargins() {
        MultiLineGraph g = multi();
        g.userMinX = -1;
        g.userMaxX = 11;
        MultiLineGraph cropped = g.cropRange(2.5, 6);
        // With x from 0 to 9, cropping to 2.5..6 keeps x 3 to 6: the first kept value is 3 and the
        // last is 6.
        assertEquals(3, cropped.getValue(0));
        assertEquals(6, cropped.getValue(cropped.getCount() - 1));
        // The minimum of -1 was one unit before the first value 0, so the crop keeps one unit
        // before 3, giving 2; the maximum 11 was two after 9, giving 6 + 2 = 8.
        assertEquals(-1 + 3 - 0, cropped.getMinX(), "the same margin before the first value");
        assertEquals(6 + 2, cropped.userMaxX, "and after the last one");
        assertEquals("Hz", cropped.yLabel);
        assertEquals("s", cropped.xUnit);
        assertArrayEquals(new String[] { "Sa", "Pa" }, cropped.getLegends());
        assertNull(g.cropRange(20, 30));
    }

    @Test
    void aSeriesOfTheWrongLengthIsRefusedAndNotKept() {
        MultiLineGraph g = multi();
        assertThrows(IllegalArgumentException.class, () -> g.addSeries(10, new double[] { 1 }));
        // The refused series leaves ten entries of two points each.
        assertEquals(10, g.getCount());
        assertEquals(2, g.getPointCount());
    }
}
