package app.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Affiche en fond d'ecran la memoire disponible
 */
public class ProgressFrame extends BaseFrame {
  /**
   * Set to false when the frame is disposed, which ends the monitoring thread.
   */
  private boolean running= true;
  private static final long SAMPLE_INTERVAL_MS= 2300;
  private JLabel statusLabel= new JLabel();
  private JProgressBar progressBar= new JProgressBar();
  private GridBagLayout layout= new GridBagLayout();

  public ProgressFrame()
  {
    try {
      initComponents();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public ProgressFrame(String name)
  {
    try
    {
      this.initComponents();
      this.setTitle(name+" - "+ galronor.translation.FrenchStrings.AVAILABLE_RESOURCES);

      this.setSize( 350, 75 );
      // Closing disposes the frame, which stops the monitoring thread.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      //Position en bas a gauche
      Dimension screen= Toolkit.getDefaultToolkit().getScreenSize();
      // Placed after setSize, because setSize centres the window and would undo this position.
      this.setLocation(0,(int)((screen.height-(this.getHeight()))-30));

      //Start run on a separated thread
      Thread t= new Thread(new Runnable() { public void run() {monitorMemory();}});
      t.setName(galronor.translation.FrenchStrings.AVAILABLE_RESOURCES);
      // A daemon, so the watch never keeps the application from ending.
      t.setDaemon(true);
      t.start();  //Will execute the 'run' method above
    }
    catch(Exception exp)
    {
      this.showError( exp );
    }
  }

  @Override
  public void dispose()
  {
    running= false;
    super.dispose();
  }

  private void initComponents() throws Exception
  {
    this.statusLabel.setToolTipText(galronor.translation.FrenchStrings.AVAILABLE_RESOURCES);
    this.statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.statusLabel.setLabelFor(this.progressBar);
    this.statusLabel.setText(galronor.translation.FrenchStrings.AVAILABLE_RESOURCES);
    this.progressBar.setToolTipText(galronor.translation.FrenchStrings.AVAILABLE_RESOURCES);
    this.progressBar.setStringPainted(true);

    this.setResizable(false);
    this.getContentPane().setLayout(this.layout);
    this.getContentPane().add(this.statusLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    this.getContentPane().add(this.progressBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
  }

  /**
   *  Affiche l'etat de la memoire disponible en fond d'ecran
   * (appelle regulierement par le thread)
   *
   * - Ne reaffiche que si la memoire a evolue
   * - Aucune synchronisation ici
   *
   */
  private void monitorMemory()
  {
    //Process state data
    final long[] newMemoryValues= new long[2]; //Percent, Bytes
    // The runnable reads the shared array on the event thread; the writes have no synchronisation,
    // so it may see a percent and a total from different samples.
    Runnable changeMemoryIndicators = new Runnable() {
      public void run()
      {
        progressBar.setValue((int)(newMemoryValues[0]));
        progressBar.setString(Long.toString(newMemoryValues[0])+" %");
        // The shift by 20 turns bytes into megabytes; for example, 209715200 becomes 200.
        statusLabel.setText(galronor.translation.FrenchStrings.AVAILABLE_RESOURCES+" / "+(newMemoryValues[1] >> 20)+" Mo");
      }
    };

    //Watch for changes
    while( running )
    {
       long free= Runtime.getRuntime().freeMemory();
       long total= Runtime.getRuntime().totalMemory();
       // Percentage of the current heap that is free; for example, 50 MB free of 200 MB gives 25.
       long percent= 100*free/total;

       // The display is updated only when the whole-number percentage changes.
       if( percent != newMemoryValues[0] )
       {
        //Transmet les valeurs a l'affichage dans le prochain update
        newMemoryValues[0]= percent;
        newMemoryValues[1]= total;
        SwingUtilities.invokeLater(changeMemoryIndicators);
       }

        //Look for memory change regularly
        try {
          // An interrupt is ignored, and sampling simply goes on.
          Thread.sleep( SAMPLE_INTERVAL_MS );
        }
        catch (Exception ex) {
        }
    }
  }
}
