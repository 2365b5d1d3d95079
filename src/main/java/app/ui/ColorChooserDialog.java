/*
 * Modal OK/Cancel dialog around a JColorChooser whose preview panel is replaced by a plain label
 * painted in the current choice. The chosen color is copied into selectedColor only when OK runs
 * onYes, so getSelectedColor returns null after a cancel.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import galronor.translation.FrenchStrings;

public class ColorChooserDialog extends ResultDialog {
  BorderLayout borderLayout = new BorderLayout();
  JColorChooser colorChooser = null;
  JPanel buttonPanel = new JPanel ();
  JButton cancelButton = new JButton ();
  JButton okButton = new JButton ();

  Color selectedColor = null;

  public ColorChooserDialog (Color current) {
    super();
    
    try {
      setSize (450, 350);
      // Must precede buildLayout, which configures and adds colorChooser and would fail on a null
      // field.
      initChooser (current);
      buildLayout ();
    }
    catch (Exception ex) {
      ex.printStackTrace ();
    }
  }

  private void buildLayout () throws Exception {
    getContentPane ().setLayout (borderLayout);

    cancelButton.setText (FrenchStrings.CANCEL);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent e) { onCancel (e); }
    });

    okButton.setText(FrenchStrings.OK);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed (ActionEvent e) { onYes (e); }
    });

    // Modal, so the dialog blocks input to other windows until OK or Cancel is pressed.
    setModal (true);
    setResizable (false);
    setTitle ("COLOR_CHOOSER");

    colorChooser.setDoubleBuffered (true);

    getContentPane ().add (colorChooser, BorderLayout.NORTH);
    getContentPane ().add (buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add (okButton, null);
    buttonPanel.add (cancelButton, null);
  }

  private void initChooser (Color color) {
    final JLabel preview = new JLabel ("   ");

    colorChooser = new JColorChooser (color);
    colorChooser.setPreviewPanel (preview);

    // Listening on the selection model keeps the label's background in step with every change made
    // in any chooser panel.
    colorChooser.getSelectionModel ().addChangeListener (
      new ChangeListener() {
        public void stateChanged (ChangeEvent e) {
          Color c = colorChooser.getColor ();
          preview.setBackground (c);
        }
      }
    );

    // A JLabel is not opaque by default, so without this its background color would never be
    // painted; the three spaces give it some width.
    preview.setOpaque (true);
    preview.setBackground (color);
  }

  @Override
  public void onYes (ActionEvent ev) {
    selectedColor = colorChooser.getColor ();
    super.onYes (ev);
  }

  public Color getSelectedColor () { 
    return selectedColor;
  }
}
