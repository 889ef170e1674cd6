/*
 * Modal dialog that edits the name and description of either a Manager or a NamedType, and for a
 * manager with a file can also show that file's path. Each constructor stores its target, then
 * createControls builds the grid and the name verifier, addListeners wires the buttons and window
 * and calls fillForm to load the current values, and pack and centering come last. On OK,
 * okCmdAction rejects a blank name, calls fileExists, asks okToSave, and on Yes calls saveForm,
 * which goes through RenameManagerFactory for a manager or builds a RenameNamedTypeCommand for a
 * NamedType. isCanceled reports the outcome after the window closes, and SaveAsDialog overrides
 * most protected steps.
 */
package com.ixnebex.editors;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.ConfigurationProperties;
import com.ixnebex.command.RenameNamedTypeCommand;
import com.ixnebex.factories.RenameManagerFactory;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Manager;
import com.ixnebex.ui.NameVerifier;

import hec.lang.NamedType;
import hec.watershed.model.ComputationPoint;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rma.swing.ButtonCmdPanel;
import rma.swing.RmaInsets;
import rma.swing.RmaJDescriptionField;
import rma.swing.RmaJDialog;
import rma.swing.RmaJTextField;
import rma.util.RMAIO;

/**
 * Base class for renaming a manager or NamedType.
 */
public class RenameDlg extends RmaJDialog {

	/**
	 * Set true on window close, cancelAndDispose or a No answer, and reset to false after a save;
	 * isCanceled reads it.
	 */
	private boolean _canceled = false;
	private boolean _showConfirmMsg = true;
	/**
	 * The constructors set only one of _manager and _namedType, and the other stays null; most
	 * methods branch on which one is set.
	 */
	protected Manager _manager;
	protected NamedType _namedType;

	protected String _mgrType;
	protected RmaJTextField _nameTxt;
	protected RmaJDescriptionField _descriptionTxt;
	protected JLabel _nameLbl;
	protected JLabel _descriptionLbl;
	protected RmaJTextField _filenameTxt;
	protected JLabel _filenameLbl;
	protected JPanel _filePanel;
	protected ButtonCmdPanel _cmdPanel;

	/**
	 * Supplied by the NamedType constructor; for managers getExistingNames builds it from the
	 * project.
	 */
	protected List _existingNames;
	protected NameVerifier _nameVerifier;

	/**
	 * Creates a New Renaming Dialog.
	 * @param parent Parent Frame of this Dialog
	 * @param namedType NamedType to Rename
	 * @param mgrType Type of the object to Rename
	 * @param existingNames Names already in use
	 */

	public RenameDlg(Frame parent, NamedType namedType, String mgrType, List existingNames)
	{
		// createControls must run before addListeners, because addListeners calls fillForm, which
		// writes into the fields createControls creates; pack comes after both so the size fits
		// the loaded text.
		super(parent, true);
		_namedType = namedType;
		_mgrType = mgrType;
		_existingNames = existingNames;
		createControls(mgrType);
		addListeners();
		pack();
		setLocationRelativeTo(getParent());
	}

	public RenameDlg(Frame parent, Manager manager, String mgrType) {
		super(parent, true);
		_manager = manager;
		_mgrType = mgrType;
		createControls(mgrType);
		addListeners();
		pack();
		setLocationRelativeTo(getParent());
	}

	public RenameDlg(Dialog parent, Manager manager, String mgrType) {
		super(parent, true);
		_manager = manager;
		_mgrType = mgrType;
		createControls(mgrType);
		addListeners();
		pack();
		setLocationRelativeTo(getParent());
	}

