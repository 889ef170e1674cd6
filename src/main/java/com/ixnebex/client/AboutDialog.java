package com.ixnebex.client;

import com.ixnebex.util.HelpTopic;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDialog;

/**
 * Standard help-about dialog
 */

@SuppressWarnings("serial")
public class AboutDialog
	extends RmaJDialog
{
	private SplashPanel    _panel;
	private ButtonCmdPanel _cmdPanel;
	private JButton        _tcuButton;

	public AboutDialog(Frame frame)
	{
		super(frame, true);
		
		SplashInformation splashInformation = Browser.getBrowser().getSplashInformation();
		buildControls(new SplashPanel(splashInformation));
	}
	
	public AboutDialog(Frame frame, SplashPanel splashPanel)
	{
		super(frame, true);
		buildControls(splashPanel);
	}
	
	/**
	 * Lays out the dialog and then shows it, so building the dialog also blocks until it is closed
	 * because it is modal.
	 */
	protected void buildControls(SplashPanel splashPanel)
	{
		getContentPane().setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 2;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.;
		c.weighty = 1.;
		c.insets = RmaInsets.insets(0,0,0,0);
		getContentPane().add(splashPanel,c);

		// The TCU button and the command panel share row 1, in columns 0 and 1.
		_tcuButton = new JButton(Browser.getBrowser().getTCUButtonText());
		c.gridy = 1;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0;
		getContentPane().add(_tcuButton, c);

		// 256 is the OK-button style of the command panel
		_cmdPanel = new ButtonCmdPanel(256);
		c.gridy = 1;
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weighty = 0;
		getContentPane().add(_cmdPanel, c);
		
		
		_cmdPanel.addCmdPanelListener(new AboutCmdPanelListener(this));
		_tcuButton.addActionListener(new AboutDialogTcuListener(this));
		// Without terms of use there is nothing for the button to show.
		_tcuButton.setVisible(Browser.getBrowser().getTcuInfo(HelpTopic.TCU_ABOUT) != null);

		// With splash information the size comes from the splash width and height plus the command
		// panel height instead of pack(). The panel has no height yet before the dialog is laid out,
		// so its preferred height is used.
		SplashInformation splashInformation = Browser.getBrowser().getSplashInformation();
		if (splashInformation == null)
		{
			pack();
		}
		else
		{
			int width = splashInformation.width;
			int height = splashInformation.height;
			int cmdPanelHeight = _cmdPanel.getPreferredSize().height;
			this.setSize(width, height + cmdPanelHeight);
		}

		String fullVersion = splashPanel.getFullVersion();
		if (fullVersion != null)
		{
			setTitle(fullVersion);
		}
		setLocationRelativeTo(getParent());
		setVisible(true);
	}
	
	public void displayTcuAction()
	{
		new TcuDialog(this);
	}
	

}
