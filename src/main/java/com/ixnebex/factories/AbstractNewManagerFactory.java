package com.ixnebex.factories;

import com.ixnebex.command.CommandManager;
import com.ixnebex.command.CreateManagerCommand;
import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.ui.GenericNewObjectPanel;
import com.ixnebex.ui.ManagerNode;
import com.ixnebex.ui.OpenManagerPanel;
import com.ixnebex.util.I18n;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

//
// AbstractNewManagerFactory
// 
// The implementation of NewManagerFactory which most other
// "NewManager" implementations will use.
// 
// It uses a GenericNewObjectPanel as the create panel
// and the OpenManagerPanel to do the opening.
// 
// Subclasses will need to extend this class and implement the
// createCommand method to return the correct command.
//

public abstract class AbstractNewManagerFactory 
			extends AbstractNewObjectFactory {
	
	public AbstractNewManagerFactory(I18n i18n) {
		super(i18n);
	}
	
	/**
	 * Values of zero or below mean no limit; only positive values are passed on to the panel.
	 */
	private int maximumNameLength = -1;	// unlimited
	
	//
	// createNewObjectPanel
	// 
	// creates a new GenericNewObjectPanel for the user
	// to enter a name and description for the new Manager
	// 
	

	@Override
	public JComponent createNewObjectPanel() {
		GenericNewObjectPanel panel = new GenericNewObjectPanel();

		int maxNameLength = getMaximumNameLength();
		
		// A zero or negative limit leaves the panel's own default in place.
		if (maxNameLength > 0) {
			panel.setMaximumNameLength(maxNameLength);
		}
		
		panel.setSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// Names of managers of the same type are passed in so the panel can reject duplicates.
		panel.setExistingNamesList(getExistingNames());	
		panel.setDirectory(Browser.getBrowserFrame().getCurrentProject().getProjectDirectory());
		
		return panel;
	}

	//
	// getMaximumNameLength
	// 
	// determines the maximum length of the
	// name to be entered in the NameDescriptionPanel
	// if this an unlimited length this will return -1 
	// which is the default value
	//
	
	public int getMaximumNameLength() {
		return maximumNameLength;
	}

	//
	// setMaximumNameLength
	// 
	// set the maximum length of the name allowed in the
	// NameDescriptionPanel
	//
	
	public void setMaximumNameLength(int maxLength) {
		maximumNameLength = maxLength;
	}
	
	//
	// getExistingNames
	//  
	// returns the names of the existing Managers of the
	// right type so we don't duplicate names
	//
	
	protected List<String> getExistingNames() {
		// Returns an empty list when the subclass gives no manager type, so no names are blocked.
		List<String> names = new ArrayList<String>();

		Class managerType = getManagerClass();

		if (managerType == null) {
			return names;
		}

		List<ManagerProxy> managers = Browser.getBrowserFrame()
			.getCurrentProject()
			.getManagerProxyListForType(managerType);

		for (int i = 0; i < managers.size(); i++) {
			ManagerProxy mgrProxy = managers.get(i);

			names.add(mgrProxy.getName());
		}

		return names;
	}
	
	//
	// createOpenObjectPanel 
	// 
	// returns a OpenManagerPanel to display existing Managers
	//
	
	@Override
	public JComponent createOpenObjectPanel() {
		// With no manager type there is nothing to list, so no open panel is offered.
		Class managerType = getManagerClass();

		if (managerType == null) {
			return null;
		}

		return new OpenManagerPanel(managerType, getAllowMultipleManagerOpenings());
	}

	//
	// openObject
	// 
	// since this implementation uses a OpenManagerPanel we
	// get the selected Managers out of the panel and open each one.
	// 
	
	@Override
	public void openObject(JComponent openPanel) {
		// Panels of other types are ignored silently.
		if ((openPanel instanceof OpenManagerPanel) == false) {
			return;
		}

		OpenManagerPanel managerOpenPanel = (OpenManagerPanel) openPanel;


		List<Manager> managers = managerOpenPanel.getSelectedManagers();

		for (int i = 0; i < managers.size(); i++) {
			Manager manager = managers.get(i);

			ManagerNode node = (ManagerNode) Browser.getBrowserFrame().getProjectTree()
				.getNodeForManager(manager);

			// Managers that have no node in the project tree are skipped rather than opened.
			if (node != null) {
				node.openManager();
			}
		}
	}
	
	//
	// createObject
	// 
	// creates the new object. Well actually it creates a 
	// new Command and returns the Manager created by the Command
	//
	
	@Override
	public Object createObject(JComponent inputPanel) {
		if ((inputPanel instanceof GenericNewObjectPanel) == false) {
			return null;
		}

		GenericNewObjectPanel panel = (GenericNewObjectPanel) inputPanel;

		CreateManagerCommand cmd = createCommand(
			 Browser.getBrowserFrame().getCurrentProject()
			,panel.getSelectedName()
			,panel.getSelectedDescription()
			,panel.getSelectedFile());

		// Creation runs through the CommandManager rather than directly; the manager is read from
		// the command after it has run.
		CommandManager.getInstance().invokeCommand(cmd);

		return cmd.getManager();
	}
	
	//
	// validPanel
	//
	// refuses an empty name, or the name of an existing Manager of the same type,
	// with the message for the user
	//

	@Override
	public void validPanel(JComponent panel) {
		if ((panel instanceof GenericNewObjectPanel) == false) {
			return;
		}
		String name = ((GenericNewObjectPanel) panel).getSelectedName();
		if (name == null || name.trim().length() == 0) {
			throw new IllegalStateException(BrowserI18n.getI18n("MissingName.Message").getText());
		}
		if (getExistingNames().contains(name.trim())) {
			throw new IllegalStateException(BrowserI18n.getI18n("NameExists.Message").format(name.trim()));
		}
	}

	//
	// createCommand
	// 
	// a abstract the subclasses must implement
	// 
	
	protected abstract CreateManagerCommand createCommand(
		Project currentProject,
		String managerName, String description,
		RmaFile file);
	
	//
	// getManagerClass
	// 
	// subclasses override this to
	// let this class know the type of Manager it's dealing with
	//

	protected Class getManagerClass() {
		// The default null turns off both the duplicate-name check and the open panel.
		return null;
	}

	//
	// getAllowMultipleManagerOpenings
	// 
	// returns a boolean to determine if the OpenManagerPanel will allow
	// multiple selections in the table
	// 
	
	protected boolean getAllowMultipleManagerOpenings() {
		return false;						// default is false for single selections
	}
	
}