	protected void createControls(String mgrType)
	{
		getContentPane().setLayout(new GridBagLayout());

		// A ComputationPoint gets a fixed title, and every other target gets the localized title
		// formatted with mgrType.
		if(_namedType instanceof ComputationPoint)
		{
			this.setTitle("Rename Computation Point");
		}
		else
			this.setTitle(BrowserI18n.getI18n("RenameDialog.Title").format(mgrType));

		_nameLbl = BrowserI18n.getI18n("RenameDialog.NameLabel").createJLabel();

		GridBagConstraints con = new GridBagConstraints();
		con = new GridBagConstraints();
		// The name row starts at gridy 1 and leaves row 0 empty; SaveAsDialog places its old-name
		// row there.
		con.gridx = 0;
		con.gridy = 1;
		con.anchor = GridBagConstraints.NORTHWEST;
		con.fill = GridBagConstraints.NONE;
		con.insets = RmaInsets.insets(5, 5, 0, 0);
		getContentPane().add(_nameLbl, con);

		_nameTxt = new RmaJTextField();
		_nameTxt.setColumns(30);
		_nameLbl.setLabelFor(_nameTxt);
		con.gridx = 1;
		con.weightx = 1.0;
		con.gridwidth = 3;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = RmaInsets.insets(5, 0, 0, 5);
		getContentPane().add(_nameTxt, con);

		 // Must run before the NameVerifier is built, since for managers it fills the list the
		 // verifier is given.
		 getExistingNames();
		_nameVerifier = new NameVerifier(_existingNames);
		// The verifier is given the target's current name as its original name, from the manager
		// when one is set, otherwise from the NamedType.
		if(_manager != null)
		{
			_nameVerifier.setOriginalName(_manager.getName());
		}
		else if(_namedType!= null)
		{
			_nameVerifier.setOriginalName(_namedType.getName());
		}
		_nameTxt.setInputVerifier(_nameVerifier);

		_descriptionLbl = BrowserI18n.getI18n("RenameDialog.DescriptionLabel").createJLabel();
		con.gridx = 0;
		// gridy++ moves the description to row 2; the file row below becomes row 3.
		con.gridy++;
		con.weightx = 0;
		con.gridwidth = 1;
		con.fill = GridBagConstraints.NONE;
		con.insets = RmaInsets.insets(5, 5, 0, 0);
		getContentPane().add(_descriptionLbl, con);

		_descriptionTxt = new RmaJDescriptionField();
		_descriptionLbl.setLabelFor(_descriptionTxt);
		con.gridx = 1;
		con.gridwidth = 3;
		con.weightx = 1.0;
		// The description is the only row with vertical weight, so it takes any extra height when
		// the dialog is resized.
		con.weighty = 1.0;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = RmaInsets.insets(5, 0, 0, 5);
		getContentPane().add(_descriptionTxt, con);

		_filenameLbl = BrowserI18n.getI18n("RenameDialog.FileLabel").createJLabel();
		con.gridx = 0;
		con.gridy++;
		con.gridwidth = 1;
		con.weightx = 0;
		con.weighty = 0;
		con.fill = GridBagConstraints.NONE;
		con.insets = RmaInsets.insets(5, 5, 0, 0);
		getContentPane().add(_filenameLbl, con);

		// Need to encapsulate the file name textbox in a container so we can have another set of buttons
		// if needed
		_filePanel = new JPanel(new GridBagLayout());
		con.gridx = 1;
		con.gridwidth = 3;
		con.weightx = 1.0;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = RmaInsets.insets(0, 0, 0, 0);
		getContentPane().add(_filePanel, con);

		_filenameTxt = new RmaJTextField();
		_filenameTxt.setColumns(20);
		_filenameLbl.setLabelFor(_filenameTxt);
		// In this dialog the path cannot be typed; updateFileName is the only place here that
		// rewrites it.
		_filenameTxt.setEditable(false);
		con.gridx = 0;
		con.gridwidth = 1;
		con.weightx = 1.0;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.insets = RmaInsets.insets(5, 0, 0, 5);
		_filePanel.add(_filenameTxt, con);

		_cmdPanel = new ButtonCmdPanel(12);
		con.gridx = 0;
		// Row 99 keeps the command buttons below any rows a subclass adds.
		con.gridy = 99;
		con.gridwidth = 5;
		getContentPane().add(_cmdPanel, con);
		
		// determine resizability and file field visibility
		setResizable(ConfigurationProperties.getBoolean("RenameDlg.resizable"));
		
		// This only sets the starting visibility; fillForm can hide the file row again when there
		// is no file.
		boolean fileVis = ConfigurationProperties.getBoolean("RenameDlg.fileFieldVisible");
		_filePanel.setVisible(fileVis);
		_filenameLbl.setVisible(fileVis);
		
		determineMaxNameLength(mgrType);
	}

