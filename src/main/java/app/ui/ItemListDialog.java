/*
 * Dialog listing FieldEntry items as a vertical stack of LabelledScrollPanel rows inside a scroll
 * pane, each showing the entry's kind label, alias and name. Callers fill it with one of the
 * setRows overloads and may add a cancel button. Rows are only ever added, never removed.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import galronor.tools.FieldEntry;
import galronor.tools.ItemKind;
import galronor.translation.FrenchStrings;

public class ItemListDialog extends ResultDialog {
  JPanel contentPanel = new JPanel ();
  BorderLayout borderLayout = new BorderLayout();

  JScrollPane scrollPane = new JScrollPane();
  JButton closeButton = new JButton ();
  JPanel rowsPanel = new JPanel ();

  private GridBagLayout rowLayout =
     new GridBagLayout();

  public ItemListDialog (Frame frame, String title, boolean modal) {
    super (frame, title, modal);
    try {
      buildLayout();
      setSize(900, 400);
    }
    catch (Exception ex) { showError (ex); }
  }

  public ItemListDialog (ResultDialog parent, String title, boolean modal) {
    super (parent, title, modal);
    try {
      buildLayout ();
      setSize (900, 400);
    }
    catch (Exception ex) { showError (ex); }
  }

  void buildLayout () throws Exception {
    contentPanel.setLayout (borderLayout);

    rowsPanel.setLayout (rowLayout);

      // Closing from the title bar disposes the dialog instead of just hiding it.
      this.setDefaultCloseOperation (JDialog.DISPOSE_ON_CLOSE);
      getContentPane ().add (contentPanel);

    contentPanel.add (scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport ().add (rowsPanel, null);
  }

  public void addCloseButton () {
    closeButton.setText (FrenchStrings.CANCEL);
    closeButton.addActionListener (new ActionListener () {
      public void actionPerformed (ActionEvent e) { onCancel (e); }
    });
    contentPanel.add (closeButton, BorderLayout.SOUTH);
  }

  /** Affiche au plus 128 lignes, suivies d'une ligne "..." s'il y en a davantage */
  public void setRows (Object[] content) {
    // Items past index 127 are dropped and a single "..." row takes grid row 128; an array of 200
    // entries shows 129 rows.
    for (int i = 0 ; i < content.length ; i++) {
      if (i >= 128) break;
      addRow ((FieldEntry) content[i], i);
    }
    if (content.length > 128)
      addRow (new FieldEntry ("", "...", new ItemKind (ItemKind.ELLIPSIS)), 128);
  }

  /**
   * No cap here: every element is shown, and each must be a FieldEntry or the cast fails.
   */
  public void setRows (Vector fields) {
    for (int i = 0 ; i < fields.size () ; i++)
      addRow ((FieldEntry) fields.elementAt (i), i);
  }

  private void addRow (FieldEntry field, int index) {
    LabelledScrollPanel panel = new LabelledScrollPanel (
        field.getType ().getLabel (), field.getAlias (), field.getName ()
    );

    // gridy is the row index, so rows stack in index order; weightx 1.0 with HORIZONTAL fill
    // stretches each row across the panel, with an 8-pixel gap below.
    rowsPanel.add (
      panel,
      new GridBagConstraints (0, index, 1, 1, 1.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0), 0, 0)
    );
  }
}
