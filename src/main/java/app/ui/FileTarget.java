package app.ui;

import java.io.OutputStream;

import galronor.translation.FrenchStrings;

/**
 * Contract for a widget that collects an output target, validates it and opens the stream to write
 * to.
 */
public interface FileTarget {
  public final static String
    LABEL_PRIMARY = FrenchStrings.SHOW_MESSAGES
   ,LABEL_SECONDARY = FrenchStrings.REMEMBER_HIDE
   ,LABEL_TERTIARY = FrenchStrings.IGNORE_MESSAGES
   ;

  /** Remet les widgets dans un etat sain */
  public void reset ();

  /** Teste la validite des donnees */
  public void validate ();

  public void apply ();
  
  public void prepare ();

  public boolean isValid ();
  public boolean isReady ();

  public void setName (String name);

  /** Rend le widget inactif ou actif */
  public void setEnabled (boolean enabled);

  public OutputStream openStream ();
}