	/**
	 * Looks up a per-type key such as "RenameAlternativeNameLength" for mgrType "Alternative"; a
	 * value below 1 falls back to "RenameManagerAsNameLength", and if both are absent (-1) no
	 * limit is set.
	 */
	protected void determineMaxNameLength(String mgrType)
	{
		// See if there's a manager specific name length first
		int maxNameLength = ConfigurationProperties.getInt("Rename" + mgrType + "NameLength", -1);
		if(maxNameLength < 1)
		{
			// See if there's a default manager name length property
			maxNameLength = ConfigurationProperties.getInt("RenameManagerAsNameLength", -1);
		}
		
		// If we found it, set the max length on the name txt field
		if(maxNameLength > 0)
		{
			setMaxNameLength(maxNameLength);
		}
	}
	
	/**
	 * fillForm runs before the document listener is attached, so loading the current name into
	 * _nameTxt does not notify that listener.
	 */
	protected void addListeners()
	{
		_cmdPanel.addCmdPanelListener(new RenameDlgButtonCmdListener(this));
		addWindowListener(new RenameDlgCloseListener(this));
		registerEnterKey(true);
		registerEscapeKey(true);
		fillForm();
		_nameTxt.getDocument().addDocumentListener(new RenameDocumentListener(this));
		this.addFocusListener(new RenameDlgFocusAdapter(this));
	}

	/**
	 * Runs only when no list was passed in and a manager is set; it uses the toString of every
	 * manager of the same class in the project. For a NamedType with a null list, the list stays
	 * null.
	 */
	protected void getExistingNames()
	{
		if(_existingNames == null && _manager != null)
		{
			List mgrs = _manager.getProject().getManagerListForType(_manager.getClass());
			_existingNames = new ArrayList(mgrs.size());
			for(int i = 0; i < mgrs.size(); i++)
			{
				_existingNames.add(mgrs.get(i).toString());
			}
		}
	}
	/**
	 * Keeps the directory and extension of the current path and swaps only the base name for the
	 * file-name form of the typed name.
	 */
	protected void updateFileName()
	{
		String safeName = RMAIO.userNameToFileName(_nameTxt.getText());
		// Get the directory. Old file name can have either slash since the absolute path is read from the file.
		String curFN = _filenameTxt.getText();
		String ext = RMAIO.getFileExtension(curFN);
		String file = RMAIO.getDirectoryFromPath(curFN).concat("/").concat(safeName).concat(ext);
		// The parts are joined with '/', and every '/' is then turned into File.separatorChar, so
		// the stored path keeps mixed slashes out on Windows.
		_filenameTxt.setText(file.replace("/".charAt(0), File.separatorChar));
	}
	
	/**
	 * A manager without a file hides the whole file row. A NamedType hides only the text field and
	 * label, not _filePanel.
	 */
	protected void fillForm()
	{
		if(_manager != null)
		{
			_nameTxt.setText(_manager.getName());
			_descriptionTxt.setText(_manager.getDescription());
			RmaFile file = _manager.getFile();
			if(file != null)
				_filenameTxt.setText(file.getAbsolutePath());
			else
			{
				_filePanel.setVisible(false);
				_filenameTxt.setVisible(false);
				_filenameLbl.setVisible(false);
			}
		}
		else if(_namedType != null)
		{
			_nameTxt.setText(_namedType.getName());
			_descriptionTxt.setText(_namedType.getDescription());
			_filenameTxt.setVisible(false);
			_filenameLbl.setVisible(false);
			_filenameLbl.setVisible(false);
		}
	}

