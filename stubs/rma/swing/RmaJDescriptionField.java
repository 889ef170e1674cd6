// Stand-in for the outside library class rma.swing.RmaJDescriptionField: a text field for a
// description; setting its text from the program clears its modified flag.
package rma.swing;

public class RmaJDescriptionField extends RmaJTextField
{
	public RmaJDescriptionField()
	{
		this(null, 0);
	}

	public RmaJDescriptionField(String text)
	{
		this(text, 0);
	}

	public RmaJDescriptionField(String text, int columns)
	{
		super(text, columns);
	}

	/**
	 * The text of a newly shown object is not an edit: the field is unmodified afterwards.
	 */
	@Override
	public void setText(String text)
	{
		super.setText(text);
		setModified(false);
	}
}
