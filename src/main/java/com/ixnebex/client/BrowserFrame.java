/*
 * Builds and runs the main application window: the constructor wires the preferences, the
 * saved-layout manager and the application configuration, then builds actions, controls, menus,
 * toolbars and options pages, in that order. Each action is a BrowserAction tied to a method of
 * this frame by name, so the menu loader and the toolbars find actions by method name through
 * getAction. Actions that need a project or a map window follow the static flags that setProject,
 * closeProjectAction, createMapSchematic and updateActiveNodes set on BrowserAction. The open
 * project is Project's static current project; setProject refreshes the reopen menu and the title,
 * restores a layout and reports a read-only lock. Map windows and editors live on the desktop, and
 * saveState and loadState write them to a layout element and bring them back, with _loadingState
 * keeping each editor's saved place.
 */
package com.ixnebex.client;

import com.ixnebex.command.RedoMarkerCommand;
import com.ixnebex.command.UndoMarkerCommand;
import com.ixnebex.event.LayoutManagerListener;
import com.ixnebex.editors.ConfigurationManagerEditor;
import com.ixnebex.editors.CustomizeGuiEditor;
import com.ixnebex.editors.DataEditor;
import com.ixnebex.editors.LayoutManagerEditor;
import com.ixnebex.editors.MapSchematicDialog;
import com.ixnebex.editors.DelimitedFileViewer;
import com.ixnebex.editors.ExcelDialog;
import com.ixnebex.editors.ProjectSelector;
import com.ixnebex.editors.RenameDlg;
import com.ixnebex.editors.SaveAsDialog;
import com.ixnebex.editors.TextEditor;
import com.ixnebex.editors.WindowSelector;
import com.ixnebex.editors.ComputeProgressDialog;
import com.ixnebex.factories.AppConfigFactory;
import com.ixnebex.factories.AnimationOptionsPageFactory;
import com.ixnebex.factories.ComputeMessageColorPageFactory;
import com.ixnebex.factories.DebugPageFactory;
import com.ixnebex.factories.DefaultMapPanelPageFactory;
import com.ixnebex.factories.FileInfoPageFactory;
import com.ixnebex.factories.MenuConfigFactory;
import com.ixnebex.factories.NewObjectFactory;
import com.ixnebex.factories.OptionsPageFactory;
import com.ixnebex.factories.PluginPageFactory;
import com.ixnebex.factories.NewProjectFactory;
import com.ixnebex.factories.SaveProjectAsFactory;
import com.ixnebex.factories.ProjectExtentsPanelPageFactory;
import com.ixnebex.factories.ProjectLibraryPageFactory;
import com.ixnebex.factories.ProjectPropertiesPageFactory;
import com.ixnebex.factories.SystemPropertiesPageFactory;
import com.ixnebex.factories.ThreadPropertyPanelFactory;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.factories.MapPropertiesPageFactory;
import com.ixnebex.ui.MapPropertiesDialog;
import com.ixnebex.command.Command;
import com.ixnebex.command.RemoveMapsCommand;
import com.ixnebex.command.MapAddCommand;
import com.ixnebex.mapwindow.actions.DuplicateMapWindowAction;
import com.ixnebex.mapwindow.actions.DetachMapWindowAction;
import com.ixnebex.io.IoServices;
import com.ixnebex.util.dssplotting.DSSPlottingDialog;
import com.ixnebex.ui.action.DssLogAction;
import rma.util.RMAIO;
import com.ixnebex.script.ScriptEditor;
import com.ixnebex.script.ScriptsWindow;
import com.ixnebex.ui.DefaultAnalysisTab;
import com.ixnebex.ui.MemoryMonitorWindow;
import com.ixnebex.ui.OpenObjectDialog;
import com.ixnebex.editors.ImportManagerDlg;
import com.ixnebex.ui.SaveManagersDialog;
import com.ixnebex.command.CommandManager;
import com.ixnebex.command.SaveManagerAsCommand;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.factories.DeleteManagerFactory;
import com.ixnebex.map.MapFileSet;
import com.ixnebex.map.MapWindowActivatedListener;
import com.ixnebex.map.streamalign.PersistentStreamAlignment;
import com.ixnebex.message.Message;
import com.ixnebex.message.MessageTaker;
import com.ixnebex.message.MessagesArea;
import com.ixnebex.model.AnalysisGroup;
import com.ixnebex.model.Computable;
import com.ixnebex.model.Manager;
import com.ixnebex.model.ManagerProxy;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;
import com.ixnebex.model.ProjectMessages;
import com.ixnebex.model.StreamAlignmentContainer;
import com.ixnebex.ui.AbstractTabPanel;
import com.ixnebex.ui.AnalysisTree;
import com.ixnebex.ui.BrowserJTabbedPane;
import com.ixnebex.ui.ContentTree;
import com.ixnebex.ui.EditorNode;
import com.ixnebex.ui.GeneralOptionsPanel;
import com.ixnebex.ui.GroupToolBar;
import com.ixnebex.ui.ManagerNode;
import com.ixnebex.ui.MapNode;
import com.ixnebex.ui.MapTab;
import com.ixnebex.ui.NameLayoutDialog;
import com.ixnebex.ui.NewProjectPanel;
import com.ixnebex.ui.ProjectMenuItem;
import com.ixnebex.ui.ProjectPropertiesDialog;
import com.ixnebex.ui.ProjectTab;
import com.ixnebex.ui.ProjectTree;
import com.ixnebex.ui.RemoveMapItemDialog;
import com.ixnebex.ui.SelectMapDialog;
import com.ixnebex.ui.ToolbarTypes;
import com.ixnebex.ui.action.FilesWindowAction;
import com.ixnebex.util.ClassLocationDialog;
import com.ixnebex.util.UnitsTzInfoDialog;
import com.ixnebex.util.XmlUtil;
import com.ixnebex.ui.action.MapsDialogAction;

import hec.appInterface.AppDaddy;
import hec.io.DSSIdentifier;
import hec.io.DataContainer;
import hec.map.MapIdentifier;
import hec.map.MapObjectInterface;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.streamAlignment.StreamAlignmentGlyph;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The main window: menus from the menu configuration XML, toolbars, the project tab,
 * the desktop of map windows and editors, the messages area and the status line.
 * Its actions are BrowserActions bound by method name, so the menu XML finds each
 * one by the name of its method.
 */