	/**
	 * A window close counts as a cancel; the dialog is hidden rather than disposed.
	 */
	void cancelOnWindowClose(WindowEvent e) {
		_canceled = true;
		setVisible(false);
	}

	/**
	 * Returns true only after it has shown the warning, so the caller just aborts. The call to
	 * _manager.getFile() relies on a visible field meaning a manager with a file, as fillForm
	 * arranges.
	 */
	protected boolean fileExists()
	{
		if(!_filenameTxt.isVisible())
		{
			return false;
		}
		String file = _filenameTxt.getText();
		String oldName = _manager.getFile().getAbsolutePath();
		// If the paths are the same we don't care if the file exists.. we
		// just want to rename it.
		if(RMAIO.pathsEqual(file, oldName))
		{
			return false;
		}
		if(new File(file).exists())
		{
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("RenameDialog.ExistsMsg").format(file),
						BrowserI18n.getI18n("RenameDialog.ExistsMsgTitle").getText(), JOptionPane.WARNING_MESSAGE);
				return true;
		}
		return false;
	}

	/**
	 * Returns the Yes/No/Cancel answer. YES_OPTION and OK_OPTION are both 0 in Swing, so a Yes
	 * matches the OK_OPTION test in okCmdAction.
	 */
	protected int okToSave()
	{
		String otn = null;
		if(_manager != null)
		{
			otn = _manager.getName();
		}
		else
		{
			otn = _namedType.getName();
		}
		int response = JOptionPane.showConfirmDialog( this, BrowserI18n.getI18n("RenameDialog.ConfirmMsg").format(otn),
				BrowserI18n.getI18n("RenameDialog.ConfirmMsgTitle").getText(),
		   		JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		return response;
	}

	/**
	 * Order matters: blank-name check, then file clash, then confirmation. A No disposes without
	 * saving and marks the dialog canceled; Cancel leaves it open for more edits.
	 */
	protected void okCmdAction()
	{
		if(_nameTxt.getText().trim().length() == 0)
		{
			JOptionPane.showMessageDialog(this, BrowserI18n.getI18n("MissingName.Message").getText(),
				BrowserI18n.getI18n("MissingName.Message.Title").getText(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		if(fileExists())
			return;
		int result = okToSave();
		if(result == JOptionPane.OK_OPTION)
		{
			saveForm();
			 _canceled = false;
		}
		else if(result == JOptionPane.NO_OPTION)
		{
			_canceled = true;
		}
		else if(result == JOptionPane.CANCEL_OPTION)
		{
			return;
		}
		dispose();
	}

	/**
	 * For a NamedType this only constructs RenameNamedTypeCommand with the new name and
	 * description.
	 */
	protected void saveForm()
	{
		if(_manager != null)
			RenameManagerFactory.renameManager(_manager, _nameTxt.getText(), _descriptionTxt.getText(),
					_filenameTxt.getText());
		else
			new RenameNamedTypeCommand(_namedType, _nameTxt.getText(), _descriptionTxt.getText());
	}

	/**
	 * Marks the dialog canceled and releases the window, unlike cancelOnWindowClose, which only
	 * hides it.
	 */
	void cancelAndDispose() {
		_canceled = true;
		dispose();
	}

	/**
	 * Meaningful after the dialog closes; true after a window close, a cancel or a No answer.
	 */
	public boolean isCanceled()
	{
		return _canceled;
	}

	public Manager getOriginalManager()
	{
		return _manager;
	}

	public void setMaxNameLength(int length)
	{
		_nameTxt.setMaxLength(length);
	}
	
	public RmaJTextField getNameField()
	{
		return _nameTxt;
	}

	public JLabel getNameLabel()
	{
		return _nameLbl;
	}

	public RmaJDescriptionField getDescriptionField()
	{
		return _descriptionTxt;
	}

	public JLabel getDescriptionLabel()
	{
		return _descriptionLbl;
	}
	
}
