/*
 * Shows a dialog saying a lock could not be obtained, with who holds the lock and since when. The
 * constructor builds the controls, fills the two read-only fields from the lock object's lock
 * file, then sizes, centres and shows the dialog. LockFailedCloseListener, attached to the button
 * panel, handles closing.
 */
package com.ixnebex.client;

import com.ixnebex.io.RmaFile;
import com.ixnebex.model.LockableObject;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Date;

import javax.swing.JLabel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;

public class LockFailedMsg extends RmaJDialog {

    private LockableObject _lo;
    private String _label;

    private JLabel _lockedAtLabel;
    private JLabel _lockedByLabel;
    private RmaJTextField _lockedByTxt;
    private RmaJTextField _lockedAtTxt;
    private ButtonCmdPanel _cmdPanel;

    public LockFailedMsg(Frame parent, LockableObject object,
                         String label)
    {
        super(parent, true);
        _lo = object;
        _label = label;
        // Controls must exist before fillLockInfo writes into the text fields, or those fields
        // would still be null.
        buildControls();
        fillLockInfo();

        // Pack first so that centring on the parent uses the dialog's final size.
        pack();
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    private void buildControls()
    {
        getContentPane().setLayout(new GridBagLayout());
        setTitle("");

        int y = 0;
        // The localized message receives two arguments, the caller's label first and the lock
        // object second, in this order.
        Object[] parms = new Object[2];
        parms[0] = _label;
        parms[1] = _lo;
        JLabel label = Localizer.getI18n("ProjectLockFailed.Msg").createJLabel(parms);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.weightx = 0.0;
        c.weighty = 0.0;
        // The message spans both columns above the label and field rows.
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = RmaInsets.INSETS5505;
        getContentPane().add(label, c);

        _lockedByLabel = Localizer.getI18n("ProjectDialog.LockedByLabel").createJLabel();
        // Each following row puts a label in column 0 with no extra width and a field in column 1
        // with weightx 1.0, so widening the dialog only stretches the fields.
        c.gridy++;
        c.gridx = 0;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        getContentPane().add(_lockedByLabel, c);

        _lockedByTxt = new RmaJTextField();
        _lockedByTxt.setEditable(false);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 1;
        getContentPane().add(_lockedByTxt, c);

        _lockedAtLabel = Localizer.getI18n("ProjectDialog.LockedAtLabel").createJLabel();
        c.gridy++;
        c.gridx = 0;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        getContentPane().add(_lockedAtLabel, c);

        _lockedAtTxt = new RmaJTextField();
        _lockedAtTxt.setEditable(false);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridx = 1;
        getContentPane().add(_lockedAtTxt, c);

        _cmdPanel = new ButtonCmdPanel(256);
        c.gridy++;
        c.gridx = 0;
        c.gridwidth = 2;
        // The button panel spans both columns under the last field row.
        c.anchor = GridBagConstraints.SOUTHWEST;
        getContentPane().add(_cmdPanel, c);

        _cmdPanel.addCmdPanelListener(new LockFailedCloseListener(this));
    }

    private void fillLockInfo()
    {
        // The lock file's last-modified time is shown as the lock time; Date takes it as
        // milliseconds since the epoch.
        RmaFile file = _lo.getLockFile();
        long lastmod = file.lastModified();
        Date date = new Date(lastmod);
        String user = file.getOwner();
        if(user == null) {
            user = null;
        }
        // The owner reported by the lock file is shown as is and may be null.
        _lockedByTxt.setText(user);

        _lockedAtTxt.setText(date.toString());
    }

}
