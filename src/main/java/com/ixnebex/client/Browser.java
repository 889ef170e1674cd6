package com.ixnebex.client;

import com.ixnebex.factories.LockingProjectLockFactory;
import com.ixnebex.factories.ProjectLockFactory;
import com.ixnebex.model.Project;
import com.ixnebex.ui.GeneralOptionsPanel;
import com.ixnebex.ui.StartupScreen;
import com.ixnebex.util.HelpTopic;
import com.ixnebex.util.I18n;

import hec.appInterface.AppDaddy;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.prefs.Preferences;

import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.python.util.PythonInterpreter;

/**
 * The application: one instance per program. It shows the splash, builds the main frame
 * (createFrame) on the startup thread, asks for the terms of use where the application has
 * them, shows the frame and opens the project named on the command line.
 * <p>
 * Command line: <code>[projectFile]</code> or <code>-script scriptFile [scriptArgs...]</code>.
 */
public abstract class Browser implements AppDaddy.App
{
	/**
	 * The single instance, set in the constructor. canExitJVM and the static getters depend on it.
	 */
	private static Browser _browser;

	BrowserFrame mainFrame;

	private final String[] _args;
	private boolean _initializing;
	private boolean _exceptionDialogShowing;
	private Console _console;

	protected Browser(String[] args)
	{
		// Null arguments count as none.
		_args = args == null ? new String[0] : args;
		_browser = this;
		AppDaddy.setApp(this);
		// Installed before the splash and startup, so errors from those reach the exception
		// dialog.
		Thread.setDefaultUncaughtExceptionHandler(new BrowserExceptionHandler(this));
		LookAndFeelHelper.setLookAndFeel();

		SplashInformation info = getSplashInformation();
		if (info != null)
		{
			try
			{
				// The splash is built on the event thread, and startup waits until it is there.
				EventQueue.invokeAndWait(new SplashRunnable(this, info));
			}
			catch (InterruptedException e)
			{
				// The interrupt flag is restored and startup goes on without the splash.
				Thread.currentThread().interrupt();
			}
			catch (InvocationTargetException e)
			{
				e.getCause().printStackTrace();
			}
		}

		// The constructor returns only after the startup thread has ended.
		BrowserStartupThread startup = new BrowserStartupThread(this, "BrowserStartupThread");
		startup.start();
		try
		{
			startup.join();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	public static Browser getBrowser()
	{
		return _browser;
	}

	public static BrowserFrame getBrowserFrame()
	{
		if (_browser == null)
			return null;
		return _browser.mainFrame;
	}

	/**
	 * Makes the application's main frame.
	 */
	protected abstract BrowserFrame createFrame();

	/**
	 * Builds the frame, asks for the terms of use, closes the splash and shows the frame;
	 * then opens the project or runs the script named on the command line.
	 */
	static void initialize(Browser browser)
	{
		try
		{
			// The lock factory is set before the frame and any project exist.
			if (browser.useFileLocking())
				ProjectLockFactory.setProjectLockerFactory(new LockingProjectLockFactory());
			try
			{
				browser.mainFrame = browser.createFrame();
			}
			catch (RuntimeException | Error e)
			{
				// A frame that failed half way is not shown; the error goes to the exception dialog.
				browser.mainFrame = null;
				// The splash is closed here too, because the close further down is skipped.
				SplashWindow.closeSplashWindow();
				throw e;
			}
			// From here on what the program prints goes to the console window and its log as well.
			browser._console = new Console(browser.mainFrame, new File(System.getProperty("java.io.tmpdir"),
				browser.getAppType() + "Console.log").getPath());
			browser._console.start();
			// Window layout and recent projects are restored before the frame is shown below.
			browser.mainFrame.getPreferences().restoreMainWindow();
			browser.mainFrame.getPreferences().setDividerLocations();
			browser.mainFrame.getPreferences().restoreLastProjects();

			SplashWindow.closeSplashWindow();
			// The terms are asked for only when the application gives TCU_ACCEPT; the base class
			// gives none.
			if (browser.getTcuInfo(HelpTopic.TCU_ACCEPT) != null)
			{
				SplashInformation info = browser.getSplashInformation();
				String appName = info == null ? browser.mainFrame.getTitle() : info.appName;
				TcuStartDialog dialog = new TcuStartDialog(browser.mainFrame, appName);
				// On refusal the frame is disposed and the JVM exits when started as an
				// application. Otherwise the method returns without showing anything.
				if (!dialog.hasAcceptedTcu())
				{
					browser.mainFrame.dispose();
					if (canExitJVM())
						System.exit(0);
					return;
				}
			}

			// The event queue runs tasks in order, so the script or project tasks queued next run
			// after the frame is shown.
			EventQueue.invokeLater(new BrowserShowRunnable(browser));

			String[] args = browser._args;
			// "-script" needs a file name. For example, "-script a.py x y" runs a.py with the
			// arguments {x, y}. A lone "-script" falls to the project branch.
			if (args.length > 1 && "-script".equals(args[0]))
			{
				String[] scriptArgs = new String[args.length - 2];
				System.arraycopy(args, 2, scriptArgs, 0, scriptArgs.length);
				EventQueue.invokeLater(new ScriptLauncherRunnable(browser, args[1], scriptArgs));
			}
			else if (args.length > 0)
			{
				EventQueue.invokeLater(new ProjectOpenTask(browser, args));
			}
			else
			{
				// With no project named, the General options open the most recent project or show the start-up screen.
				Preferences options = browser.mainFrame.generalOptions();
				JMenu reopenMenu = browser.mainFrame.getReopenMenu();
				if (options.getBoolean(GeneralOptionsPanel.LOAD_LAST_PROJECT_PROP, false) && reopenMenu.getMenuComponentCount() > 0)
					EventQueue.invokeLater(new ProjectOpenTask(browser, new String[] { reopenMenu.getMenuComponent(0).getName() }));
				else if (options.getBoolean(GeneralOptionsPanel.SHOW_STARTUP_SCREEN_PROP, false))
					EventQueue.invokeLater(() -> new StartupScreen(browser.mainFrame));
			}
		}
		finally
		{
			// In finally, so the flag clears even when the frame could not be built.
			setInitializing(browser, false);
		}
	}

	static void setInitializing(Browser browser, boolean initializing)
	{
		browser._initializing = initializing;
	}

	/**
	 * Runs a Jython script file, with the script name and arguments as sys.argv.
	 */
	public static void launchScript(String scriptName, String[] scriptArgs)
	{
		File file = new File(scriptName);
		if (!file.isFile())
		{
			System.out.println("launchScript: no script file " + file.getAbsolutePath());
			return;
		}
		// argv[0] is the script path. For example, "run.py" with arguments a and b gives {run.py,
		// a, b}.
		String[] argv = new String[scriptArgs == null ? 1 : scriptArgs.length + 1];
		argv[0] = file.getPath();
		if (scriptArgs != null)
			System.arraycopy(scriptArgs, 0, argv, 1, scriptArgs.length);
		PythonInterpreter.initialize(System.getProperties(), null, argv);
		PythonInterpreter interpreter = new PythonInterpreter();
		try
		{
			interpreter.execfile(file.getPath());
		}
		finally
		{
			// The interpreter is cleaned up even when the script throws.
			interpreter.cleanup();
		}
	}

	/**
	 * The program ends the JVM on exit only when it was started as an application,
	 * that is when a Browser exists.
	 */
	public static boolean canExitJVM()
	{
		// Only a constructed Browser sets _browser.
		return _browser != null;
	}

	/**
	 * Shows the exception dialog for an error no code caught, one at a time.
	 */
	void showExceptionDialog(Thread thread, Throwable throwable)
	{
		throwable.printStackTrace();
		// While a dialog is queued or showing, later errors are only printed. ExceptionDialogTask
		// clears the flag through setExceptionDialogShowing.
		if (_exceptionDialogShowing)
			return;
		_exceptionDialogShowing = true;
		EventQueue.invokeLater(new ExceptionDialogTask(this, thread, throwable));
	}

	static void setExceptionDialogShowing(Browser browser, boolean showing)
	{
		browser._exceptionDialogShowing = showing;
	}

	/**
	 * The active dialog, if one is showing, owns the exception dialog so that it shows above it.
	 */
	static Dialog getExceptionDialogOwner(Browser browser)
	{
		Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// Only a showing dialog becomes the owner; otherwise there is none.
		if (window instanceof Dialog && window.isShowing())
			return (Dialog) window;
		return null;
	}

	/**
	 * The splash and About data. Applications override it.
	 */
	public AppInfo getSplashInformation()
	{
		AppInfo info = new AppInfo();
		info.appName = BrowserI18n.getI18n("Browser.AppName").getText();
		info.mainClass = getClass();
		return info;
	}

	/**
	 * Makes the splash panel for the splash data; About data (AppInfo) give the splash fields first.
	 */
	public SplashPanel getSplashPanel(SplashInformation info)
	{
		// The splash fields are filled from the About data each time a panel is made.
		if (info instanceof AppInfo)
			((AppInfo) info).fillSplashInformation();
		return new SplashPanel(info);
	}

	/**
	 * The terms of use, HelpTopic.TCU_ABOUT or TCU_ACCEPT; null when the application has none.
	 */
	public HelpTopic getTcuInfo(int which)
	{
		return null;
	}

	public String getTCUButtonText()
	{
		return BrowserI18n.getI18n("Browser.TcuButton").getText();
	}

	/**
	 * The I18n of the application's texts.
	 */
	public I18n getI18n(String key)
	{
		return BrowserI18n.getI18n(key);
	}

	public String getProjectLabel()
	{
		return BrowserI18n.getI18n("Project.Label").getText();
	}

	public String getProjectsLabel()
	{
		return BrowserI18n.getI18n("Project.Labels").getText();
	}

	/**
	 * A short name of the application, used in the names of its files.
	 */
	/**
	 * The unit system of the open project, or English units (1) with none open.
	 */
	public int getClientUnitSystem()
	{
		Project project = Project.getCurrentProject();
		return project == null ? 1 : project.getUnitSystem();
	}

	public void postError(String message, String title)
	{
		JOptionPane.showMessageDialog(mainFrame, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public Console getConsole()
	{
		return _console;
	}

	public String getAppType()
	{
		// This default name also forms the console log's file name.
		return getClass().getSimpleName();
	}

	/**
	 * The name new projects get.
	 */
	public String getDefaultProjectName()
	{
		return BrowserI18n.getI18n("Project.DefaultName").getText();
	}

	public String getDefaultProjectSubDirectory()
	{
		return getProjectsLabel();
	}

	public String getUser()
	{
		return System.getProperty("user.name");
	}

	public boolean useFileLocking()
	{
		return true;
	}

	public boolean supportsSimultaneousComputes()
	{
		return false;
	}
}
