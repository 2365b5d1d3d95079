package table.sort;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An empty icon displays a square box of a specified color.
 */
public class EmptyIcon implements Icon
{
  private Color color;
  private int size;

  // creates an empty icon of default size
  public EmptyIcon() {
    // A null color paints nothing; the icon only reserves 11 by 11 pixels.
    this(null, 11);
  }

  // creates an empty icon of specified color and size
  public EmptyIcon(Color color, int size) {
    this.color = color;
    this.size = size;
  }

  // paint icon
  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (color !=  null) {
      g.setColor(color);
      // drawRect covers width + 1 pixels, so size - 1 keeps the outline within size by size.
      g.drawRect(x, y, size - 1, size - 1);
    }
  }

  // return width of icon
  public int getIconWidth() {
    return size;
  }

  // return height of icon
  public int getIconHeight() {
    return size;
  }
}
