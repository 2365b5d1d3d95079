/*
 * Matte border that tiles an icon along each of its four edges; a shared compound of four such
 * borders gives buttons rounded image edges. getButtonBorder builds the compound once from four
 * edge images and caches it in a static field, and applyButtonStyle installs it on a button.
 * paintBorder draws solid gray instead of tiles when the icon reports a width of -1.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;

import galronor.config.BaseConfig;

/** Permet d'associer des images aux bords d'un JButton */
public class RoundButtonBorder extends MatteBorder {
  public RoundButtonBorder(int top, int left, int bottom, int right, Color color) {
    super (top, left, bottom, right, color);
  }

  public RoundButtonBorder (Insets border, Color color) {
    super(border, color);
  }

  public RoundButtonBorder (int top, int left, int bottom, int right, Icon tileIcon) {
    super (top, left, bottom, right, tileIcon);
  }

  public RoundButtonBorder (Insets border, Icon tileIcon) {
    super(border, tileIcon);
  }

  public RoundButtonBorder (Icon tileIcon) {
    // Insets of -1 make MatteBorder size the insets from the icon's dimensions.
    this (-1, -1, -1, -1, tileIcon);
  }

  @Override
  public void paintBorder (Component c, Graphics g, int x, int y, int width, int height) {
    Insets insets = getBorderInsets(c);
    Color oldColor = g.getColor ();
    int i;

    g.translate(x, y);
    // The choice is stored in the inherited color field, so it sticks to this border instance,
    // including the shared cached one.
    if (tileIcon != null)
      this.color = (tileIcon.getIconWidth () == -1) ? Color.gray : null;

    if (color != null) {
      g.setColor(this.color);
      g.fillRect(0, 0, width - insets.right, insets.top);
      g.fillRect(0, insets.top, insets.left, height - insets.top);
      g.fillRect(
        insets.left, height - insets.bottom,
        width - insets.left, insets.bottom);
      g.fillRect(width - insets.right, 0, insets.right, height - insets.bottom);
    } else if (tileIcon != null) {
      int h = tileIcon.getIconHeight();
      int w = tileIcon.getIconWidth();
      Graphics tmpG;
      int xx, yy;

      // Each edge paints through its own copy of the Graphics, clipped to that edge's strip, so
      // tiles cannot spill into the content area or alter the caller's clip.
      tmpG = g.create();
      tmpG.setClip(0, 0, width, insets.top);
      for (i = 0 ; insets.top - i > 0 ; i += h) 
        for (xx = 0 ; width - xx > 0 ; xx += w) tileIcon.paintIcon(c, tmpG, xx, i);
      tmpG.dispose();
      tmpG = g.create();
      tmpG.setClip(0, insets.top, insets.left, height - insets.top);
      // Rows start at insets.top rounded down to a multiple of the icon height, keeping them on
      // the same grid as the top edge; with top 2 and height 3 the first row is at 0 and is
      // clipped.
      for (
        i = insets.top - (insets.top % h),yy = 0 ;
        height - i > 0 ; i += h
      ) 
        for (
          xx = 0 ;
          insets.left - xx > 0 ; xx += w
        ) tileIcon.paintIcon(c, tmpG, xx, i);
      tmpG.dispose();
      tmpG = g.create();
      tmpG.setClip(
        insets.left, height - insets.bottom,
        width - insets.left, insets.bottom);
      // Both axes are snapped to the icon grid; for a height of 30, bottom 3 and icon height 3,
      // rows start at 27.
      for (
        i = height - insets.bottom - ((height - insets.bottom) % h),yy = 0 ;
        height - i > 0 ; i += h
      )
        for (
          xx = insets.left - (insets.left % w) ;
          width - xx > 0 ; xx += w
        ) tileIcon.paintIcon(c, tmpG, xx, i);
      tmpG.dispose();
      tmpG = g.create();
      tmpG.setClip(
          width - insets.right, insets.top, 
          insets.right, height - insets.top - insets.bottom);
      // Columns here start exactly at width - insets.right instead of on the grid.
      for (
          i = insets.top - (insets.top % h),yy = width - insets.right ;
              height - i > 0 ; i += h)
          for (
              xx = yy ; 
              width - xx > 0 ; xx += w
          ) tileIcon.paintIcon(c, tmpG, xx, i);
      tmpG.dispose();
    }
    g.translate(-x, -y);
    g.setColor(oldColor);
  }

  private static Border cachedBorder = null; 
  /** Retourne une bordure a inserer dans un JButton */
  public static Border getButtonBorder () {
    if (cachedBorder == null) {
      RoundButtonBorder buttonBorderR 
              = new RoundButtonBorder (0, 0, 0, 8, new ImageIcon (BaseConfig.getImageUrl ("rond-bt-gray-r.png")));
      RoundButtonBorder buttonBorderL 
              = new RoundButtonBorder (0, 8, 0, 0, new ImageIcon (BaseConfig.getImageUrl ("rond-bt-gray-l.png")));
      RoundButtonBorder buttonBorderH 
              = new RoundButtonBorder (2, 0, 0, 0, new ImageIcon (BaseConfig.getImageUrl ("rond-bt-gray-h.png")));
      RoundButtonBorder buttonBorderB 
              = new RoundButtonBorder (0, 0, 3, 0, new ImageIcon (BaseConfig.getImageUrl ("rond-bt-gray-b.png")));

      // Insets of nested compound borders add up, giving 2 on top, 8 left, 3 bottom and 8 right.
      cachedBorder = BorderFactory.createCompoundBorder (
                        BorderFactory.createCompoundBorder (buttonBorderL, buttonBorderR),
                        BorderFactory.createCompoundBorder (buttonBorderH, buttonBorderB)
                     );
    }
    return cachedBorder;
  }

  public static void applyButtonStyle (JButton button) {
    button.setBorder (getButtonBorder ());

    button.setBorderPainted (true);

    button.setFocusPainted (false);
  }
}
