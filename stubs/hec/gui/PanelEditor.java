// Stand-in for the outside library class hec.gui.PanelEditor: a dialog that shows editor panels
// (one directly, several as tabs) above OK, Apply and Cancel. The panels show one NamedType at a
// time; Apply writes them back into it, OK applies and closes, Cancel closes.
package hec.gui;

import hec.lang.NamedType;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class PanelEditor extends JDialog
{
	private JPanel _panelContainer;
	private JTabbedPane _tabPane;
	private List<AbstractEditorPanel> _panels = new ArrayList<AbstractEditorPanel>();
	private NamedType _editedObject;
	private boolean _modified;

	public PanelEditor(Frame owner, boolean isModal)
	{
		super(owner, isModal);
		initPanelEditor();
	}

	public PanelEditor(Dialog owner, boolean isModal)
	{
		super(owner, isModal);
		initPanelEditor();
	}

	public PanelEditor(Window owner, boolean isModal)
	{
		super(owner, isModal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
		initPanelEditor();
	}

	public PanelEditor()
	{
		super();
		initPanelEditor();
	}

	private void initPanelEditor()
	{
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		_panelContainer = new JPanel(new BorderLayout());
		getContentPane().add(_panelContainer, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton("OK");
		JButton apply = new JButton("Apply");
		JButton cancel = new JButton("Cancel");
		buttons.add(ok);
		buttons.add(apply);
		buttons.add(cancel);
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				okButtonAction();
			}
		});
		apply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				applyButtonAction();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				cancelButtonAction();
			}
		});
		getContentPane().add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				cancelButtonAction();
			}
		});
	}

	/**
	 * The first panel is shown directly; from the second on, all are shown as tabs.
	 */
	public void addPanel(AbstractEditorPanel panel)
	{
		if (panel == null)
		{
			return;
		}
		if (_panels.isEmpty())
		{
			_panelContainer.add(panel, BorderLayout.CENTER);
		}
		else
		{
			if (_tabPane == null)
			{
				_tabPane = new JTabbedPane();
				_panelContainer.removeAll();
				_panelContainer.add(_tabPane, BorderLayout.CENTER);
				for (int i = 0; i < _panels.size(); i++)
				{
					_tabPane.addTab(_panels.get(i).getTabname(), _panels.get(i));
				}
			}
			_tabPane.addTab(panel.getTabname(), panel);
		}
		_panels.add(panel);
		_panelContainer.revalidate();
	}

	/**
	 * Shows the object in every panel; it is the object Apply writes to.
	 */
	protected void fillPanels(NamedType obj)
	{
		_editedObject = obj;
		for (int i = 0; i < _panels.size(); i++)
		{
			_panels.get(i).fillPanel(obj);
		}
		setModified(false);
	}

	/**
	 * @return the object the panels show, or null
	 */
	protected NamedType getEditedObject()
	{
		return _editedObject;
	}

	/**
	 * Writes every panel into the object they show.
	 * @return false if a panel refused its input
	 */
	public boolean applyButtonAction()
	{
		boolean ok = true;
		for (int i = 0; i < _panels.size(); i++)
		{
			if (!_panels.get(i).savePanel(_editedObject))
			{
				ok = false;
			}
		}
		if (ok)
		{
			setModified(false);
		}
		return ok;
	}

	public void okButtonAction()
	{
		if (applyButtonAction())
		{
			setVisible(false);
		}
	}

	public void cancelButtonAction()
	{
		setVisible(false);
	}

	public boolean isModified()
	{
		return _modified;
	}

	public void setModified(boolean modified)
	{
		_modified = modified;
	}
}
