/*
 * Builds HTML reports from a document of nested chapters holding paragraphs, tables, images,
 * graphs and links, writes one to a file, and checks its contents table, numbering, cell
 * formatting and anchors.
 */
package html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galronor.config.NamedConfig;
import galronor.tools.LineGraph;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class DocumentTest {
    static class Config extends NamedConfig {
        Config() throws Exception {
            super(new String[0], "Report.config", "Report");
        }
    }

    @Test
    void aDocumentIsWrittenWithItsContentsTablesImagesAndGraphs() throws Exception {
        errors.ErrorHandler.disableDialogs();
        // The named configuration gives the written file the Report- prefix checked below.
        new Config();
        Document2 doc = new Document2("Tuning report");
        Chapter strings = doc.addChapter("Strings");
        strings.addParagraph("Five strings.");
        Table table = strings.addTable("Lengths");
        table.setDecimalPlaces(1);
        Vector cells = new Vector();
        cells.add(Double.valueOf(1.25));
        cells.add("long");
        table.addRow("String 1", cells);
        // The model's columns come out as rows headed by their names, so the null Gap value
        // becomes an empty cell.
        table.addModel(new javax.swing.table.DefaultTableModel(new Object[][] { { "Sa", null } }, new Object[] { "Note", "Gap" }));
        Chapter sub = strings.addChapter("Fuzziness");
        sub.addImage("/tmp/fuzz.png", "fuzz");
        LineGraph graph = new LineGraph("Drift", "t", "cents", "s", "c");
        graph.addPoint(0, 0);
        graph.addPoint(1, 2);
        sub.addFile(graph);
        doc.addChapter("Notes").addParagraph(new Link("see the lengths", table).toString());
        File page = new File(doc.writeTempFile(Files.createTempDirectory("doc").toFile(), "me"));
        assertTrue(page.getName().startsWith("Report-"));
        // The page is read as ISO-8859-1 so that the accented contents title compares correctly.
        String html = new String(Files.readAllBytes(page.toPath()), "ISO-8859-1");
        assertTrue(html.contains("Table des matières"), html);
        // Chapters are numbered from 2, and a sub-chapter adds its number to its parent's:
        // Fuzziness under Strings is 2-1.
        assertTrue(html.contains(">2-Strings</A>") && html.contains(">2-1-Fuzziness</A>") && html.contains(">3-Notes</A>"), html);
        // With one decimal place, 1.25 is shown as 1.3.
        assertTrue(html.contains("<TD><B>String 1</B></TD><TD><FONT size=\"-1\">1.3</FONT></TD>"), html);
        assertTrue(html.contains("<TD><B>Gap</B></TD><TD><FONT size=\"-1\"></FONT></TD></TR>"), "an empty cell: " + html);
        assertTrue(html.contains("alt=\"fuzz\"") && html.contains("alt=\"Drift\""), html);
        // No anchor may be empty or wrap a heading.
        assertFalse(html.contains("></A>\n") || html.contains("</H2></A>"), html);
        // The link points at the table's name, and the table is wrapped in a DIV with that id.
        assertTrue(html.contains("<A href=\"#" + table.getName() + "\">see the lengths</A>"), html);
        assertTrue(html.contains("<DIV id=\"" + table.getName() + "\">"), html);
    }

    @Test
    void aTableShownWithItsHeaderKeepsTheAnchorOfItsLinks() throws Exception {
        Document2 doc = new Document2("t");
        Table table = doc.addTable("Upright");
        table.addRow("A", new String[] { "1", "2" });
        table.enableHeader();
        Link link = new Link("to the table", table);
        // Enabling the header must not drop that DIV.
        assertTrue(table.toString().contains("<DIV id=\"" + table.getName() + "\">"), table.toString());
        assertTrue(link.toString().contains("#" + table.getName()));
    }

    @Test
    void aChapterTocListsItsChildrenOnce() throws Exception {
        Document2 doc = new Document2("t");
        doc.addChapter("A").addChapter("B");
        String toc = doc.renderToc("");
        // Splitting with limit -1 keeps trailing parts, so the piece count minus one is the number
        // of tags; B must be listed once, not again under A.
        assertEquals(3, toc.split("<tocitem", -1).length - 1, toc);
    }
}