public class BrowserFrame extends JFrame implements MessageTaker, AppDaddy.AppFrame, LayoutManagerListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created by the first memoryMonitorAction and reused on later calls, which only show it
	 * again.
	 */
	private MemoryMonitorWindow _memoryMonitorWindow;

	/**
	 * Classpath resource that buildMenus reads when no customized menu file exists; subclasses can
	 * name another one through getMenuBarConfigFilename.
	 */
	private static final String DEFAULT_MENU_CONFIG = "com/ixnebex/client/menusConfig.xml";
	/**
	 * Classpath resource read by loadAppConfig; when it is absent, nothing is loaded and no error
	 * is shown.
	 */
	private static final String APP_CONFIG = "com/ixnebex/client/browser.config";
	/**
	 * File name the file manager resolves for the menu bar saved by Customize Menus; when it
	 * loads, it replaces the built-in menu resource.
	 */
	private static final String CUSTOM_MENU_CONFIG = "menus.config";
	/**
	 * Upper bound on the reopen menu, reached through getMaxRepopenProjectCnt;
	 * addReloadProjectMenu trims the oldest entries beyond it.
	 */
	private static final int MAX_REOPEN_PROJECTS = 6;

	/** Set while the frame is shutting down, so closing the project does not ask again. */
	boolean _shuttingDown;
	/**
	 * Set at the start of shutdown, before the preferences are written; other code reads it
	 * through inShutdownThread.
	 */
	private boolean _inShutdownThread;
	/**
	 * Turned on by setLoadingState when loadState starts; while it is true, addEditorToDesktop
	 * puts each editor back at the location it had before it was added.
	 */
	private boolean _loadingState;

	/**
	 * Base of the window title, never null because setDefaultTitle turns null into an empty
	 * string; updateTitle appends " - " and the project name to it.
	 */
	private String _defaultTitle = "";
	private BrowserPreferences _preferences;
	private SavedLayoutManager _layoutManager;

	private GroupToolBar _toolBar;
	private BrowserDesktop _desktop;
	private JScrollPane _desktopScrollPane;
	private MessagesArea _messagesArea;
	private BrowserJTabbedPane _tabbedPane;
	private ProjectTab _projectTab;
	private MapTab _mapsTab;
	private AbstractTabPanel _analysisTab;
	private JSplitPane _verticalSplitPane;
	private JSplitPane _horizontalSplitPane;
	private JPanel _statusPanel;
	private JLabel _statusLine;
	private JProgressBar _progressBar;

	private JMenu _helpMenu;
	private JMenu _reopenMenu;
	private JMenu _viewTabsMenu;
	/**
	 * Menu items keyed by tab title or tab component name, filled by the menu loader through
	 * getProjectTabMenus; an item listed under several keys shows whenever any of those tabs is
	 * selected.
	 */
	private final Map<String, List<JMenuItem>> _projectTabMenus = new HashMap<String, List<JMenuItem>>();
	/**
	 * One check box item per action, created lazily, so every menu listing the same action shares
	 * one item and its selected state stays consistent.
	 */
	private final Map<BrowserAction, JCheckBoxMenuItem> _checkBoxItems = new HashMap<BrowserAction, JCheckBoxMenuItem>();
	/**
	 * Listeners told by updateActiveNodes when a map window changes; addMapWindowActivatedListener
	 * keeps out nulls and duplicates.
	 */
	private final List<MapWindowActivatedListener> _mapWindowListeners = new ArrayList<MapWindowActivatedListener>();

	/**
	 * Compute starts disabled; the three window controls start disabled until a desktop frame is
	 * active; the three view toggles have check box items that the set*Visible methods keep in
	 * step.
	 */
	private BrowserAction _computeAction;
	private BrowserAction _closeWindowAction;
	private BrowserAction _minimizeWindowAction;
	private BrowserAction _maximizeWindowAction;
	private BrowserAction _statusLineAction;
	private BrowserAction _treesAction;
	private BrowserAction _messagesAction;

	public BrowserFrame()
	{
		super();
		// The Browser is registered with this frame before anything else is built, because the
		// parts built below look the frame up through the Browser.
		Browser browser = Browser.getBrowser();
		// The parts built below reach the frame through Browser.getBrowserFrame().
		if (browser != null)
			browser.mainFrame = this;
		AppDaddy.setFrame(this);
		// Closing the window does not dispose it by itself; BrowserFrameWindowListener decides
		// what happens, so the user can be asked about unsaved work.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new BrowserFrameWindowListener(this));

		_preferences = new BrowserPreferences(browser);
		_preferences.setFrame(this);
		// The layout manager reports created, deleted and renamed layouts back to this frame,
		// which passes them on to the current project.
		_layoutManager = new SavedLayoutManager(this);
		_layoutManager.addLayoutManagerListener(this);
		loadAppConfig();
		// The stream drawing properties follow the open project (maps/StreamAlign.properties).
		new PersistentStreamAlignment();

		// The reopen menu is made empty here, before buildMenus, so the menu loader can place it
		// through getSystemSubmenu("reopen").
		_reopenMenu = new JMenu(BrowserI18n.getI18n("BrowserFrame.ReopenMenu").getText());
		// The tabbed pane puts an item for each of its tabs in this menu.
		_viewTabsMenu = new JMenu(BrowserI18n.getI18n("BrowserFrame.TabsMenu").getText());
		// Actions come first: buildMenus and buildToolBars look each one up by method name, and
		// one that does not exist yet cannot be found.
		buildActions();
		buildApplicationActions();
		// Controls come before the menus because updateMenusForTab returns without hiding anything
		// while _tabbedPane is null, and the desktop must exist before its cascade setting is
		// applied below.
		buildControls();
		buildMenus();
		buildToolBars();
		addOptionsPages();
		// The auto-save interval, tool tips and window cascading kept by the General options page apply from the start.
		AutoSaveManager.getInstance().setSaveInterval(generalOptions().getInt(GeneralOptionsPanel.AUTO_SAVE_INTERVAL_PROP, 0));
		ToolTipManager.sharedInstance().setEnabled(generalOptions().getBoolean(GeneralOptionsPanel.SHOW_TOOLTIPS_PROP, true));
		// Cascading is on by default: a new internal window is offset from the last one unless the
		// General options turn this off.
		_desktop.setCascadeFrameOnAdd(generalOptions().getBoolean(GeneralOptionsPanel.CASCADE_INTERNAL_WINDOWS, true));
		setSize(new Dimension(1000, 750));
		setLocationRelativeTo(null);
		// No project is open yet, so the title is just the default title.
		updateTitle();
	}

	// ------------------------------------------------------------------ build

	private BrowserAction createAction(String methodName)
	{
		// The label comes from the key "BrowserFrame." plus the method name; for example
		// "saveProjectAction" uses "BrowserFrame.saveProjectAction" and runs saveProjectAction on
		// this frame.
		return new BrowserAction(BrowserI18n.getI18n("BrowserFrame." + methodName), this, methodName);
	}

	/**
	 * Makes the frame's actions; each is found by the name of its method.
	 */
	protected void buildActions()
	{
		BrowserAction a;
		// Most results are dropped, because the toolbars and the menu loader later find actions by
		// method name through getAction.
		createAction("newProjectAction");
		createAction("openProjectAction");
		a = createAction("closeProjectAction");
		// An action marked as needing a project is enabled only while
		// BrowserAction.setHasProject(true) is in force; setProject and closeProjectAction change
		// that flag.
		a.setNeedsProject(true);
		a = createAction("saveProjectAction");
		a.setNeedsProject(true);
		a = createAction("projectPropertiesAction");
		a.setNeedsProject(true);
		createAction("exitAction");
		a = createAction("addMapAction");
		a.setNeedsProject(true);
		a = createAction("removeMapAction");
		// An action marked as needing a map window follows BrowserAction.setHasMapWindow, which
		// createMapSchematic, updateActiveNodes and closeProjectAction set.
		a.setNeedsMapWindow(true);
		a = createAction("removeMapsFromProjectAction");
		a.setNeedsProject(true);
		a = createAction("newMapWindowAction");
		a.setNeedsProject(true);
		a = createAction("mapWindowProperties");
		a.setNeedsMapWindow(true);
		a = createAction("managerInfoAction");
		a.setNeedsProject(true);
		createAction("optionsAction");
		a = createAction("saveLayoutAction");
		a.setNeedsProject(true);
		a = createAction("layoutManagerAction");
		a.setNeedsProject(true);
		createAction("windowSelectorAction");
		createAction("customizeGuiAction");
		createAction("configurationManagerAction");
		createAction("undoAction");
		createAction("redoAction");
		createAction("aboutAction");
		_computeAction = createAction("computeAction");
		_computeAction.setEnabled(false);
		_closeWindowAction = createAction("closeWindowAction");
		_minimizeWindowAction = createAction("minimizeWindowAction");
		_maximizeWindowAction = createAction("maximizeWindowAction");
		_closeWindowAction.setEnabled(false);
		_minimizeWindowAction.setEnabled(false);
		_maximizeWindowAction.setEnabled(false);
		_statusLineAction = createAction("statusLineAction");
		_treesAction = createAction("treesAction");
		_messagesAction = createAction("messagesAction");
		// These actions are only constructed here; nothing keeps a reference to them.
		new FilesWindowAction();
		a = createAction("importManagersAction");
		a.setNeedsProject(true);
		a = createAction("newObjectAction");
		a.setNeedsProject(true);
		a = createAction("openObjectAction");
		a.setNeedsProject(true);
		createAction("scriptEditorAction");
		createAction("scriptsWindowAction");
		createAction("consoleAction");
		createAction("memoryMonitorAction");
		createAction("dssPlottingAction");
		createAction("dssSaveAsAction");
		new DssLogAction(null);
		a = createAction("saveProjectAsAction");
		a.setNeedsProject(true);
		createAction("excelDialogAction");
		createAction("delimitedFileAction");
		createAction("classLocationAction");
		createAction("unitsTzInfoAction");
		new MapsDialogAction();
		new DetachMapWindowAction();
		new DuplicateMapWindowAction();
		a = createAction("mapPropertiesAction");
		a.setNeedsProject(true);
		new MapAnimationActions();
		// Starting state: no project and no map window, so every action that needs one starts
		// disabled.
		BrowserAction.setHasProject(false);
		BrowserAction.setHasMapWindow(false);

		// WHEN_IN_FOCUSED_WINDOW makes Ctrl+Shift+M work wherever the focus is inside the frame,
		// even though the binding is not in any menu.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), "managerInfo");
		getRootPane().getActionMap().put("managerInfo", new ManagerInfoKeyAction(this));
		// Ctrl+Shift+Y is bound the same way to SystemMenuKeyAction; systemMenuAction is what
		// toggles the hidden "System" menu.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), "systemMenu");
		getRootPane().getActionMap().put("systemMenu", new SystemMenuKeyAction(this));
	}

	/**
	 * Applications make their own actions here, before the menus and toolbars are built.
	 */
	protected void buildApplicationActions()
	{
	}

	protected void buildControls()
	{
		getContentPane().setLayout(new BorderLayout());

		_toolBar = new GroupToolBar();
		_toolBar.setFloatable(false);
		getContentPane().add(_toolBar, BorderLayout.NORTH);

		// The desktop reports frame activation to BrowserFrameActivationListener and window
		// management to BrowserDesktopManager, both of which hold this frame.
		_desktop = new BrowserDesktop();
		_desktop.addFrameListener(new BrowserFrameActivationListener(this));
		_desktop.addDesktopManagerListener(new BrowserDesktopManager(this));
		_desktopScrollPane = new JScrollPane(_desktop);

		_messagesArea = new MessagesArea();

		_tabbedPane = new BrowserJTabbedPane();
		_projectTab = new ProjectTab();
		_tabbedPane.addTab(BrowserI18n.getI18n("BrowserFrame.ProjectTab").getText(), _projectTab);
		// Selecting nodes in the project tree is reported to BrowserFrameTreeSelectionListener,
		// which holds this frame.
		_projectTab.getProjectTree().addTreeSelectionListener(new BrowserFrameTreeSelectionListener(this));
		_mapsTab = new MapTab();
		_tabbedPane.addTab(BrowserI18n.getI18n("BrowserFrame.MapsTab").getText(), _mapsTab);
		// The analysis tab is optional; a subclass that returns null from createAnalysisTab gets
		// only the Project and Maps tabs.
		_analysisTab = createAnalysisTab();
		if (_analysisTab != null)
			_tabbedPane.addTab(BrowserI18n.getI18n("BrowserFrame.AnalysisTab").getText(), _analysisTab);
		_tabbedPane.addChangeListener(new MenuTabChangeListener(this));

		// The desktop sits above the messages area, and resize weight 0.8 gives the desktop 80% of
		// any extra height.
		_verticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _desktopScrollPane, _messagesArea);
		_verticalSplitPane.setResizeWeight(0.8);
		_verticalSplitPane.setOneTouchExpandable(true);
		// The tabs sit to the left; resize weight 0.25 gives them a quarter of any extra width,
		// and the dividers start at 280 and 520 pixels.
		_horizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _tabbedPane, _verticalSplitPane);
		_horizontalSplitPane.setResizeWeight(0.25);
		_horizontalSplitPane.setOneTouchExpandable(true);
		_horizontalSplitPane.setDividerLocation(280);
		_verticalSplitPane.setDividerLocation(520);
		getContentPane().add(_horizontalSplitPane, BorderLayout.CENTER);

		_statusPanel = new JPanel(new BorderLayout());
		// A single space instead of empty text keeps the status line its full height;
		// showStatusMessage does the same for empty messages.
		_statusLine = new JLabel(" ");
		_progressBar = new JProgressBar();
		// The progress bar stays hidden until setProgressVisible(true).
		_progressBar.setVisible(false);
		_statusPanel.add(_statusLine, BorderLayout.CENTER);
		_statusPanel.add(_progressBar, BorderLayout.EAST);
		getContentPane().add(_statusPanel, BorderLayout.SOUTH);
	}

	/**
	 * Applications with an analysis tab return it.
	 */
	protected AbstractTabPanel createAnalysisTab()
	{
		return new DefaultAnalysisTab();
	}

	/**
	 * Feeds the application configuration (map glyph and layer row mappings, ...) to the
	 * configuration loader.
	 */
	protected void loadAppConfig()
	{
		// The resource is loaded through the class loader of the runtime class, so a subclass
		// loaded by another loader finds its own copy.
		InputStream in = getClass().getClassLoader().getResourceAsStream(APP_CONFIG);
		// A missing resource gives no document; a document that createXMLDocument cannot build
		// also leaves doc null, and both cases are skipped.
		Document doc = in == null ? null : new BrowserConfigurer().createXMLDocument(new BufferedReader(new InputStreamReader(in)), APP_CONFIG);
		if (doc != null)
			AppConfigFactory.getConfigFileLoader().load(doc.getRootElement());
	}

	/**
	 * The menu configuration resource of the frame.
	 */
	protected String getMenuBarConfigFilename()
	{
		return DEFAULT_MENU_CONFIG;
	}

	protected void buildMenus()
	{
		String filename = getMenuBarConfigFilename();
		Element root = null;
		// The menu bar saved by Customize Menus, when there is one, takes the place of the built-in one.
		Document custom = XmlUtil.loadDocument(FileManagerImpl.getFileManager().getFile(CUSTOM_MENU_CONFIG, false));
		// The built-in resource is opened only when there is no customized menu file.
		InputStream in = custom != null ? null : getClass().getClassLoader().getResourceAsStream(filename);
		if (custom != null)
		{
			root = custom.getRootElement();
		}
		else if (in != null)
		{
			try
			{
				SAXBuilder builder = new SAXBuilder();
				// External general and parameter entities are turned off, so parsing the menu file
				// pulls in no other files or URLs.
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// The menu resource is read as UTF-8, whatever the platform's default encoding.
				root = builder.build(new BufferedReader(new InputStreamReader(in, "UTF-8"))).getRootElement();
			}
			catch (Exception e)
			{
				// A parse failure leaves root null; the loader is still called, and an empty menu
				// bar is set if it reports failure.
				System.out.println("buildMenus:failed to read " + filename + " " + e);
			}
		}
		else
		{
			System.out.println("buildMenus:no menu configuration " + filename);
		}
		MenuConfigLoader loader = MenuConfigFactory.getConfigFileLoader();
		// When the loader cannot build a menu bar, an empty one is set, so getJMenuBar below is
		// never null.
		if (!loader.load(this, root))
			setJMenuBar(new JMenuBar());

		JMenuBar menuBar = getJMenuBar();
		for (int i = 0; i < menuBar.getMenuCount(); i++)
		{
			JMenu menu = menuBar.getMenu(i);
			// The Help menu is found by its component name "Help", not by its label, so translated
			// labels still match.
			if (menu != null && "Help".equals(menu.getName()))
				_helpMenu = menu;
			if (menu != null)
				addTooltipListener(menu, new MenuTooltipListener(this));
		}
		// The status line, trees and messages all start visible, so their check box items start
		// selected.
		selectCheckBoxes();
		// A saved menu bar already holds the items the application puts in its Help menu.
		if (custom == null || _helpMenu == null)
			buildHelpMenu(menuBar);
		// Applies the tab-specific menus for the tab selected at start-up.
		updateMenusForTab();
	}

	/**
	 * The tool tips of the menu items show in the status line.
	 */
	private void addTooltipListener(JMenu menu, MenuTooltipListener listener)
	{
		// Recurses into submenus and puts the listener only on leaf items; the JMenu check comes
		// first because a JMenu is also a JMenuItem.
		for (int i = 0; i < menu.getMenuComponentCount(); i++)
		{
			Component c = menu.getMenuComponent(i);
			if (c instanceof JMenu)
				addTooltipListener((JMenu) c, listener);
			else if (c instanceof JMenuItem)
				c.addMouseListener(listener);
		}
	}

	private void selectCheckBoxes()
	{
		setCheckBoxSelected(_statusLineAction, true);
		setCheckBoxSelected(_treesAction, true);
		setCheckBoxSelected(_messagesAction, true);
	}

	private void setCheckBoxSelected(BrowserAction action, boolean selected)
	{
		// findCheckBoxMenuItem creates the shared item if needed, so this works even before any
		// menu lists the action; a null action is ignored.
		JCheckBoxMenuItem item = findCheckBoxMenuItem(action);
		if (item != null)
			item.setSelected(selected);
	}

	/**
	 * Makes sure the menu bar has a Help menu; applications add their items to it.
	 */
	protected void buildHelpMenu(JMenuBar menuBar)
	{
		// Adds a Help menu only when none was found, so calling this again adds no second one.
		if (_helpMenu == null)
		{
			_helpMenu = createMenu(BrowserI18n.getI18n("BrowserFrame.HelpMenu").getText(), KeyEvent.VK_H);
			_helpMenu.setName("Help");
			menuBar.add(_helpMenu);
		}
	}

	public JMenu getHelpMenu()
	{
		return _helpMenu;
	}

	/**
	 * The toolbars the frame shows, in order.
	 */
	protected ToolbarTypes[] getToolbarsToAdd()
	{
		return new ToolbarTypes[] { ToolbarTypes.STANDARD, ToolbarTypes.MAPS };
	}

	protected void buildToolBars()
	{
		// Tracks whether the application toolbar has been built, so it is built exactly once:
		// where CLIPBOARD appears in the list, or at the end if it is absent.
		boolean applicationToolbarBuilt = false;
		ToolbarTypes[] types = getToolbarsToAdd();
		// A null array from getToolbarsToAdd means no standard or maps toolbar; the application
		// toolbar is still built after the loop.
		for (int i = 0; types != null && i < types.length; i++)
		{
			if (types[i] == ToolbarTypes.STANDARD)
			{
				ActionGroup group = new ActionGroup(BrowserI18n.getI18n("BrowserFrame.StandardToolBar").getText());
				group.add(getAction("newProjectAction"));
				group.add(getAction("openProjectAction"));
				group.add(getAction("saveProjectAction"));
				addToolBarGroup(group);
			}
			else if (types[i] == ToolbarTypes.MAPS)
			{
				ActionGroup group = new ActionGroup(BrowserI18n.getI18n("BrowserFrame.MapsToolBar").getText());
				group.add(getAction("addMapAction"));
				group.add(getAction("removeMapAction"));
				// The maps dialog action is not made by createAction; it is found here by its
				// method name like the others.
				group.add(getAction("mapsDialogAction"));
				addToolBarGroup(group);
			}
			else if (types[i] == ToolbarTypes.CLIPBOARD && !applicationToolbarBuilt)
			{
				buildApplicationToolbar();
				applicationToolbarBuilt = true;
			}
		}
		if (!applicationToolbarBuilt)
			buildApplicationToolbar();
	}

	/**
	 * Applications add their tool groups here (the clipboard toolbar).
	 */
	protected void buildApplicationToolbar()
	{
	}

	public void addToolBarGroup(ActionGroup group)
	{
		// The toolbar is revalidated so a group added after the frame is shown gets laid out.
		_toolBar.addToolBarGroup(group);
		_toolBar.revalidate();
	}

	public GroupToolBar getToolBar()
	{
		return _toolBar;
	}

	// ------------------------------------------------------------------ menus

	public JMenu createMenu(String text, int mnemonic)
	{
		JMenu menu = new JMenu(text);
		// A negative value means no mnemonic; otherwise the key code is upper-cased as a
		// character, so KeyEvent.VK_H (72) gives 'H'.
		if (mnemonic > -1)
			menu.setMnemonic(Character.toUpperCase((char) mnemonic));
		return menu;
	}

	/**
	 * The menus and items registered for each tab name; the menu XML fills it.
	 */
	public Map getProjectTabMenus()
	{
		return _projectTabMenus;
	}

	/**
	 * The check box item of the action: made once and shared by every menu that lists it.
	 */
	public JCheckBoxMenuItem findCheckBoxMenuItem(BrowserAction action)
	{
		// A null action gives null rather than an item.
		if (action == null)
			return null;
		JCheckBoxMenuItem item = _checkBoxItems.get(action);
		if (item == null)
		{
			item = new JCheckBoxMenuItem(action);
			_checkBoxItems.put(action, item);
		}
		return item;
	}

	/**
	 * The submenus the frame fills itself: "reopen" (recent projects) and "tabs" (the tabs).
	 */
	public JMenu getSystemSubmenu(String systemName)
	{
		// Matching ignores case, so "Reopen" and "REOPEN" both return the reopen menu; any other
		// name gives null.
		if ("reopen".equalsIgnoreCase(systemName))
			return _reopenMenu;
		if ("tabs".equalsIgnoreCase(systemName))
			return _viewTabsMenu;
		return null;
	}

	public JMenu getReopenMenu()
	{
		return _reopenMenu;
	}

	public JMenu getViewTabsMenu()
	{
		return _viewTabsMenu;
	}

	public int getMaxRepopenProjectCnt()
	{
		return MAX_REOPEN_PROJECTS;
	}

	/**
	 * Puts the project at the top of the reopen menu, once, keeping at most the maximum count.
	 */
	public void addReloadProjectMenu(String name, String path)
	{
		// Without both a name and a path nothing is added.
		if (name == null || path == null)
			return;
		// Walks backwards so that removing an index does not skip the next item; an existing entry
		// is matched when its component name equals the path.
		for (int i = _reopenMenu.getMenuComponentCount() - 1; i >= 0; i--)
		{
			Component c = _reopenMenu.getMenuComponent(i);
			if (path.equals(c.getName()))
				_reopenMenu.remove(i);
		}
		ProjectMenuItem item = new ProjectMenuItem(name, path);
		item.addActionListener(new BrowserFrameActionListener(this));
		// The newest project goes on top, so reopening a project already listed moves it to the
		// top instead of listing it twice.
		_reopenMenu.insert(item, 0);
		// Drops entries from the bottom until the menu holds no more than the maximum; with 6
		// entries, adding a 7th removes the oldest.
		while (_reopenMenu.getMenuComponentCount() > getMaxRepopenProjectCnt())
			_reopenMenu.remove(_reopenMenu.getMenuComponentCount() - 1);
	}

	/**
	 * Shows the menus and items registered for the selected tab and hides those
	 * registered only for other tabs.
	 */
	public void updateMenusForTab()
	{
		if (_tabbedPane == null)
			return;
		// With no tab selected the index is -1, the title and name stay null, and every registered
		// item is hidden.
		int index = _tabbedPane.getSelectedIndex();
		String title = index < 0 ? null : _tabbedPane.getTitleAt(index);
		Component tab = index < 0 ? null : _tabbedPane.getComponentAt(index);
		String tabName = tab == null ? null : tab.getName();
		Set<JMenuItem> shown = new HashSet<JMenuItem>();
		Set<JMenuItem> all = new HashSet<JMenuItem>();
		for (Map.Entry<String, List<JMenuItem>> e : _projectTabMenus.entrySet())
		{
			all.addAll(e.getValue());
			// A key matches the tab's title or its component's name, so the menu XML can refer to
			// a tab either way.
			if (e.getKey().equals(title) || e.getKey().equals(tabName))
				shown.addAll(e.getValue());
		}
		// Every item registered under any tab is shown or hidden, while items registered under no
		// tab are not touched.
		for (JMenuItem item : all)
			item.setVisible(shown.contains(item));
	}

	/**
	 * The items of the reopen menu open their project.
	 */
	static void handleAction(BrowserFrame frame, ActionEvent e)
	{
		// Sources other than a reopen menu item are ignored; the item's component name is the path
		// that gets opened.
		Object source = e.getSource();
		if (source instanceof ProjectMenuItem)
			frame.projectOpen(((ProjectMenuItem) source).getName());
	}

	public void showStatusMessage(String message)
	{
		// Resets the color to black so an earlier error's red does not carry over to a normal
		// message.
		_statusLine.setForeground(Color.black);
		_statusLine.setText(message == null || message.length() == 0 ? " " : message);
	}

	public void showErrorStatusMessage(String message)
	{
		showStatusMessage(message);
		// The color is set after showStatusMessage, which always resets it to black.
		_statusLine.setForeground(Color.red);
	}

	// ------------------------------------------------------------------ accessors

	public BrowserPreferences getPreferences()
	{
		return _preferences;
	}

	public SavedLayoutManager getLayoutManager()
	{
		return _layoutManager;
	}

	public BrowserDesktop getDesktop()
	{
		return _desktop;
	}

	public JScrollPane getDesktopScrollPane()
	{
		return _desktopScrollPane;
	}

	public MessagesArea getMessagesView()
	{
		return _messagesArea;
	}

	public JTabbedPane getTabbedPane()
	{
		return _tabbedPane;
	}

	static JTabbedPane getTabbedPane(BrowserFrame frame)
	{
		// Package access for helper classes that hold only a frame reference.
		return frame._tabbedPane;
	}

	public ProjectTab getProjectTab()
	{
		return _projectTab;
	}

	public ProjectTree getProjectTree()
	{
		return _projectTab == null ? null : _projectTab.getProjectTree();
	}

	public ContentTree getContentTree()
	{
		return _projectTab == null ? null : _projectTab.getContentTree();
	}

	public MapTab getMapsTab()
	{
		return _mapsTab;
	}

	public AbstractTabPanel getAnalysisTab()
	{
		return _analysisTab;
	}

	public AnalysisTree getAnalysisTree()
	{
		return _analysisTab == null ? null : _analysisTab.getAnalysisTree();
	}

	/**
	 * The selected tab of the tabbed pane.
	 */
	public JComponent getActiveTab()
	{
		// Null when no tab is selected.
		return (JComponent) _tabbedPane.getSelectedComponent();
	}

	/**
	 * The class of the analyses of the analysis tab; applications with one override it.
	 */
	public Class getAnalysisClass()
	{
		return Computable.class;
	}

	/**
	 * The class of the analysis groups of the analysis tab; applications with one override it.
	 */
	public Class getAnalysisGroupClass()
	{
		return AnalysisGroup.class;
	}

	/**
	 * The project pane buttons; none by default.
	 */
	public List getProjectPaneActions()
	{
		return null;
	}

	public DefaultMutableTreeNode getSelectedTreeNode()
	{
		ProjectTree tree = getProjectTree();
		TreePath path = tree == null ? null : tree.getSelectionPath();
		// Null when there is no tree, no selection, or the selected node is not a
		// DefaultMutableTreeNode.
		if (path == null || !(path.getLastPathComponent() instanceof DefaultMutableTreeNode))
			return null;
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	public JLabel getStatusLine()
	{
		return _statusLine;
	}

	public JSplitPane getVerticalSplitPane()
	{
		return _verticalSplitPane;
	}

	public JSplitPane getHorizontalSplitPane()
	{
		return _horizontalSplitPane;
	}

	public BrowserAction getAction(String methodName)
	{
		// Looks the action up by its method name; null when no action was made for that name.
		return BrowserAction.findAction("", methodName);
	}

	static BrowserAction getComputeAction(BrowserFrame frame)
	{
		return frame._computeAction;
	}

	static BrowserAction getFirstFrameControl(BrowserFrame frame)
	{
		// The first, second and third frame controls are the close, minimize and maximize actions.
		return frame._closeWindowAction;
	}

	static BrowserAction getSecondFrameControl(BrowserFrame frame)
	{
		return frame._minimizeWindowAction;
	}

	static BrowserAction getThirdFrameControl(BrowserFrame frame)
	{
		return frame._maximizeWindowAction;
	}

	public void setDefaultTitle(String title)
	{
		// Setting the default title updates the window title at once.
		_defaultTitle = title == null ? "" : title;
		updateTitle();
	}

	public String getDefaultTitle()
	{
		return _defaultTitle;
	}

	public String getReadOnlyTitlePart()
	{
		return BrowserI18n.getI18n("BrowserFrame.ReadOnlyTitle").getText();
	}

	private void updateTitle()
	{
		Project project = getCurrentProject();
		// Without a real project the title is just the default title.
		if (project == null || project.isNoProject())
		{
			setTitle(_defaultTitle);
			return;
		}
		// With a default title "App" and a read-only project "Dam", the title becomes "App - Dam"
		// followed by a space and the read-only text.
		String title = _defaultTitle + " - " + project.getName();
		if (project.isReadOnly())
			title = title + " " + getReadOnlyTitlePart();
		setTitle(title);
	}

	/**
	 * Whether the new project panel offers the folder shortcuts.
	 */
	public boolean usesShortcuts()
	{
		return true;
	}

	public boolean inShutdownThread()
	{
		return _inShutdownThread;
	}

	// ------------------------------------------------------------------ messages, status, progress

	public void addMessage(String message)
	{
		_messagesArea.addMessage(message);
	}

	public void addMessage(Message message)
	{
		_messagesArea.addMessage(message);
	}

	public void addMessage(String view, String message)
	{
		_messagesArea.addMessage(view, message);
	}

	public void addMessage(String view, Message message)
	{
		_messagesArea.addMessage(view, message);
	}

	public void addMessage(String view, String message, boolean createIfNecessary)
	{
		_messagesArea.addMessage(view, message, createIfNecessary);
	}

	public void addMessage(String view, Message message, boolean createIfNecessary)
	{
		_messagesArea.addMessage(view, message, createIfNecessary);
	}

	public void setProgress(int progress)
	{
		// Any value leaves indeterminate mode, which setProgressVisible(true) turns on, so the bar
		// then shows that value.
		_progressBar.setIndeterminate(false);
		_progressBar.setValue(progress);
	}

	public void setProgressVisible(boolean visible)
	{
		// Resets the value and switches indeterminate mode on or off along with visibility; the
		// status panel is revalidated so it makes room for the bar or reclaims it.
		_progressBar.setValue(0);
		_progressBar.setIndeterminate(visible);
		_progressBar.setVisible(visible);
		_statusPanel.revalidate();
	}

	public void setWaitCursor()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public void setDefaultCursor()
	{
		setCursor(Cursor.getDefaultCursor());
	}

	public void setStatusVisible(boolean visible)
	{
		_statusPanel.setVisible(visible);
		// The check box item follows the actual visibility, whether the change came from the menu
		// or from code.
		setCheckBoxSelected(_statusLineAction, visible);
	}

	public void setTreesVisible(boolean visible)
	{
		_tabbedPane.setVisible(visible);
		// When the trees come back, the divider returns to its preferred place, which gives the
		// tabs space again.
		if (visible)
			_horizontalSplitPane.resetToPreferredSizes();
		setCheckBoxSelected(_treesAction, visible);
	}

	public void setMessagesVisible(boolean visible)
	{
		_messagesArea.setVisible(visible);
		// The same applies to the vertical split when the messages area is shown again.
		if (visible)
			_verticalSplitPane.resetToPreferredSizes();
		setCheckBoxSelected(_messagesAction, visible);
	}

	public void statusLineAction()
	{
		// Each toggle flips the current visibility, so one menu item both shows and hides its
		// part.
		setStatusVisible(!_statusPanel.isVisible());
	}

	public void treesAction()
	{
		setTreesVisible(!_tabbedPane.isVisible());
	}

	public void messagesAction()
	{
		setMessagesVisible(!_messagesArea.isVisible());
	}

	// ------------------------------------------------------------------ project

	public Project getCurrentProject()
	{
		return Project.getCurrentProject();
	}

	/**
	 * Makes the project the current one.
	 */
	public void setProject(Project project)
	{
		// The current project is set first, because updateTitle and the layout restore below read
		// it back through getCurrentProject.
		Project.setCurrentProject(project);
		// Null counts as no project, the same as Project's "no project".
		boolean hasProject = project != null && !project.isNoProject();
		BrowserAction.setHasProject(hasProject);
		// Layouts are loaded for every project passed, including the empty one, so the layout list
		// is cleared when a project closes.
		_layoutManager.loadLayoutList(project);
		// Only a real project with a file is added to the reopen menu, keyed by its absolute path.
		if (hasProject && project.getProjectFile() != null)
			addReloadProjectMenu(project.getName(), project.getProjectFile().getAbsolutePath());
		updateTitle();
		// With Restore layout on, the project opens with its most recent layout.
		List<String> layouts = hasProject ? project.getLayoutList() : null;
		if (layouts != null && !layouts.isEmpty() && generalOptions().getBoolean(GeneralOptionsPanel.RESTORE_LAYOUT_PROP, true))
			restoreLayoutAction(layouts.get(0));
		// A project locked by another user opens read-only, and the user is told by whom.
		if (hasProject && project.isReadOnly())
			new LockFailedMsg(this, project, Browser.getBrowser().getProjectLabel());
	}

	public void newProjectAction()
	{
		newProjectAction(null);
	}

	/**
	 * Asks for the name, description and folder of a new project, and creates it there.
	 */
	public void newProjectAction(String initialPath)
	{
		NewProjectPanel panel = new NewProjectPanel();
		// A given start folder is put into the panel before it is shown; null keeps the panel's
		// own default.
		if (initialPath != null)
			panel.setDirectory(initialPath);
		String title = BrowserI18n.getI18n("BrowserFrame.NewProjectTitle").format(Browser.getBrowser().getProjectLabel());
		int answer = JOptionPane.showConfirmDialog(this, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Anything but OK, including closing the dialog, creates nothing.
		if (answer != JOptionPane.OK_OPTION)
			return;
		String name = panel.getSelectedName();
		String folder = panel.getSelectedPath();
		// A blank name or folder stops here; when both are blank, the missing-name message is the
		// one shown.
		if (name == null || name.trim().length() == 0 || folder == null || folder.trim().length() == 0)
		{
			JOptionPane.showMessageDialog(this, ProjectMessages.getString(name == null || name.trim().length() == 0
				? ProjectMessages.NEW_PROJECT_MISSING_NAME : ProjectMessages.NEW_PROJECT_MISSING_FILE),
				title, JOptionPane.WARNING_MESSAGE);
			return;
		}
		String extension = ProjectI18n.getI18n("Project.ProjectExtension").getText();
		// With folder " /p " and name " Dam ", the project file becomes /p/Dam.<extension>, with
		// the extension taken from the project resources.
		File dir = new File(folder.trim());
		// A missing folder is created together with its parents; if creating it fails, a red
		// status message is shown and nothing else happens.
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			showErrorStatusMessage(BrowserI18n.getI18n("BrowserFrame.FolderFailed").format(dir.getPath()));
			return;
		}
		OverwriteConfirmingFileChooser chooser = new OverwriteConfirmingFileChooser(this, dir.getPath());
		File projectFile = new File(dir, name.trim() + "." + extension);
		// An existing project file is not replaced silently: the chooser asks to confirm it or to
		// pick another name, and cancelling stops everything.
		if (projectFile.exists())
		{
			chooser.setSelectedFile(projectFile);
			if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return;
			projectFile = chooser.getSelectedFile();
		}
		// The open project is closed only after every question has been answered; if the user
		// cancels the close, no project is created.
		if (!closeProjectAction())
			return;
		RmaFile file = FileManagerImpl.getFileManager().getFile(projectFile.getAbsolutePath());
		try
		{
			ProjectOpeningFactory factory = projectFactory();
			factory.setUnitSystem(panel.getSelectedUnitSystem());
			factory.createProject(name.trim(), panel.getSelectedDescription(),
				0, panel.getCoordinateReferenceSystem(), file);
		}
		catch (IllegalStateException e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), title, JOptionPane.WARNING_MESSAGE);
		}
	}

	public void openProjectAction()
	{
		// The last folder used is kept in the "NewProject" preferences node, so the chooser starts
		// where the previous open left off.
		JFileChooser chooser = getFileChooser(_preferences.getNode("NewProject").get("LastDirectory", null));
		chooser.setDialogTitle(BrowserI18n.getI18n("BrowserFrame.OpenProjectTitle").format(Browser.getBrowser().getProjectLabel()));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		_preferences.getNode("NewProject").put("LastDirectory", file.getParent());
		// Opens at once rather than being queued (see projectOpen).
		projectOpen(file.getAbsolutePath(), true);
	}

	/**
	 * Shows an Excel workbook that the user picks, a tab a sheet.
	 */
	public void excelDialogAction()
	{
		// With no project open, the project directory is null and the chooser starts in the user's
		// default directory.
		RmaFile f = askUserForFile("Excel File", null, projectDirectory());
		if (f == null)
			return;
		ExcelDialog dialog = new ExcelDialog(this, false, f.getPath());
		// a file that could not be loaded leaves the dialog untitled; only its message shows
		if (dialog.getTitle().length() > 0)
			dialog.setVisible(true);
		else
			dialog.dispose();
	}

	/**
	 * Shows a comma- or tab-delimited file that the user picks as a table.
	 */
	public void delimitedFileAction()
	{
		RmaFile f = askUserForFile("Delimited File", null, projectDirectory());
		if (f != null)
		{
			// Commas and tabs are both treated as field separators.
			DelimitedFileViewer viewer = new DelimitedFileViewer(f.getPath(), ",\t", 0, 1, true, false, 40);
			viewer.setTitle(f.getName());
			viewer.setLocationRelativeTo(this);
			// a file that could not be loaded gives no table; only its message shows
			if (viewer.getContentPane().getComponentCount() > 0)
				viewer.setVisible(true);
		}
	}

	private String projectDirectory()
	{
		Project project = getCurrentProject();
		// Null when no real project is open.
		return project != null && !project.isNoProject() ? project.getProjectDirectory() : null;
	}

	public void scriptEditorAction()
	{
		new ScriptEditor(this).setVisible(true);
	}

	public void scriptsWindowAction()
	{
		new ScriptsWindow().setVisible(true);
	}

	public void consoleAction()
	{
		Browser.getBrowser().getConsole().getConsoleWindow().setVisible(true);
	}

	/**
	 * Opens the memory monitor window; the window shows itself when it is made.
	 */
	public void memoryMonitorAction()
	{
		// The first call creates the window, which shows itself; later calls only show it again.
		if (_memoryMonitorWindow == null)
			_memoryMonitorWindow = new MemoryMonitorWindow();
		else
			_memoryMonitorWindow.setVisible(true);
	}

	public void dssPlottingAction()
	{
		new DSSPlottingDialog(this).setVisible(true);
	}

	/**
	 * Saves a record that the user picks from a data file under another name or file.
	 */
	public void dssSaveAsAction()
	{
		JFileChooser chooser = getFileChooser(projectDirectory());
		// Cancelling or choosing nothing ends the action.
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
			return;
		String file = chooser.getSelectedFile().getAbsolutePath();
		Vector<String> paths = IoServices.getDssFileManager().searchDSSPaths(new DSSIdentifier(file, ""), "");
		// A file with no record paths gives a red status message rather than an empty choice list.
		if (paths.isEmpty())
		{
			showErrorStatusMessage(BrowserI18n.getI18n("BrowserFrame.NoRecords").format(file));
			return;
		}
		// The first path is preselected; closing the dialog returns null and ends the action.
		Object path = JOptionPane.showInputDialog(this, BrowserI18n.getI18n("BrowserFrame.RecordLabel").getText(),
			getDefaultTitle(), JOptionPane.QUESTION_MESSAGE, null, paths.toArray(), paths.get(0));
		if (path == null)
			return;
		// The chosen record is read from the file and handed to DssSaveAsDialog.
		DataContainer dc = IoServices.getDssFileManager().readDataContainer(new DSSIdentifier(file, path.toString()));
		new DssSaveAsDialog(this, dc).setVisible(true);
	}

	public void classLocationAction()
	{
		new ClassLocationDialog(this).setVisible(true);
	}

	public void unitsTzInfoAction()
	{
		new UnitsTzInfoDialog(this).setVisible(true);
	}

	public void projectSelectorAction()
	{
		new ProjectSelector(this).setVisible(true);
	}

	/**
	 * Opens the project file.
	 */
	public void projectOpen(String path)
	{
		projectOpen(path, false);
	}

	/**
	 * Opens the project file; now opens it before returning, where a visible frame would queue
	 * the open, so that the start-up screen's Browse finds the project open.
	 */
	private void projectOpen(String path, boolean now)
	{
		if (path == null)
			return;
		// The path is resolved through the file manager; a file that does not exist is reported
		// both in the status line and in the messages area.
		RmaFile file = FileManagerImpl.getFileManager().getFile(path);
		if (!file.exists())
		{
			showErrorStatusMessage(BrowserI18n.getI18n("BrowserFrame.NoSuchProject").format(path));
			addMessage(BrowserI18n.getI18n("BrowserFrame.NoSuchProject").format(path));
			return;
		}
		OpenProjectTask task = new OpenProjectTask(this, projectFactory(), file);
		if (now)
			new OpenProjectCompletionTask(task).run();
		else
			task.run();
	}

	/**
	 * The project factory that the application registered for its project label, or the plain one.
	 */
	private ProjectOpeningFactory projectFactory()
	{
		// Looks up the factory registered under the project label; anything that is not a
		// ProjectOpeningFactory, including null, falls back to a new plain ProjectOpeningFactory.
		Object factory = NewObjectFactoryList.getFactoryFor(Browser.getBrowser().getProjectLabel());
		return factory instanceof ProjectOpeningFactory ? (ProjectOpeningFactory) factory : new ProjectOpeningFactory();
	}

	public void importManagersAction()
	{
		new ImportManagerDlg(this).setVisible(true);
	}

	public void newObjectAction()
	{
		new NewObjectDialog(this);
	}

	public void openObjectAction()
	{
		new OpenObjectDialog(this);
	}

	/**
	 * Copies the project and its files into a new folder under a new name, and opens the copy.
	 */
	public void saveProjectAsAction()
	{
		Project project = getCurrentProject();
		// Without a real project there is nothing to copy.
		if (project == null || project.isNoProject())
			return;
		NewProjectPanel panel = new NewProjectPanel();
		String title = BrowserI18n.getI18n("BrowserFrame.saveProjectAsAction").getText();
		if (JOptionPane.showConfirmDialog(this, panel, title, JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		ProjectOpeningFactory factory = projectFactory();
		try
		{
			// validPanel throws IllegalStateException with a message for bad input; the warning is
			// shown and no project is made.
			factory.validPanel(panel);
		}
		catch (IllegalStateException e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), title, JOptionPane.WARNING_MESSAGE);
			return;
		}
		// The copy is created from the panel's trimmed name, description and project file, and
		// then filled by the save-as command for the pair.
		Project saveAs = factory.createProject(panel.getSelectedName().trim(), panel.getSelectedDescription(),
			NewProjectFactory.getProjectFile(panel));
		SaveProjectAsFactory.getCommand(project, saveAs).saveProjectAs(project, saveAs);
	}

	public void saveProjectAction()
	{
		Project project = getCurrentProject();
		if (project == null || project.isNoProject())
			return;
		// Success is reported in black and failure in red in the status line; no dialog appears.
		if (project.saveProject())
			showStatusMessage(BrowserI18n.getI18n("BrowserFrame.ProjectSaved").format(project.getName()));
		else
			showErrorStatusMessage(BrowserI18n.getI18n("BrowserFrame.ProjectSaveFailed").format(project.getName()));
	}

	public boolean closeProjectAction()
	{
		return closeProjectAction(getCurrentProject());
	}

	/**
	 * Closes the project, asking first to save its changes when the General options say to ask;
	 * false when the user cancels or the asked-for save fails.
	 */
	public boolean closeProjectAction(Project project)
	{
		// Having no project counts as closed, so callers such as newProjectAction go on.
		if (project == null || project.isNoProject())
			return true;
		// The save question appears only for a modified project and only when the General option
		// to ask is on, which it is by default.
		if (project.isModified() && generalOptions().getBoolean(GeneralOptionsPanel.ASK_TO_SAVE_PROJECT_PROP, true))
		{
			int answer = JOptionPane.showConfirmDialog(this,
				BrowserI18n.getI18n("BrowserFrame.SaveProjectQuestion").format(project.getName()),
				getDefaultTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
			// Cancel or closing the dialog keeps the project open; No falls through and closes
			// without saving.
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
				return false;
			// A failed save aborts the close, so no changes are lost behind a closed project.
			if (answer == JOptionPane.YES_OPTION && !project.saveProject())
			{
				showErrorStatusMessage(BrowserI18n.getI18n("BrowserFrame.ProjectSaveFailed").format(project.getName()));
				return false;
			}
		}
		// The managers get their own chance to be saved, and cancelling that dialog also keeps the
		// project open.
		if (new SaveManagersDialog(this, project).isCanceled())
			return false;
		// Every internal window is disposed, map windows and editors alike, before the empty
		// project replaces the current one.
		JInternalFrame[] frames = _desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
			frames[i].dispose();
		setProject(Project.getNoProject());
		// No map windows remain, so actions that need one become disabled.
		BrowserAction.setHasMapWindow(false);
		return true;
	}

	/**
	 * Asks whether to save the modified project, when the General options say to ask; true when
	 * the user wants it saved.
	 */
	public boolean askUserToSaveProject()
	{
		Project project = getCurrentProject();
		// Returns false without asking when there is nothing to save or when the General options
		// say not to ask.
		if (project == null || project.isNoProject() || !project.isModified()
			|| !generalOptions().getBoolean(GeneralOptionsPanel.ASK_TO_SAVE_PROJECT_PROP, true))
			return false;
		return JOptionPane.showConfirmDialog(this,
			BrowserI18n.getI18n("BrowserFrame.SaveProjectQuestion").format(project.getName()),
			getDefaultTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public void projectPropertiesAction()
	{
		Project project = getCurrentProject();
		if (project == null || project.isNoProject())
			return;
		// the dialog is modal and shows itself
		new ProjectPropertiesDialog(this, project);
	}

	public boolean canLockProject()
	{
		return !getCurrentProject().isReadOnly();
	}

	public boolean canLockManager(ManagerProxy proxy)
	{
		// A manager can be locked only when the project is writable, the proxy is present and it
		// is not frozen.
		return canLockProject() && proxy != null && !proxy.isFrozen();
	}

	/**
	 * The settings of the General options page.
	 */
	Preferences generalOptions()
	{
		return _preferences.getNode(GeneralOptionsPanel.GENERAL_OPTIONS_NODE_NAME);
	}

	/**
	 * Whether lockProject took the project lock, which unlockProject then releases; the lock
	 * taken when the project opened stays until it closes.
	 */
	private boolean _projectLockTaken;

	public boolean lockProject()
	{
		Project project = getCurrentProject();
		// A read-only project cannot be locked here.
		if (project.isReadOnly())
			return false;
		// An existing lock returns true without setting _projectLockTaken, so unlockProject leaves
		// that lock alone.
		if (project.isLocked())
			return true;
		// Only a lock taken by this call is recorded; lockFile's result is both stored and
		// returned.
		_projectLockTaken = project.lockFile();
		return _projectLockTaken;
	}

	/**
	 * The project's lock changed: the title shows whether it is read only.
	 */
	public void updateProjectLockedState(Project project)
	{
		updateTitle();
	}

	/**
	 * Takes the map out of the project.
	 */
	public void removeMap(MapIdentifier mapIdentifier, Project project)
	{
		project.removeMap(mapIdentifier);
	}

	public void unlockProject()
	{
		// Releases only the lock that lockProject took, and clears the flag in every case.
		if (_projectLockTaken)
			getCurrentProject().unlockFile();
		_projectLockTaken = false;
	}

	public void managerInfoAction()
	{
		ManagerInfoDialog dialog = new ManagerInfoDialog(this, getCurrentProject());
		dialog.setVisible(true);
	}

	/**
	 * Shows or hides the menu named "System".
	 */
	public void systemMenuAction()
	{
		JMenuBar menuBar = getJMenuBar();
		// A missing menu bar is skipped; every menu whose component name is "System" is toggled.
		for (int i = 0; menuBar != null && i < menuBar.getMenuCount(); i++)
		{
			JMenu menu = menuBar.getMenu(i);
			if (menu != null && "System".equals(menu.getName()))
			{
				menu.setVisible(!menu.isVisible());
				// The menu bar is revalidated so the shown or hidden menu changes the bar's layout
				// at once.
				menuBar.revalidate();
			}
		}
	}

	public void optionsAction()
	{
		// The dialog shows itself, modal, while it is built.
		new com.ixnebex.ui.OptionsDialog(this);
	}

	/**
	 * Registers the pages of the Options dialog, in the order of their tabs.
	 */
	protected void addOptionsPages()
	{
		// Tabs appear in registration order, so General comes first.
		OptionsPageFactory.addPropertyPageFactory(new GeneralOptionsPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new AnimationOptionsPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new ComputeMessageColorPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new DebugPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new DefaultMapPanelPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new PluginPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new FileInfoPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new SystemPropertiesPageFactory());
		OptionsPageFactory.addPropertyPageFactory(new ThreadPropertyPanelFactory());
		OptionsPageFactory.addPropertyPageFactory(new ProjectLibraryPageFactory());
		// The project properties dialog gets the extents page, and the map properties dialog gets
		// its own DefaultMapPanelPageFactory instance, separate from the one on the Options pages.
		ProjectPropertiesPageFactory.addPropertyPageFactory(new ProjectExtentsPanelPageFactory());
		MapPropertiesPageFactory.addPropertyPageFactory(new DefaultMapPanelPageFactory());
	}

	/**
	 * Saves the desktop's windows as a layout under the name the user gives.
	 */
	public void saveLayoutAction()
	{
		NameLayoutDialog dialog = new NameLayoutDialog(this, _layoutManager.getLayoutDirectory());
		String name = dialog.getLayoutName();
		// A null name means the dialog was cancelled.
		if (name != null)
			_layoutManager.createLayout(name);
	}

	public void layoutManagerAction()
	{
		new LayoutManagerEditor(this).setVisible(true);
	}

	public void windowSelectorAction()
	{
		new WindowSelector(this);
	}

	public void customizeGuiAction()
	{
		new CustomizeGuiEditor(this);
	}

	public void configurationManagerAction()
	{
		new ConfigurationManagerEditor(this).setVisible(true);
	}

	public void undoAction()
	{
		new UndoMarkerCommand();
	}

	public void redoAction()
	{
		new RedoMarkerCommand();
	}

	public void aboutAction()
	{
		SplashInformation info = Browser.getBrowser().getSplashInformation();
		new AboutDialog(this, Browser.getBrowser().getSplashPanel(info));
	}

	// ------------------------------------------------------------------ managers

	public void displayManager(Manager manager)
	{
		ProjectTree tree = getProjectTree();
		// Only nodes that are EditorNodes open an editor; a manager with no such node in the tree
		// is ignored.
		MutableTreeNode node = tree == null ? null : tree.getNodeForManager(manager);
		if (node instanceof EditorNode)
			tree.openEditor((EditorNode) node);
	}

	/**
	 * Asks the factory's panel and makes the new manager; null when cancelled.
	 */
	public Manager createNewManager(NewObjectFactory factory)
	{
		JComponent panel = factory.createNewObjectPanel();
		// The same panel is shown again after a validation failure, so the user's entries stay in
		// place; cancelling at any point returns null.
		while (JOptionPane.showConfirmDialog(this, panel, factory.toString(),
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
		{
			try
			{
				factory.validPanel(panel);
				Object created = factory.createObject(panel);
				// An object that is not a Manager gives null, just as cancelling does.
				return created instanceof Manager ? (Manager) created : null;
			}
			catch (IllegalStateException e)
			{
				JOptionPane.showMessageDialog(this, e.getMessage(), factory.toString(), JOptionPane.WARNING_MESSAGE);
			}
		}
		return null;
	}

	public boolean deleteManager(Manager manager, String objType)
	{
		int answer = JOptionPane.showConfirmDialog(this,
			BrowserI18n.getI18n("BrowserFrame.DeleteQuestion").format(objType, manager.getName()),
			getDefaultTitle(), JOptionPane.YES_NO_OPTION);
		// Declining the question returns false and deletes nothing.
		if (answer != JOptionPane.YES_OPTION)
			return false;
		return DeleteManagerFactory.deleteManager(manager);
	}

	public void removeManagerFromProject(Manager manager, String objType)
	{
		int answer = JOptionPane.showConfirmDialog(this,
			BrowserI18n.getI18n("BrowserFrame.RemoveQuestion").format(objType, manager.getName()),
			getDefaultTitle(), JOptionPane.YES_NO_OPTION);
		if (answer != JOptionPane.YES_OPTION)
			return;
		// The manager is taken off all map windows before it leaves the project.
		removeManagerFromAllMaps(manager);
		getCurrentProject().removeManager(manager);
	}

	public void renameManager(Manager manager, String objType)
	{
		RenameDlg dialog = new RenameDlg(this, manager, objType);
		dialog.setVisible(true);
	}

	public void saveManagerAs(Manager manager, String objType)
	{
		SaveAsDialog dialog = new SaveAsDialog(this, manager, objType);
		dialog.setVisible(true);
		if (dialog.isCanceled())
			return;
		RmaFile file = dialog.getSaveAsFile();
		// Without a file from the dialog, the new file goes into the manager's current folder
		// under the new name with the old file's extension.
		if (file == null)
			file = FileManagerImpl.getFileManager().getFile(getCurrentProject().getManagerFileName(manager.getFile().getParent(),
				dialog.getSaveAsName(), RMAIO.getFileExtension(manager.getFile().getPath())));
		// The save-as runs as a command through the command manager rather than directly.
		CommandManager.getInstance().invokeCommand(new SaveManagerAsCommand(manager, dialog.getSaveAsName(),
			dialog.getSaveAsDescription(), file));
	}

	public void computeAction()
	{
		DefaultMutableTreeNode node = getSelectedTreeNode();
		// Only a selected manager node whose manager is Computable is computed; any other
		// selection does nothing.
		if (node instanceof ManagerNode)
		{
			Manager manager = ((ManagerNode) node).getManager();
			if (manager instanceof Computable)
				computeRunAction((Computable) manager);
		}
	}

	public void computeRunAction(Computable computable)
	{
		ComputeProgressDialog dialog = new ComputeProgressDialog(this, computable);
		dialog.setVisible(true);
	}

	// ------------------------------------------------------------------ maps and the desktop

	public List getMapSchematicList()
	{
		List<MapSchematic> list = new ArrayList<MapSchematic>();
		// Gathers only the internal frames that are MapSchematic, in the desktop's order.
		JInternalFrame[] frames = _desktop.getAllFrames();
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] instanceof MapSchematic)
				list.add((MapSchematic) frames[i]);
		}
		return list;
	}

	/**
	 * The selected map window of the desktop, or null.
	 */
	/**
	 * The module that map glyphs hand their popups and double clicks to: the active map window.
	 */
	public Object getCurrentModule()
	{
		return getActiveMapWindow();
	}

	public MapSchematic getActiveMapWindow()
	{
		// Null when no frame is selected or when the selected frame is not a map window.
		JInternalFrame frame = _desktop.getSelectedFrame();
		if (frame instanceof MapSchematic)
			return (MapSchematic) frame;
		return null;
	}

	public MapPanel getMapPanel()
	{
		MapSchematic map = getActiveMapWindow();
		return map == null ? null : map.getMapPanel();
	}

	public List getMapSchematicsContainingManager(Manager manager)
	{
		List<MapSchematic> list = new ArrayList<MapSchematic>();
		// Managers that cannot be drawn on a map give an empty list, never null.
		if (!(manager instanceof MapObjectInterface))
			return list;
		List maps = getMapSchematicList();
		for (int i = 0; i < maps.size(); i++)
		{
			MapSchematic map = (MapSchematic) maps.get(i);
			if (map.containsMapObject((MapObjectInterface) manager))
				list.add(map);
		}
		return list;
	}

	public void removeManagerFromAllMaps(Manager manager)
	{
		new ManagerMapRemover().removeManager(manager);
	}

	public MapSchematic createMapSchematic(String title)
	{
		return createMapSchematic(title, true);
	}

	/**
	 * Makes a map window on the desktop.
	 */
	public MapSchematic createMapSchematic(String title, boolean select)
	{
		// An untitled window is numbered by the current count; with two map windows open, the new
		// one is number 3.
		if (title == null)
			title = BrowserI18n.getI18n("BrowserFrame.MapWindowTitle").format(Integer.valueOf(getMapSchematicList().size() + 1));
		MapSchematic map = new MapSchematic(title);
		_desktop.add(map);
		map.setVisible(true);
		// A window made with select false is added and shown but not activated.
		if (select)
			map.activate();
		// A map window now exists, so actions that need one become enabled.
		BrowserAction.setHasMapWindow(true);
		return map;
	}

	public void newMapWindowAction()
	{
		createMapSchematic(null);
	}

	public void addMaps(MapFileSet mapFileSet)
	{
		// A null or empty set adds nothing.
		if (mapFileSet == null || mapFileSet.size() == 0)
			return;
		File[] files = mapFileSet.getSelectedMapFiles();
		// Each file gets its own MapAddCommand in the current project, and the set decides whether
		// maps are copied in.
		for (int i = 0; i < files.length; i++)
			new MapAddCommand(getCurrentProject(), files[i], mapFileSet.shouldCopyMaps());
	}

	public void addMapAction()
	{
		JFileChooser chooser = getFileChooser(null);
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		int copy = JOptionPane.showConfirmDialog(this, BrowserI18n.getI18n("BrowserFrame.CopyMapsQuestion").getText(),
			getDefaultTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
		// Yes copies the maps, No adds them without copying, and Cancel or closing the dialog adds
		// nothing.
		if (copy == JOptionPane.YES_OPTION || copy == JOptionPane.NO_OPTION)
			addMaps(new MapFileSet(chooser.getSelectedFiles(), copy == JOptionPane.YES_OPTION));
	}

	public void mapPropertiesAction()
	{
		new MapPropertiesDialog(this, getCurrentProject());
	}

	/**
	 * Takes the map of the selected map node off every map window showing it.
	 */
	public void removeMapAction()
	{
		DefaultMutableTreeNode node = getSelectedTreeNode();
		// Any other kind of selected node is ignored.
		if (node instanceof MapNode)
			removeMapFromWindows(((MapNode) node).getMap());
	}

	/**
	 * Removes the maps of all selected map nodes from the project and its map windows.
	 */
	public void removeMapsFromProjectAction()
	{
		ProjectTree tree = getProjectTree();
		List nodes = tree == null ? null : tree.getSelectedNodes();
		List<MapIdentifier> ids = new ArrayList<MapIdentifier>();
		// Only map nodes among the selected nodes are gathered; a null list from the tree counts
		// as none.
		for (int i = 0; nodes != null && i < nodes.size(); i++)
		{
			if (nodes.get(i) instanceof MapNode)
				ids.add(((MapNode) nodes.get(i)).getMap().getMapIdentifier());
		}
		// All the maps go into one RemoveMapsCommand; with none selected, no command is issued.
		if (!ids.isEmpty())
			Command.cmdManager.invokeCommand(new RemoveMapsCommand(ids.toArray(new MapIdentifier[0]), getCurrentProject()));
	}

	private void removeMapFromWindows(MapObjectInterface map)
	{
		List maps = getMapSchematicList();
		for (int i = 0; i < maps.size(); i++)
		{
			MapSchematic window = (MapSchematic) maps.get(i);
			// Only windows that actually show the map are changed.
			if (window.containsMapObject(map))
				window.removeMap(map);
		}
	}

	/**
	 * Asks on which map windows to show a manager; a new window when the user picks one.
	 * Null when cancelled.
	 */
	public MapSchematic[] displaySelectMapDialog()
	{
		SelectMapDialog dialog = new SelectMapDialog(this);
		dialog.fillForm();
		if (dialog.isCanceled())
			return null;
		// Choosing a new map window creates and activates it, and returns it as the only element.
		if (dialog.isNewMapSelected())
			return new MapSchematic[] { createMapSchematic(null) };
		return dialog.getSelectedMapSchematic();
	}

	/**
	 * Asks from which map windows to remove a manager; null when cancelled.
	 */
	public MapSchematic[] removeSelectMapDialog()
	{
		RemoveMapItemDialog dialog = new RemoveMapItemDialog(this);
		if (dialog.isCanceled())
			return null;
		return dialog.getSelectedMapSchematic();
	}

	public void mapWindowProperties()
	{
		MapSchematic map = getActiveMapWindow();
		if (map == null)
			return;
		// The dialog is editable only when the project is not read-only.
		MapSchematicDialog dialog = new MapSchematicDialog(this, true, map, !getCurrentProject().isReadOnly());
		dialog.setVisible(true);
	}

	public void addMapWindowActivatedListener(MapWindowActivatedListener listener)
	{
		if (listener != null && !_mapWindowListeners.contains(listener))
			_mapWindowListeners.add(listener);
	}

	public void removeMapWindowActivatedListener(MapWindowActivatedListener listener)
	{
		_mapWindowListeners.remove(listener);
	}

	/**
	 * A map window was activated, closed or changed: the project tree marks its nodes and the
	 * listeners hear of it.
	 */
	public void updateActiveNodes(Container window)
	{
		// Containers that are not MapWindows are ignored.
		if (!(window instanceof MapWindow))
			return;
		MapWindow mapWindow = (MapWindow) window;
		ProjectTree tree = getProjectTree();
		if (tree != null)
			tree.updateActiveNodes(mapWindow);
		// Iterates over a copy, so a listener can add or remove listeners while it is being
		// notified without breaking the loop.
		List<MapWindowActivatedListener> listeners = new ArrayList<MapWindowActivatedListener>(_mapWindowListeners);
		for (int i = 0; i < listeners.size(); i++)
			listeners.get(i).mapWindowActivated(mapWindow);
		// The map-window flag is worked out again from the desktop, so closing the last map window
		// disables the actions that need one.
		BrowserAction.setHasMapWindow(!getMapSchematicList().isEmpty());
	}

	public void addEditorToDesktop(DataEditor editor, int layer)
	{
		// The location is captured before the editor joins the desktop, because the desktop can
		// cascade new frames and move it.
		java.awt.Point location = editor.getLocation();
		// An editor with no size yet is packed to its preferred size so it does not appear with
		// zero size.
		if (editor.getWidth() == 0 || editor.getHeight() == 0)
			editor.pack();
		// The layer is passed as an Integer, as JLayeredPane expects; openFile uses
		// JLayeredPane.DEFAULT_LAYER.
		_desktop.add(editor, Integer.valueOf(layer));
		// A window of a layout being restored keeps its saved place rather than the cascade's.
		if (_loadingState)
			editor.setLocation(location);
		editor.setVisible(true);
		try
		{
			editor.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e)
		{
			// the editor stays unselected
		}
	}

	public void closeWindowAction()
	{
		JInternalFrame frame = _desktop.getSelectedFrame();
		// doDefaultCloseAction follows the frame's own close setting and listeners, so an editor
		// can still refuse to close.
		if (frame != null)
			frame.doDefaultCloseAction();
	}

	public void minimizeWindowAction()
	{
		JInternalFrame frame = _desktop.getSelectedFrame();
		// Only frames that allow it are iconified or maximized, through the desktop manager so its
		// listeners see the change.
		if (frame != null && frame.isIconifiable())
			_desktop.getDesktopManager().iconifyFrame(frame);
	}

	public void maximizeWindowAction()
	{
		JInternalFrame frame = _desktop.getSelectedFrame();
		if (frame != null && frame.isMaximizable())
			_desktop.getDesktopManager().maximizeFrame(frame);
	}

	public void expandTrees()
	{
		ProjectTree tree = getProjectTree();
		if (tree != null)
			tree.expandAll();
	}

	// ------------------------------------------------------------------ window layouts

	/**
	 * Writes the selected tab and the desktop's editors into the element.
	 */
	public void saveState(Element root)
	{
		// The selected tab index is stored so loadState can select it again.
		root.setAttribute("selectedTabIndex", String.valueOf(_tabbedPane.getSelectedIndex()));
		JInternalFrame[] frames = _desktop.getAllFrames();
		int count = 0;
		// Frames are visited from last to first; only DataEditors that want to be saved are
		// written, as ChildWindow0, ChildWindow1 and so on, with no gaps.
		for (int i = frames.length - 1; i >= 0; i--)
		{
			if (frames[i] instanceof DataEditor && ((DataEditor) frames[i]).shouldSaveLayout())
			{
				Element child = new Element("ChildWindow" + count);
				((DataEditor) frames[i]).saveState(child);
				root.addContent(child);
				count++;
			}
		}
		// With three frames where the middle one opts out, two children are written and childCount
		// is "2".
		root.setAttribute("childCount", String.valueOf(count));
	}

	/**
	 * Reopens the editors of a saved layout and selects its tab.
	 */
	public void loadState(Document document)
	{
		Element root = document.getRootElement();
		int count = 0;
		try
		{
			// A missing childCount counts as "0", and text that is not a number also gives 0.
			count = Integer.parseInt(root.getAttributeValue("childCount", "0"));
		}
		catch (NumberFormatException e)
		{
			count = 0;
		}
		// Turns on the wait cursor and the loading flag before any editor is added.
		setLoadingState(this, true);
		// invokeLater runs tasks in order, so the tab is selected before the editors are loaded.
		EventQueue.invokeLater(new BrowserFrameTabSelector(this, root));
		EventQueue.invokeLater(new BrowserFrameStateLoader(this, count, root));
	}

	public DataEditor createChildWindow(Element element) throws Exception
	{
		// An element without a class attribute gives null instead of an editor.
		if (element == null || element.getAttributeValue("class") == null)
			return null;
		// The class must be a DataEditor with a no-argument constructor; lookup and construction
		// errors, and a ClassCastException for another type, reach the caller.
		Class<?> cl = Class.forName(element.getAttributeValue("class"));
		DataEditor editor = (DataEditor) cl.getDeclaredConstructor().newInstance();
		editor.loadState(element);
		return editor;
	}

	static void setLoadingState(BrowserFrame frame, boolean loading)
	{
		frame._loadingState = loading;
		// Only turning loading on changes the cursor; loadingStateComplete puts the default cursor
		// back.
		if (loading)
			frame.setWaitCursor();
	}

	public void loadingStateComplete()
	{
		setDefaultCursor();
	}

	/**
	 * The project keeps the paths of its saved layouts, most recent first.
	 */
	public void layoutCreated(String layoutPath)
	{
		// These layout callbacks pass each change on to the current project, which keeps the list
		// setProject restores from.
		getCurrentProject().addLayout(layoutPath);
	}

	public void layoutDeleted(String layoutPath)
	{
		getCurrentProject().layoutDeleted(layoutPath);
	}

	public void layoutRenamed(String oldPath, String newPath)
	{
		getCurrentProject().layoutRenamed(oldPath, newPath);
	}

	public boolean restoreLayoutAction(String filename)
	{
		// A bare layout name is found in the project's layouts folder.
		Layout layout = _layoutManager.getLayout(filename);
		// False when no layout is found under that name or when restoring it fails.
		return layout != null && layout.restoreLayout();
	}

	// ------------------------------------------------------------------ files

	/**
	 * Asks for a file, starting in the first folder given; null when cancelled.
	 */
	public RmaFile askUserForFile(String title, String startDir, String projectDir)
	{
		// The first folder given wins; if it is null the project folder is used, and if both are
		// null the chooser starts in the user's default directory.
		JFileChooser chooser = getFileChooser(startDir != null ? startDir : projectDir);
		chooser.setDialogTitle(title);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
			return null;
		return FileManagerImpl.getFileManager().getFile(chooser.getSelectedFile().getAbsolutePath());
	}

	/**
	 * Shows a text file in an editor on the desktop.
	 */
	public void openFile(RmaFile file, boolean editable)
	{
		TextEditor editor = new TextEditor();
		editor.setFile(file);
		editor.setEditable(editable);
		// The file is loaded before the editor joins the desktop, so it appears already filled.
		editor.load();
		addEditorToDesktop(editor, JLayeredPane.DEFAULT_LAYER.intValue());
	}

	/**
	 * Opens a DSS file (chosen when none is given) with the program the system has for it.
	 */
	public void dssvueAction(String filename)
	{
		File file = null;
		if (filename != null)
		{
			file = new File(filename);
		}
		else
		{
			// With no name given, the chooser starts in the project directory; cancelling leaves
			// file null and nothing opens.
			JFileChooser chooser = getFileChooser(getCurrentProject().getProjectDirectory());
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
				file = chooser.getSelectedFile();
		}
		if (file == null)
			return;
		try
		{
			// The system's own program for the file type opens it; any failure, including an
			// unsupported platform, shows a red status message.
			java.awt.Desktop.getDesktop().open(file);
		}
		catch (Exception e)
		{
			showErrorStatusMessage(BrowserI18n.getI18n("BrowserFrame.OpenFileFailed").format(file.getPath()));
		}
	}

	private StreamAlignmentContainer getSelectedStreamAlignment()
	{
		DefaultMutableTreeNode node = getSelectedTreeNode();
		// A stream alignment selected in the project tree comes first.
		if (node instanceof ManagerNode && ((ManagerNode) node).getManager() instanceof StreamAlignmentContainer)
			return (StreamAlignmentContainer) ((ManagerNode) node).getManager();
		// from the map's layer popup: the alignment drawn on the active map
		MapSchematic map = getActiveMapWindow();
		// Otherwise the alignment glyph on the active map is found by class name, and its map
		// object is used if it is a stream alignment.
		MapGlyph glyph = map == null ? null : map.getMapPanel().findGlyphOfClass(StreamAlignmentGlyph.class.getName());
		if (glyph != null && glyph.getMap() instanceof StreamAlignmentContainer)
			return (StreamAlignmentContainer) glyph.getMap();
		return null;
	}

	/**
	 * Reads a stream alignment file into the selected stream alignment and saves it.
	 */
	public void importStreamAlignmentAction()
	{
		StreamAlignmentContainer alignment = getSelectedStreamAlignment();
		if (alignment == null)
			return;
		JFileChooser chooser = getFileChooser(getCurrentProject().getProjectDirectory());
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
			return;
		// The alignment is pointed at the chosen file only long enough to read it; the original
		// file is put back before saving.
		RmaFile originalFile = alignment.getFile();
		// the file brings its streams; the alignment keeps its own name and description
		String name = alignment.getName();
		String description = alignment.getDescription();
		alignment.setFile(FileManagerImpl.getFileManager().getFile(chooser.getSelectedFile().getAbsolutePath()));
		alignment.readData();
		alignment.setName(name);
		alignment.setDescription(description);
		alignment.setModified(true);
		// Restoring the file before saveData writes the imported streams into the alignment's own
		// file, leaving the chosen file unchanged.
		alignment.setFile(originalFile);
		alignment.saveData();
		// Each map window showing the alignment is repainted so the new streams appear.
		for (Object map : getMapSchematicsContainingManager(alignment))
			((MapSchematic) map).paintMap();
		repaint();
	}

	/**
	 * Writes the selected stream alignment to a file the user names.
	 */
	public void exportStreamAlignmentAction()
	{
		StreamAlignmentContainer alignment = getSelectedStreamAlignment();
		if (alignment == null)
			return;
		JFileChooser chooser = getFileChooser(getCurrentProject().getProjectDirectory());
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
			return;
		// Writes a copy to the chosen file; the alignment keeps its own file.
		alignment.saveData(FileManagerImpl.getFileManager().getFile(chooser.getSelectedFile().getAbsolutePath()));
	}


	public JFileChooser getFileChooser(String path)
	{
		// A null path opens the chooser in the user's default directory.
		JFileChooser chooser = new JFileChooser(path);
		return chooser;
	}

	// ------------------------------------------------------------------ exit

	public void exitAction()
	{
		// The shutdown is queued on the event thread so the current menu event can finish first.
		EventQueue.invokeLater(new BrowserShutdownTask(this));
	}

	/**
	 * Keeps the window's place, size and the reopen list, and ends the program.
	 */
	public void shutdown()
	{
		// The flag is set first so code running during the shutdown can tell through
		// inShutdownThread.
		_inShutdownThread = true;
		// The window place, size and reopen list are written and flushed before the frame is
		// disposed.
		_preferences.saveMainWindow();
		_preferences.saveLastProjects();
		_preferences.flush();
		dispose();
		// The JVM exits only when the Browser allows it; otherwise the frame is simply disposed.
		if (Browser.canExitJVM())
			System.exit(0);
	}
}
