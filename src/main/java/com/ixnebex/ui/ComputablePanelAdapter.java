/*
 * Log writer that asks the progress panel for its computable on every call, so it follows whatever
 * the panel holds at that moment rather than a value fixed when it was built.
 */
package com.ixnebex.ui;

import com.ixnebex.editors.ComputeLogWriter;
import com.ixnebex.model.Computable;

class ComputablePanelAdapter extends ComputeLogWriter
{
	ComputablePanelAdapter(final ComputeProgressPanel panel)
	{
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see com.ixnebex.editors.ComputeLogWriter#getComputable()
	 */
	@Override
	public Computable getComputable()
	{
		return this.panel.getComputable();
	}

	final ComputeProgressPanel panel;
}
