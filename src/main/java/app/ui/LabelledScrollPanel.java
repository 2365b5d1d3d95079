/*
 * Builds an etched strip with a small bold red title on the left and, in the centre, a scroll pane
 * holding a message line above a details line. Both constructors call initComponents to build the
 * components. The three-argument constructor then fills the labels. Exceptions raised while
 * building are printed to standard error and not rethrown.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Displays a title next to a scroll pane holding a message and details
 */
public class LabelledScrollPanel extends WaitCursorPanel {
    BorderLayout layout= new BorderLayout();
    JLabel titleLabel= new JLabel();
    JScrollPane scrollPane= new JScrollPane();
    JPanel contentPanel= new JPanel();
    JLabel footerLabel= new JLabel();
    JLabel messageLabel= new JLabel();

    //Layout natif
    private GridBagLayout contentLayout= new GridBagLayout();

    public LabelledScrollPanel()
    {
        try {
            this.initComponents();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Creer un conteneur avec le texte et les scrolls associes
     */
    public LabelledScrollPanel(String title, String message, String details)
    {
        try {
            this.initComponents();
            this.messageLabel.setText(message);

            // Must come after initComponents, which writes a placeholder into the title label.
            this.titleLabel.setText(title);
            this.footerLabel.setText(details);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets BorderLayout on the panel itself, puts the title WEST and the scroll pane CENTER, and
     * nests contentPanel with its GridBagLayout inside the scroll pane's viewport.
     */
    void initComponents() throws Exception
    {
        //Définie le style du composant (cadre en relief)
        this.setBorder(BorderFactory.createEtchedBorder());

        //Par défaut, on étire sur autant d'espace que possible
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
        this.setMinimumSize(new Dimension(112, 55));
        this.setPreferredSize(new Dimension(112, 55));

        //Set the container layout natif
        this.setLayout( layout );

        //Definie le comportement du scroll
        this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        // Vertical scrolling is disabled, so the pane can only scroll sideways under the default
        // horizontal policy. The null border leaves only the panel's etched border visible.
        this.scrollPane.setBorder(null);
        this.scrollPane.setMinimumSize(new Dimension(8, 50));
        this.scrollPane.setPreferredSize(new Dimension(4, 50));

        //Container principal avec le layout de groupe
        this.contentPanel.setLayout( contentLayout );

        // The title is held to 80 pixels wide whatever its text, so longer titles are cut off by
        // the label.
        this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 10));
        this.titleLabel.setForeground(Color.red);
        this.titleLabel.setMaximumSize(new Dimension(80, 20));
        this.titleLabel.setMinimumSize(new Dimension(80, 20));
        this.titleLabel.setPreferredSize(new Dimension(80, 20));
        this.titleLabel.setText("ooo");

        this.messageLabel.setFont(new Font("Dialog", Font.BOLD, 12));

        // GridBagLayout ignores maximum sizes. It uses preferred sizes when they fit and minimum
        // sizes otherwise. The fill and weight given when the labels are added stretch them across
        // the viewport.
        this.messageLabel.setMaximumSize(new Dimension(2000, 20));
        this.messageLabel.setMinimumSize(new Dimension(100, 20));
        this.messageLabel.setPreferredSize(new Dimension(10, 20));
        this.footerLabel.setMaximumSize(new Dimension(2000, 20));
        this.footerLabel.setMinimumSize(new Dimension(100, 20));
        this.footerLabel.setPreferredSize(new Dimension(10, 20));
        this.contentPanel.setMinimumSize(new Dimension(100, 50));

        //Titre a gauche
        this.add( this.titleLabel, BorderLayout.WEST );

        //Conteneur au centre
        this.add( this.scrollPane, BorderLayout.CENTER );

        // Adding to the viewport makes contentPanel the scrolled view.
        this.scrollPane.getViewport().add( this.contentPanel, null );

        //Ajoute les 2 labels
        this.contentPanel.add( this.messageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0) );
        // Row 0 holds the message and row 1 the details. Both take all extra width (weightx 1.0)
        // and keep a 5-pixel gap on the left, the right and below.
        this.contentPanel.add( this.footerLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0) );
    }
}
