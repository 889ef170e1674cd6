/*
 * Needs-object panel whose combo offers StreamAlignmentContainer managers. It names that class as
 * the type to offer, labels the combo with the stream alignment manager-type text with its icon
 * removed, and casts the selected manager back to that type.
 */
package com.ixnebex.ui;

import com.ixnebex.model.ProjectI18n;
import com.ixnebex.model.StreamAlignmentContainer;

import javax.swing.JLabel;

public class NewObjectNeedsStreamAlignmentPanel extends AbstractNewObjectNeedsObjectPanel
{

	public StreamAlignmentContainer getSelectedStreamAlignment()
	{
		return (StreamAlignmentContainer) getSelectedManager();
	}

	protected JLabel createComboLabel()
	{
		JLabel label = ProjectI18n.getI18n("ManagerType.StreamAlignment").createJLabel();
		label.setIcon(null);
		return label;
	}

	protected Class getOtherObjectClass()
	{
		return StreamAlignmentContainer.class;
	}

}
