// Stand-in for the outside library class hec.appInterface.AppDaddy: where the running
// application, its main frame and its workspace are registered, so library code can reach them.
// Each getter returns null until the application registers the object.
package hec.appInterface;

public final class AppDaddy
{
	/**
	 * The running application.
	 */
	public interface App
	{
		/**
		 * @return the unit system values are shown in
		 */
		int getClientUnitSystem();

		/**
		 * Shows an error to the user.
		 */
		void postError(String message, String title);
	}

	/**
	 * The application's main frame (a java.awt.Frame).
	 */
	public interface AppFrame
	{
		/**
		 * @return the module (map window, editor) the user works in now, or null
		 */
		Object getCurrentModule();
	}

	/**
	 * The workspace (project) the application has open.
	 */
	public interface Workspace
	{
		String getWorkspacePath();

		void setModified(boolean modified);
	}

	private static App _app;
	private static AppFrame _frame;
	private static Workspace _workspace;

	private AppDaddy()
	{
	}

	public static App getApp()
	{
		return _app;
	}

	public static void setApp(App app)
	{
		_app = app;
	}

	public static AppFrame getFrame()
	{
		return _frame;
	}

	public static void setFrame(AppFrame frame)
	{
		_frame = frame;
	}

	public static Workspace getWorkspace()
	{
		return _workspace;
	}

	public static void setWorkspace(Workspace workspace)
	{
		_workspace = workspace;
	}
}
