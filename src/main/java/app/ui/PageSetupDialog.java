/*
 * Page and image setup dialog with a paper-size combo box, a portrait/landscape radio pair, width
 * and height fields, and a resolution slider; it closes with either a save or a print result.
 * Choosing a paper size fills the width and height fields from preset strings through
 * setPaperDimensions, which swaps them for landscape, and the combo's action listener makes the
 * fields editable only for the custom size. Toggling orientation swaps the two field values.
 * Slider position n stands for n*24 dpi and is copied into a read-only text field that getDpi
 * parses. Callers read result, getDpi, getPaperWidth and getPaperHeight once the dialog has been
 * hidden.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import galronor.tools.Assert;
import galronor.translation.FrenchStrings;

/**
 * Image settings.
 * <ul>
 * <li>Image format A4,A3,A2
 * <li>Orientation portrait, landscape
 * <li>Resolution (24,48,72 ... dpi)
 * </ul>
 *
  *
 */
public class PageSetupDialog extends ResultDialog {
      /**
       * Result codes written by onSave and onPrint alongside the inherited ones.
       */
      public static final int RESULT_SAVE     = 4096;
      public static final int RESULT_PRINT = 8192;

  /**
   * These must match the order of the items added to paperSizeCombo at the end of buildComponents,
   * because both combo handlers switch on the selected index.
   */
  public static final int PAPER_A4     = 0;
  public static final int PAPER_A3     = 1;
  public static final int PAPER_A2     = 2;
  public static final int PAPER_CUSTOM = 3;

  public static final int ORIENTATION_PORTRAIT  = 1;
  public static final int ORIENTATION_LANDSCAPE = 2;

  public int unitIndex = 1;

  JPanel contentPanel = new JPanel();
  BorderLayout contentLayout = new BorderLayout();
  JPanel formPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton saveButton = new JButton();
  JButton printButton = new JButton();
  JPanel paperPanel = new JPanel();
  JPanel orientationPanel = new JPanel();
  JLabel paperLabel = new JLabel();
  /**
   * Keeps exactly one of portrait and landscape selected; setPaperDimensions asks it which one is
   * active.
   */
  ButtonGroup orientationGroup = new ButtonGroup();
  Border etchedBorder;
  JPanel landscapePanel = new JPanel();
  JRadioButton landscapeButton = new JRadioButton();
  JRadioButton portraitButton = new JRadioButton();
  Border groupBorder;
  JComboBox paperSizeCombo = new JComboBox();
  JLabel sizeLabel = new JLabel();
  JPanel optionsPanel = new JPanel();
  JSlider dpiSlider = new JSlider();
  TitledBorder defaultTitleBorder;
  TitledBorder emptyTitleBorder;
  TitledBorder paperBorder;
  TitledBorder matteTitleBorder;
  TitledBorder resolutionBorder;
  TitledBorder tickBorder;
  TitledBorder labelBorder;
  TitledBorder sizeBorder;
  TitledBorder optionsBorder;
  JPanel resolutionPanel = new JPanel();
  JPanel dimensionsPanel = new JPanel();
  JLabel unitLabel = new JLabel();
  JPanel customPanel = new JPanel();
  JLabel customLabel = new JLabel();
  JPanel sizeFieldsPanel = new JPanel();
  GridLayout paperGridLayout = new GridLayout();
  GridLayout optionsGridLayout = new GridLayout();
  JPanel heightPanel = new JPanel();
  JPanel widthPanel = new JPanel();
  JLabel widthLabel = new JLabel();
  NumberField widthField = new NumberField(30, 10);
  JLabel widthUnitLabel = new JLabel();
  JLabel heightLabel = new JLabel();
  NumberField heightField = new NumberField(50, 10);
  JLabel heightUnitLabel = new JLabel();
  BorderLayout resolutionLayout = new BorderLayout();
  GridLayout customGridLayout = new GridLayout();
  JPanel dpiPanel = new JPanel();
  JTextField dpiField = new JTextField();
  JLabel dpiLabel = new JLabel();
  GridLayout dpiGridLayout = new GridLayout();
  GridLayout dimensionsGridLayout = new GridLayout();
  private BorderLayout widthLayout = new BorderLayout();
  private BorderLayout heightLayout = new BorderLayout();
  /**
   * Maps a slider position (Integer) to the JLabel drawn under it, which shows the matching dpi.
   */
  Hashtable sliderLabels = new Hashtable();
  private GridBagLayout sizeFieldsLayout = new GridBagLayout();
  private GridBagLayout formLayout = new GridBagLayout();

