package com.ixnebex.editors;

import java.awt.BorderLayout;
import java.awt.dnd.DropTarget;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import rma.swing.RmaJFrame;

/**
 * Shows the main manifest entries of jar files, one tab for each jar. Jars come from a file
 * chooser, from the jars on the class path or from a drop onto the window.
 */
public class ManifestEditor extends RmaJFrame {
	private JTabbedPane _tabbedPane;
	/**
	 * panels by their jar's path, so a jar opened again only selects its tab.
	 */
	private Map<String, ManifestPanel> _panels = new HashMap<String, ManifestPanel>();

	public ManifestEditor() {
		setTitle("Manifest Editor");
		// Closing disposes only this window and does not exit the application.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		buildControls();
		setSize(600, 400);
	}

	protected void buildControls() {
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		JMenuItem item = new JMenuItem("Open File...");
		item.addActionListener(new ManifestOpenFileListener(this));
		fileMenu.add(item);
		item = new JMenuItem("Open Class Path...");
		item.addActionListener(new ManifestClassPathListener(this));
		fileMenu.add(item);
		fileMenu.addSeparator();
		item = new JMenuItem("Exit");
		item.addActionListener(new ManifestExitListener(this));
		fileMenu.add(item);
		menuBar.add(fileMenu);
		setJMenuBar(menuBar);

		_tabbedPane = new JTabbedPane();
		getContentPane().add(_tabbedPane, BorderLayout.CENTER);
		// The DropTarget attaches itself to the pane, so no reference to it needs keeping.
		new DropTarget(_tabbedPane, new JarDropListener(this));
	}

	void openFileAction() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Jar Files (*.jar)", "jar"));
		chooser.setMultiSelectionEnabled(true);
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		for (File jar : chooser.getSelectedFiles()) {
			addJarFile(jar);
		}
	}

	void openClassPathAction() {
		CPJarChooser chooser = new CPJarChooser(this);
		chooser.setVisible(true);
		if (chooser.isCanceled()) {
			return;
		}
		File[] jars = chooser.getSelectedJars();
		if (jars == null) {
			return;
		}
		for (File jar : jars) {
			addJarFile(jar);
		}
	}

	void exitAction() {
		dispose();
	}

	/**
	 * Static bridge so listener classes can reach the private addJarFile.
	 */
	static void addJarFile(ManifestEditor editor, File jar) {
		editor.addJarFile(jar);
	}

	/**
	 * Opens a tab with the jar's main manifest entries, or selects the jar's tab when it is
	 * already open.
	 */
	private void addJarFile(File jar) {
		String id = jar.getAbsolutePath();
		ManifestPanel panel = _panels.get(id);
		if (panel == null) {
			Manifest manifest;
			// The jar is closed as soon as the manifest is read; the panel is filled from the
			// Manifest object afterwards.
			try (JarFile jarFile = new JarFile(jar)) {
				manifest = jarFile.getManifest();
			} catch (IOException e) {
				JOptionPane.showMessageDialog(this, "Can't read " + id + ": " + e.getMessage(),
						"Manifest Editor", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// JarFile.getManifest returns null for a jar without a manifest.
			if (manifest == null) {
				JOptionPane.showMessageDialog(this, id + " has no manifest.", "Manifest Editor",
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			panel = new ManifestPanel(this, id);
			panel.fillPanel(manifest.getMainAttributes());
			// The panel is kept only after a successful read, so a jar that failed can be tried
			// again.
			_panels.put(id, panel);
			// The tab's tooltip is the jar's full path.
			_tabbedPane.addTab(panel.getTabName(), null, panel, id);
		}
		_tabbedPane.setSelectedComponent(panel);
	}
}
