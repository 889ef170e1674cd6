// Stand-in for the outside library class hec.script.AbstractScriptBuilderPanel: a panel for
// writing a script. On the left, a tree of building blocks read from an XML file (see loadTree);
// a double click on a block puts its text into the script at the caret. On the right, the script's
// text area, with cut, copy, paste, select-all and print actions, and a "Find" action (Ctrl-F) in
// the text area's action map.
package hec.script;

import hec.client.FindTextJDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public abstract class AbstractScriptBuilderPanel extends JPanel
{
	private JTree _tree;
	private DefaultTreeModel _treeModel;
	private JPanel _rightPanel;
	private JTextArea _textArea;
	private boolean _modified;
	private boolean _useAnnotations;
	private Action _cutAction;
	private Action _copyAction;
	private Action _pasteAction;
	private Action _selectAllAction;
	private Action _printAction;
	private Action _findAction;
	private FindTextJDialog _findDialog;

	public AbstractScriptBuilderPanel()
	{
		super(new BorderLayout());
		buildControls();
	}

	/**
	 * Builds the tree and the text area; subclasses add their own controls to getRightPanel()
	 * (the text area takes row 2 of its GridBagLayout).
	 */
	protected void buildControls()
	{
		_treeModel = new DefaultTreeModel(new DefaultMutableTreeNode("Scripting"));
		_tree = new JTree(_treeModel);
		_tree.setRootVisible(false);
		_tree.setShowsRootHandles(true);
		_tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2)
				{
					TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
					if (path != null)
					{
						insertBlock((DefaultMutableTreeNode) path.getLastPathComponent());
					}
				}
			}
		});

		_textArea = new JTextArea(25, 60);
		_textArea.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 12));
		_textArea.setTabSize(4);
		_textArea.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e)
			{
				_modified = true;
			}

			public void removeUpdate(DocumentEvent e)
			{
				_modified = true;
			}

			public void changedUpdate(DocumentEvent e)
			{
			}
		});
		createActions();

		_rightPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(5, 5, 5, 5);
		_rightPanel.add(new JScrollPane(_textArea), gbc);

		JScrollPane treeScroll = new JScrollPane(_tree);
		treeScroll.setPreferredSize(new java.awt.Dimension(200, 300));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, _rightPanel);
		split.setResizeWeight(0.2);
		add(split, BorderLayout.CENTER);
	}

	private void createActions()
	{
		_cutAction = textAction("Cut", new DefaultEditorKit.CutAction());
		_copyAction = textAction("Copy", new DefaultEditorKit.CopyAction());
		_pasteAction = textAction("Paste", new DefaultEditorKit.PasteAction());
		_selectAllAction = new AbstractAction("Select All") {
			public void actionPerformed(ActionEvent e)
			{
				_textArea.requestFocusInWindow();
				_textArea.selectAll();
			}
		};
		_printAction = new AbstractAction("Print") {
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					_textArea.print();
				}
				catch (PrinterException pe)
				{
					JOptionPane.showMessageDialog(AbstractScriptBuilderPanel.this, pe.getMessage(),
						"Print Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		};
		_findAction = new AbstractAction("Find...") {
			public void actionPerformed(ActionEvent e)
			{
				findAction();
			}
		};
		_textArea.getActionMap().put("Find", _findAction);
		_textArea.getInputMap(JComponent.WHEN_FOCUSED).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), "Find");
	}

	/**
	 * An action with the given name that runs the text action on the script's text area.
	 */
	private Action textAction(String name, final Action textAction)
	{
		return new AbstractAction(name) {
			public void actionPerformed(ActionEvent e)
			{
				textAction.actionPerformed(new ActionEvent(_textArea, ActionEvent.ACTION_PERFORMED,
					e.getActionCommand()));
			}
		};
	}

	/**
	 * Whether a class's block lists only the methods marked @Scriptable (true) or all its public
	 * methods (false).
	 */
	public void setUseAnnotations(boolean use)
	{
		_useAnnotations = use;
	}

	/**
	 * Fills the tree from the XML file, looked up on the class path first, then as a file. The
	 * root's children may be:
	 * <ul>
	 * <li>&lt;Folder name="..."&gt; holding further elements;</li>
	 * <li>&lt;Item name="..." text="..."/&gt;: a block that inserts its text (the text attribute,
	 * or else the element's own text);</li>
	 * <li>&lt;Class name="fully.qualified.Name" variable="..."/&gt;: a block for each public method of
	 * the class (see setUseAnnotations), inserting "variable.method(" with the parameter types
	 * and ")".</li>
	 * </ul>
	 * @return false if the file could not be read
	 */
	public boolean loadTree(String xmlFileName)
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Scripting");
		boolean ok = false;
		if (xmlFileName != null)
		{
			try
			{
				InputStream in = getClass().getClassLoader().getResourceAsStream(xmlFileName);
				Document doc;
				if (in != null)
				{
					try
					{
						doc = new SAXBuilder().build(in);
					}
					finally
					{
						in.close();
					}
				}
				else
				{
					doc = new SAXBuilder().build(new File(xmlFileName));
				}
				addChildren(root, doc.getRootElement());
				ok = true;
			}
			catch (Exception e)
			{
				System.out.println("loadTree:failed to read " + xmlFileName + " " + e);
			}
		}
		_treeModel.setRoot(root);
		for (int i = 0; i < root.getChildCount(); i++)
		{
			_tree.expandPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(i)).getPath()));
		}
		return ok;
	}

	private void addChildren(DefaultMutableTreeNode parent, Element element)
	{
		List children = element.getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			Element child = (Element) children.get(i);
			String name = child.getAttributeValue("name");
			if ("Folder".equals(child.getName()))
			{
				DefaultMutableTreeNode folder = new DefaultMutableTreeNode(name);
				addChildren(folder, child);
				parent.add(folder);
			}
			else if ("Item".equals(child.getName()))
			{
				String text = child.getAttributeValue("text");
				parent.add(new DefaultMutableTreeNode(new Block(name,
					text != null ? text : child.getTextTrim()), false));
			}
			else if ("Class".equals(child.getName()))
			{
				parent.add(classNode(name, child.getAttributeValue("variable")));
			}
		}
	}

	private DefaultMutableTreeNode classNode(String className, String variable)
	{
		String shortName = className.substring(className.lastIndexOf('.') + 1);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(shortName);
		Class cls;
		try
		{
			cls = Class.forName(className, false, getClass().getClassLoader());
		}
		catch (Throwable e)
		{
			node.setUserObject(shortName + " (not found)");
			return node;
		}
		Method[] methods = cls.getMethods();
		Arrays.sort(methods, new Comparator<Method>() {
			public int compare(Method a, Method b)
			{
				return a.getName().compareTo(b.getName());
			}
		});
		String prefix = variable == null || variable.length() == 0 ? "" : variable + ".";
		for (int i = 0; i < methods.length; i++)
		{
			Method m = methods[i];
			if (m.getDeclaringClass() == Object.class || !Modifier.isPublic(m.getModifiers()))
			{
				continue;
			}
			if (_useAnnotations && !isScriptable(m))
			{
				continue;
			}
			StringBuilder sb = new StringBuilder(m.getName()).append('(');
			Class[] params = m.getParameterTypes();
			for (int j = 0; j < params.length; j++)
			{
				if (j > 0)
				{
					sb.append(", ");
				}
				sb.append(params[j].getSimpleName());
			}
			sb.append(')');
			node.add(new DefaultMutableTreeNode(new Block(sb.toString(), prefix + sb), false));
		}
		return node;
	}

	private static boolean isScriptable(Method m)
	{
		return m.isAnnotationPresent(hec.lang.annotation.Scriptable.class)
			|| m.isAnnotationPresent(hec.lang.a.Scriptable.class);
	}

	private void insertBlock(DefaultMutableTreeNode node)
	{
		if (!(node.getUserObject() instanceof Block) || !_textArea.isEditable() || !_textArea.isEnabled())
		{
			return;
		}
		_textArea.replaceSelection(((Block) node.getUserObject()).text);
		_textArea.requestFocusInWindow();
	}

	/**
	 * A leaf of the tree: its label and the text it inserts.
	 */
	private static final class Block
	{
		final String label;
		final String text;

		Block(String label, String text)
		{
			this.label = label;
			this.text = text == null ? "" : text;
		}

		public String toString()
		{
			return label;
		}
	}

	/**
	 * @return the panel right of the tree, which holds the text area (GridBagLayout)
	 */
	public JPanel getRightPanel()
	{
		return _rightPanel;
	}

	public JTextArea getScriptTextArea()
	{
		return _textArea;
	}

	public String getScriptText()
	{
		return _textArea.getText();
	}

	/**
	 * Puts the text in the text area (the panel then counts as modified until setModified(false)).
	 */
	public void setScriptText(String text)
	{
		_textArea.setText(text == null ? "" : text);
		_textArea.setCaretPosition(0);
	}

	/**
	 * @return true if the text changed since setModified(false)
	 */
	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		_textArea.setEnabled(enabled);
		_tree.setEnabled(enabled);
		_cutAction.setEnabled(enabled);
		_copyAction.setEnabled(enabled);
		_pasteAction.setEnabled(enabled);
		_selectAllAction.setEnabled(enabled);
		_printAction.setEnabled(enabled);
		_findAction.setEnabled(enabled);
	}

	public Action getCutAction()
	{
		return _cutAction;
	}

	public Action getCopyAction()
	{
		return _copyAction;
	}

	public Action getPasteAction()
	{
		return _pasteAction;
	}

	public Action getSelectAllAction()
	{
		return _selectAllAction;
	}

	public Action getPrintAction()
	{
		return _printAction;
	}

	private void findAction()
	{
		if (_findDialog == null)
		{
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window instanceof JDialog)
			{
				_findDialog = new FindTextJDialog((JDialog) window, true);
			}
			else
			{
				_findDialog = new FindTextJDialog(window instanceof JFrame ? (JFrame) window : null, true);
			}
			_findDialog.setWrapAroundEnabled(true);
		}
		if (_textArea.getSelectedText() != null)
		{
			_findDialog.setSearchText(_textArea.getSelectedText());
		}
		_findDialog.setVisible(true);
		if (_findDialog.isCanceled() || _findDialog.getSearchText().length() == 0)
		{
			return;
		}
		_findDialog.selectNext(_textArea);
	}
}
