package app.ui;

import galronor.tools.PlatformSpecific;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JLabel;

/**
 * Align the panel depending of the operating system
 * - Center buttons by default
 * - Right align the buttons on MacIntosh
 */

public class PlatformAlignedPanel extends WaitCursorPanel {
  /**
   * The platform is checked once and shared by every instance.
   */
  private static boolean isMac= PlatformSpecific.IsMac(true);
  private FlowLayout layout= new FlowLayout();
  private JLabel spacerLabel= new JLabel();

  public PlatformAlignedPanel() {
    try {
      this.layout.setAlignment( PlatformAlignedPanel.isMac ? FlowLayout.RIGHT : FlowLayout.CENTER );

      this.initComponents();

      // The spacer only takes up space on Mac, where it keeps the right-aligned buttons away from
      // the edge.
      this.spacerLabel.setVisible(PlatformAlignedPanel.isMac);
    }
    catch (Exception e) {
      this.showError(e);
    }
  }

  void initComponents() throws Exception
  {
    super.setLayout(this.layout);
    this.spacerLabel.setMaximumSize(new Dimension(20, 13));
    this.spacerLabel.setMinimumSize(new Dimension(20, 13));
    this.spacerLabel.setPreferredSize(new Dimension(20, 13));
    this.spacerLabel.setText(" ");
    // This goes through the overridden add, so on Mac the spacer is placed at index 0 and later
    // buttons go in front of it.
    this.add(this.spacerLabel, null);
  }

  /**
   * On Mac, components are inserted at the front
   */
  @Override
  public void add(Component component, Object info)
  {
    // Index 0 puts a component first, and -1 appends it at the end.
    this.add(component, info, PlatformAlignedPanel.isMac ? 0 : -1);
  }

  /**
   * Layout changes are ignored, so the constructor has to go through super.setLayout.
   */
  @Override
  public void setLayout(LayoutManager layout)
  {
      //Ignore layout change, this panel keeps its own layout
  }
}