  public PageSetupDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);

        try {
      // Labels positions 1, 4, 7, …, 25 (nine labels) with position*24, e.g. 4 → "96" and 25 →
      // "600", which lines up with the major tick spacing of 3 from the minimum of 1.
      for (int i = 1; i <= 25; i += 3)
          sliderLabels.put(new Integer(i), new JLabel(Integer.toString(i*24)));

      // The label table must be filled before buildComponents passes it to the slider; pack then
      // sizes the dialog to its contents, and any exception goes to showError.
      buildComponents();
      dpiSlider.setPaintLabels(true);
      dpiSlider.setPaintTicks(true);
      pack();
    }
    catch (Exception ex) {
      showError(ex);
    }
  }

  public PageSetupDialog() {
    // Passes false for modal, but buildComponents calls setModal(true), so this dialog ends up
    // modal anyway.
    this(null, FrenchStrings.IMAGE_CONFIG, false);
  }

  void buildComponents() throws Exception {
    defaultTitleBorder = new TitledBorder("");
    etchedBorder = BorderFactory.createEtchedBorder(
            Color.white, new Color(142, 142, 142));
    groupBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white,
            new Color(142, 142, 142));
    emptyTitleBorder = new TitledBorder(BorderFactory.createEmptyBorder(), "");
    paperBorder = new TitledBorder("");
    matteTitleBorder = new TitledBorder(BorderFactory.createMatteBorder(4, 4,
            4, 4, Color.white), "");
    resolutionBorder = new TitledBorder("");
    tickBorder = new TitledBorder("");
    labelBorder = new TitledBorder("");
    sizeBorder = new TitledBorder("");
    optionsBorder = new TitledBorder("");
        contentPanel.setLayout(contentLayout);
        formPanel.setLayout(formLayout);
        printButton.setText(FrenchStrings.PRINT);
        printButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onPrint(e);
      }
    });
    saveButton.setText(FrenchStrings.SAVE_IMAGE_AS);
    saveButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onSave(e);
      }
    });
        paperLabel.setText(FrenchStrings.IMAGE_FORMAT_LABEL);
        paperPanel.setLayout(paperGridLayout);
        optionsPanel.setLayout(optionsGridLayout);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Overrides the modal argument given to the constructor.
        setModal(true);
        setResizable(false);
        setTitle(FrenchStrings.IMAGE_CONFIG);
        landscapeButton.setText(FrenchStrings.LANDSCAPE);
        // Portrait starts selected to match the A4 values placed width-first into the fields
        // below.
        portraitButton.setSelected(true);
        portraitButton.setText(FrenchStrings.PORTRAIT);
        // Only portrait has a listener, but because the group toggles both buttons, portrait fires
        // an ItemEvent on every orientation change (selected or deselected), so each switch swaps
        // the fields exactly once.
        portraitButton.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        onOrientationSwapped(e);
      }
    });
        landscapePanel.setBorder(etchedBorder);
        paperSizeCombo.setAutoscrolls(false);
        paperSizeCombo.setToolTipText("");
        // Fires on each selection and controls only whether the fields are editable.
        paperSizeCombo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onPaperComboAction(e);
      }
    });
        // An item change fires twice (old item deselected, new one selected); both calls write the
        // same preset strings, so the fields end with the same values.
        paperSizeCombo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        onPaperSizeChanged(e);
      }
    });
        sizeLabel.setText(FrenchStrings.ORIENTATION_LABEL);
    // Positions run from 1 to 25, with a tick at every position and a major tick every 3, so dpi
    // spans 24 to 600.
    dpiSlider.setMajorTickSpacing(3);
    dpiSlider.setMaximum(25);
    dpiSlider.setMinimum(1);
    dpiSlider.setMinorTickSpacing(1);
    dpiSlider.setLabelTable(sliderLabels);
    dpiSlider.setToolTipText("");
    dpiSlider.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        onDpiChanged(e);
      }
    });
        dpiSlider.setLayout(null);
        // The change listener is already attached, so this starting position of 6 (144 dpi) also
        // passes through onDpiChanged.
        dpiSlider.setValue(6);
        paperPanel.setBorder(paperBorder);
        optionsPanel.setBorder(optionsBorder);
        resolutionPanel.setBorder(resolutionBorder);
        resolutionPanel.setLayout(resolutionLayout);
        unitLabel.setMaximumSize(new Dimension(66, 27));
        unitLabel.setMinimumSize(new Dimension(66, 27));
        unitLabel.setText(FrenchStrings.RESOLUTION_LABEL);
        dimensionsPanel.setLayout(dimensionsGridLayout);
        customLabel.setText(FrenchStrings.MATCHING_SIZE);
        customPanel.setLayout(customGridLayout);
        customPanel.setEnabled(false);
        customPanel.setBorder(paperBorder);
        sizeFieldsPanel.setLayout(sizeFieldsLayout);
        widthPanel.setLayout(widthLayout);
        heightPanel.setLayout(heightLayout);
        heightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        heightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        heightLabel.setText(FrenchStrings.HEIGHT_LABEL);
        widthField.setToolTipText("");
        // Both fields stay read-only until the custom size is chosen.
        widthField.setEditable(false);
        widthField.setText(FrenchStrings.A4_WIDTH);
        widthField.setHorizontalAlignment(JTextField.RIGHT);
        widthUnitLabel.setHorizontalAlignment(SwingConstants.CENTER);
        widthUnitLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        widthUnitLabel.setText(FrenchStrings.MM_UNIT);
        widthLabel.setHorizontalAlignment(SwingConstants.CENTER);
        widthLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        widthLabel.setText(FrenchStrings.WIDTH_LABEL);
        heightField.setToolTipText("");
        heightField.setEditable(false);
        heightField.setText(FrenchStrings.A4_HEIGHT);
        heightField.setHorizontalAlignment(JTextField.RIGHT);
        heightUnitLabel.setHorizontalAlignment(SwingConstants.CENTER);
        heightUnitLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        heightUnitLabel.setText(FrenchStrings.MM_UNIT);
        // Display-only dpi field with no border that never takes focus; its text changes only here
        // and in onDpiChanged, and always holds a whole number.
        dpiField.setBackground(UIManager.getColor("windowBorder"));
        dpiField.setBorder(null);
        dpiField.setRequestFocusEnabled(false);
        dpiField.setEditable(false);
        // 6 * 24 gives "144", matching the starting slider position.
        dpiField.setText(Integer.toString(dpiSlider.getValue() * 24));
        dpiField.setHorizontalAlignment(JTextField.RIGHT);
        dpiLabel.setVerifyInputWhenFocusTarget(false);
        dpiLabel.setText("dpi");
        dpiPanel.setLayout(dpiGridLayout);
        sizeFieldsPanel.setBorder(etchedBorder);
        widthPanel.setToolTipText("");
        paperPanel.add(paperLabel, null);
        paperPanel.add(paperSizeCombo, null);
        getContentPane().add(contentPanel, null);
        contentPanel.add(formPanel, BorderLayout.CENTER);
        // formPanel stacks four rows in one column: paper choice (0), size fields (1), orientation
        // (2) and resolution (3).
        formPanel.add(paperPanel,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 5, 5, 5), 0, 0));
        formPanel.add(customPanel,
                      new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 5, 5, 5), 0, 0));
        customPanel.add(customLabel, null);
        customPanel.add(sizeFieldsPanel, null);
        sizeFieldsPanel.add(widthPanel,
                            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                   new Insets(5, 5, 0, 5), 1, 0));
        sizeFieldsPanel.add(heightPanel,
                            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                                   new Insets(5, 5, 5, 5), 1, 0));
        widthPanel.add(widthLabel, BorderLayout.WEST);
        widthPanel.add(widthField, BorderLayout.CENTER);
        widthPanel.add(widthUnitLabel, BorderLayout.EAST);
        heightPanel.add(heightLabel, BorderLayout.WEST);
        heightPanel.add(heightField, BorderLayout.CENTER);
        heightPanel.add(heightUnitLabel, BorderLayout.EAST);
        formPanel.add(optionsPanel,
                      new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 5, 5, 5), 0, 0));
        optionsPanel.add(sizeLabel, null);
        optionsPanel.add(landscapePanel, null);
        formPanel.add(resolutionPanel,
                      new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 5, 5, 5), 0, 0));
        landscapePanel.add(portraitButton, null);
        landscapePanel.add(landscapeButton, null);
        resolutionPanel.add(dimensionsPanel, BorderLayout.CENTER);
        dimensionsPanel.add(unitLabel, null);
        dimensionsPanel.add(dpiPanel, null);
        dpiPanel.add(dpiField, null);
        dpiPanel.add(dpiLabel, null);
        resolutionPanel.add(dpiSlider, BorderLayout.SOUTH);
        contentPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(saveButton, null);
        buttonPanel.add(printButton, null);
        orientationGroup.add(portraitButton);
        orientationGroup.add(landscapeButton);
        // The first addItem on an empty combo selects that item and fires both combo listeners,
        // which fill in the A4 values and leave the fields read-only.
        paperSizeCombo.addItem(FrenchStrings.FORMAT_A4);
        paperSizeCombo.addItem(FrenchStrings.FORMAT_A3);
        paperSizeCombo.addItem(FrenchStrings.FORMAT_A2);
        paperSizeCombo.addItem(FrenchStrings.CUSTOM_SIZE);
  }

  void onDpiChanged(ChangeEvent e) {
    // Position 6 gives 144 in both the tooltip and the field.
    dpiSlider.setToolTipText(Integer.toString(dpiSlider.getValue()*24));
    dpiField.setText(Integer.toString(dpiSlider.getValue()*24));
  }


  void onSave(ActionEvent e) {
    // Stores the save code and hides the dialog so the caller can act on result.
    result = RESULT_SAVE;
    this.setVisible(false);
  }


  void onPrint(ActionEvent e) {
    // Same as onSave, but with the print code.
    result = RESULT_PRINT;
    this.setVisible(false);
  }


  void onPaperSizeChanged(ItemEvent e) {
    // The custom entry is prefilled with the A1 strings as a starting point the user can edit; any
    // other index, such as -1 with nothing selected, hits Assert.unknownCase.
    switch (paperSizeCombo.getSelectedIndex()) {
    case PAPER_A4:
      setPaperDimensions(FrenchStrings.A4_WIDTH, FrenchStrings.A4_HEIGHT);
      break;

    case PAPER_A3:
      setPaperDimensions(FrenchStrings.A3_WIDTH, FrenchStrings.A3_HEIGHT);
      break;

    case PAPER_A2:
      setPaperDimensions(FrenchStrings.A2_WIDTH, FrenchStrings.A2_HEIGHT);
      break;

    case PAPER_CUSTOM:
      setPaperDimensions(FrenchStrings.A1_WIDTH, FrenchStrings.A1_HEIGHT);
      break;

    default:
      Assert.unknownCase();
    }
  }


  void onPaperComboAction(ActionEvent e) {
    // Reads the index from the event source, which is paperSizeCombo; the values themselves are
    // set in onPaperSizeChanged.
    switch (((JComboBox)e.getSource()).getSelectedIndex()) {
    case PAPER_A4:
    case PAPER_A3:
    case PAPER_A2:
      widthField.setEditable(false);
      heightField.setEditable(false);
      break;

    case PAPER_CUSTOM:
      widthField.setEditable(true);
      heightField.setEditable(true);
      // Focus plus select-all lets the user overwrite the prefilled width by just typing.
      widthField.requestFocus();
      widthField.selectAll();
      break;

    default:
      Assert.unknownCase();
    }
  }


  void onOrientationSwapped(ItemEvent e) {
    // Swaps without checking which button is now selected, so 210 × 297 becomes 297 × 210; this
    // holds only because the listener fires once per orientation change.
    String swap = widthField.getText();
    widthField.setText(heightField.getText());
    heightField.setText(swap);
  }


      /**
       * Sets the paper dimensions.
       * Takes the selected orientation into account.
       */
      private void setPaperDimensions(String width, String height) {
          // In landscape the preset width goes into the height field and the height into the width
          // field.
          if (this.orientationGroup.isSelected(portraitButton.getModel())) {
              widthField.setText(width);
              heightField.setText(height);
          }
          else {
              widthField.setText(height);
              heightField.setText(width);
          }
      }

      public int getDpi() {
          // Parses the text written from the slider, so it returns position*24.
          return Integer.parseInt(dpiField.getText());
      }

      /**
       * Returns the image width (mm).
       * The value comes from widthField.
       */
      public int getPaperWidth() {
          return widthField.getValue();
      }

      /**
       * Returns the image height (mm).
       * The value comes from heightField.
       */
      public int getPaperHeight() {
          return heightField.getValue();
      }
}
