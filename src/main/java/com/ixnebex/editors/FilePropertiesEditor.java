/*
 * Builds and shows a dialog describing one RmaFile: its system icon and name, location, size,
 * last-modified time and three attribute checkboxes, with a command button panel below them. The
 * constructor stores the file and then calls buildControls, pack, centring and setVisible in that
 * order, because the layout must exist before pack can size it. buildControls reads each value
 * from the file once, so the dialog shows the state at the moment it opens. Button handling is
 * passed to a FilePropertiesButtonListener that receives this dialog.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileSystemView;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

public class FilePropertiesEditor extends RmaJDialog {
    private RmaJTextField _filenameTxt;
    private JLabel _iconLabel;
    private JLabel _locationTxt;
    private JLabel _lastModifiedTxt;
    private JLabel _sizeTxt;
    private JCheckBox _readOnlyChk;
    private JCheckBox _hiddenChk;
    private JCheckBox _lockedChk;
    private ButtonCmdPanel _cmdPanel;

    /**
     * The file whose properties are shown. It stays null when the constructor gets null, and in
     * that case nothing else is built.
     */
    private RmaFile _file;

    public FilePropertiesEditor(Frame parent, RmaFile file) {
        super(parent, true);

        // without a file the dialog is neither built nor shown
        if (file == null) {
            return;
        }
        // Must be set before buildControls, which reads the name, path, size, date and flags from
        // it.
        _file = file;
        buildControls();
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    protected void buildControls() {
        getContentPane().setLayout(new GridBagLayout());

        setTitle(BrowserI18n
                .getI18n("FilePropsDialog.Title").format(_file.getName()));

        JLabel tmpLbl;
        FileSystemView view = FileSystemView.getFileSystemView();
        Icon icon = view.getSystemIcon(_file);
        _iconLabel = new JLabel(icon);
        // One GridBagConstraints object is reused for every cell. Each step changes only the
        // fields that differ from the previous cell, so anchor, gridheight and the 5,5,0,5 insets
        // carry forward until they are changed. Any new row must reset whatever it does not want
        // to inherit.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.001;
        constraints.weighty = 0.001;
        constraints.insets = RmaInsets.insets(5, 5, 0, 5);
        getContentPane().add(_iconLabel, constraints);

        _filenameTxt = new RmaJTextField(_file.getName());
        // The name is shown but cannot be changed here.
        _filenameTxt.setEditable(false);
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        getContentPane().add(_filenameTxt, constraints);

        JSeparator jsep = new JSeparator(SwingConstants.HORIZONTAL);
        constraints.gridx = 0;
        // Row 1: the separator spans both columns. It inherits horizontal fill and weightx 1.0
        // from the name field, so it stretches across the dialog.
        constraints.gridy++;
        constraints.gridwidth = 2;
        getContentPane().add(jsep, constraints);

        tmpLbl = BrowserI18n
                .getI18n("FilePropsDialog.LocationLabel").createJLabel();
        constraints.gridy++;
        constraints.gridwidth = 1;
        // Label cells get zero horizontal weight and no fill. Column 0 then stays as wide as its
        // widest label, while column 1 takes the extra width; each label and value pair below
        // repeats this reset.
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        getContentPane().add(tmpLbl, constraints);

        _locationTxt = new JLabel(_file.getAbsolutePath());
        constraints.gridx = 1;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(_locationTxt, constraints);

        tmpLbl = BrowserI18n
                .getI18n("FilePropsDialog.SizeLabel").createJLabel();
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        getContentPane().add(tmpLbl, constraints);

        // The byte count from length() is passed as text into the localized size pattern. For
        // example, a 2048-byte file puts "2048" into whatever the SizeField pattern formats.
        String sizeStr = String.valueOf(_file.length());
        _sizeTxt = new JLabel(BrowserI18n
                .getI18n("FilePropsDialog.SizeField").format(sizeStr));
        constraints.gridx = 1;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(_sizeTxt, constraints);

        tmpLbl = BrowserI18n
                .getI18n("FilePropsDialog.ModifiedLabel").createJLabel();
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        getContentPane().add(tmpLbl, constraints);

        // lastModified is in milliseconds since the epoch, and Date.toString renders it in the
        // default time zone. A value of 0 shows the epoch itself.
        _lastModifiedTxt = new JLabel(new Date(_file.lastModified())
                .toString());
        constraints.gridx = 1;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(_lastModifiedTxt, constraints);

        jsep = new JSeparator(SwingConstants.HORIZONTAL);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        getContentPane().add(jsep, constraints);

        tmpLbl = BrowserI18n
                .getI18n("FilePropsDialog.AttributesLabel").createJLabel();
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        getContentPane().add(tmpLbl, constraints);

        // A nested panel, so the three checkboxes sit side by side in the second column of the
        // attributes row.
        JPanel jp = new JPanel(new GridBagLayout());
        constraints.gridx = 1;
        constraints.weightx = 1.0;
        // This row takes most of the spare height. Rows 0 to 5 each carry weighty 0.001 and this
        // row 0.01, so it receives 0.01/0.016, about 62%, of any extra height.
        constraints.weighty = 0.01;
        constraints.fill = GridBagConstraints.NONE;
        getContentPane().add(jp, constraints);

        _readOnlyChk = BrowserI18n
                .getI18n("FilePropsDialog.ReadOnlyCheck").createJCheckBox();
        // Read-only is ticked when the file cannot be written.
        _readOnlyChk.setSelected(! _file.canWrite());
        // These constraints now apply inside jp, starting at its column 0. gridy still holds the
        // outer row number, but all three boxes share it, so they form a single row.
        constraints.gridx = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridwidth = 1;
        // These insets also carry over to the command panel, which is added later without
        // resetting them.
        constraints.insets = RmaInsets.insets(0, 0, 0, 5);
        constraints.fill = GridBagConstraints.NONE;
        jp.add(_readOnlyChk, constraints);

        _hiddenChk = BrowserI18n
                .getI18n("FilePropsDialog.HiddenCheck").createJCheckBox();
        _hiddenChk.setSelected(_file.isHidden());
        constraints.gridx++;
        jp.add(_hiddenChk, constraints);

        _lockedChk = BrowserI18n
                .getI18n("FilePropsDialog.LockedCheck").createJCheckBox();
        _lockedChk.setSelected(_file.isLocked());
        constraints.gridx++;
        jp.add(_lockedChk, constraints);

        _cmdPanel = new ButtonCmdPanel(256);
        // Row 7, below the attributes, spanning both columns.
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.SOUTHEAST;
        getContentPane().add(_cmdPanel, constraints);
        _cmdPanel.addCmdPanelListener(new FilePropertiesButtonListener(this));

    }
}
