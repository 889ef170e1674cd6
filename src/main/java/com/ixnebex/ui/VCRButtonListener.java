/*
 * Drives playback for a VCR-style button panel. Each button's action command is parsed to an
 * integer code, adjusted for the pause button, and matched to one branch. That branch changes the
 * parent's play or pause state, the panel position, the step settings and panel.STATE. Codes 3 and
 * 9 set STATE to 3, codes 4 and 5 set it to their own value, and the other codes leave it
 * unchanged. The value left in STATE decides whether later position jumps restart playback.
 */
package com.ixnebex.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

class VCRButtonListener implements ActionListener
{
	final VCRButtonPanel panel;


	VCRButtonListener(VCRButtonPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		// Events from anything other than a button are ignored.
		if (!(source instanceof AbstractButton))
			return;
		AbstractButton button = (AbstractButton)source;
		String cmd = button.getActionCommand();
		System.out.println("actionPerformed:got button press " + cmd);
		int state = -1;
		try
		{
			// each button's action command is its numeric button code
			state = Integer.parseInt(cmd);
			// A press that leaves the pause button unselected is rewritten as code 2, whatever its
			// command, so that press unpauses.
			if (button == VCRButtonPanel.getPauseButtonOf(panel) && !VCRButtonPanel.getPauseButtonOf(panel).isSelected())
			{
				state = 2;
			}
			// While the pause button is selected, codes 4 and 5 are ignored.
			if (VCRButtonPanel.getPauseButtonOf(panel).isSelected() && (state == 4 || state == 5))
			{
				return;
			}
					if (state == 3)
					{
						VCRButtonPanel.getParentOf(panel).stopPlay();
						panel.STATE = 3;
						return;
					}
					// Jumps to the minimum position. Playback restarts, at the normal delay and
					// step 1, only when STATE was 4, so after a code 5 start it stays stopped.
					if (state == 0)
					{
						VCRButtonPanel.getParentOf(panel).stopPlay();
						panel.setCurrentPosition(panel.getMinValue());
						if (panel.STATE == 4)
						{
							VCRButtonPanel.setCurrentDelayOf(panel, VCRButtonPanel.getPlayDelayOf(panel));
							VCRButtonPanel.setCurrentStepSizeOf(panel, 1);
							VCRButtonPanel.getParentOf(panel).play(VCRButtonPanel.getParentOf(panel).getSlider().getValue());
						}
						return;
					}
					if (state == 9)
					{
						VCRButtonPanel.getParentOf(panel).stopPlay();
						panel.STATE = 3;
						panel.setCurrentPosition(panel.getMaxValue());
						return;
					}
					// Steps back one from the slider. For example, a slider at 10 sets position 9,
					// and with STATE 4 play restarts from the slider value minus one.
					if (state == 7)
					{
						VCRButtonPanel.getParentOf(panel).stopPlay();
						panel.setCurrentPosition(VCRButtonPanel.getParentOf(panel).getSlider().getValue()-1);
						if (panel.STATE == 4)
						{
							VCRButtonPanel.setCurrentDelayOf(panel, VCRButtonPanel.getPlayDelayOf(panel));
							VCRButtonPanel.setCurrentStepSizeOf(panel, 1);
							VCRButtonPanel.getParentOf(panel).play(VCRButtonPanel.getParentOf(panel).getSlider().getValue()-1);
						}
						return;
					}
					if (state == 8)
					{
						VCRButtonPanel.getParentOf(panel).stopPlay();
						panel.setCurrentPosition(VCRButtonPanel.getParentOf(panel).getSlider().getValue()+1);
						if (panel.STATE == 4)
						{
							VCRButtonPanel.setCurrentDelayOf(panel, VCRButtonPanel.getPlayDelayOf(panel));
							VCRButtonPanel.setCurrentStepSizeOf(panel, 1);
							// Playback restarts at the new slider value.
							VCRButtonPanel.getParentOf(panel).play(VCRButtonPanel.getParentOf(panel).getSlider().getValue());
						}
						return;
					}
					if (state == 4)
					{
							VCRButtonPanel.setCurrentDelayOf(panel, VCRButtonPanel.getPlayDelayOf(panel));
							VCRButtonPanel.setCurrentStepSizeOf(panel, 1);
							panel.play(panel.getCurrentPosition());
							panel.STATE = 4;
						return;
					}
					// Fast play uses the fast delay and fast step size in place of the normal
					// delay and step 1.
					if (state == 5)
					{
							VCRButtonPanel.setCurrentDelayOf(panel, VCRButtonPanel.getFfDelayOf(panel));
							VCRButtonPanel.setCurrentStepSizeOf(panel, VCRButtonPanel.getFfStepSizeOf(panel));
							panel.play(panel.getCurrentPosition());
							panel.STATE = 5;
						return;
					}
					if (state == 1)
					{
						VCRButtonPanel.getParentOf(panel).setPaused(true);
						return;
					}
					if (state == 2)
					{
						VCRButtonPanel.getParentOf(panel).setPaused(false);
						return;
					}
		} catch (NumberFormatException nfe)
		{
			// An unparsable command changes nothing; only the stack trace is printed.
			nfe.printStackTrace();
		}
	}
}
