// Stand-in for the outside class hec.map.streamAlignment.StreamAlignmentDPData: the stream drawing
// properties for one map scale (-1 for all scales), read and written as a text block:
//   StreamAlignmentDPData=<scale>, then key=value lines, then End.
package hec.map.streamAlignment;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

public class StreamAlignmentDPData extends StreamAlignmentProps
{
	static final String BEGIN = "StreamAlignmentDPData";
	private final int _scale;

	public StreamAlignmentDPData(int scale)
	{
		super();
		_scale = scale;
	}

	public int getScale()
	{
		return _scale;
	}

	void write(BufferedWriter bw) throws IOException
	{
		bw.write(BEGIN + "=" + _scale);
		bw.newLine();
		bw.write("LineColor=" + color(lineColor));
		bw.newLine();
		bw.write("LineWidth=" + lineWidth);
		bw.newLine();
		bw.write("NodeColor=" + color(nodeColor));
		bw.newLine();
		bw.write("JunctionColor=" + color(junctionColor));
		bw.newLine();
		bw.write("SelectedColor=" + color(selectedColor));
		bw.newLine();
		bw.write("ShowNodes=" + showNodes);
		bw.newLine();
		bw.write("ShowNames=" + showNames);
		bw.newLine();
		bw.write("End");
		bw.newLine();
	}

	/**
	 * Reads the key=value lines after the block's first line, up to End (or the end of input).
	 * Unknown keys and bad values are skipped.
	 */
	void read(BufferedReader br) throws IOException
	{
		String line;
		while ((line = br.readLine()) != null)
		{
			line = line.trim();
			if (line.equals("End"))
			{
				return;
			}
			int eq = line.indexOf('=');
			if (eq < 0)
			{
				continue;
			}
			String key = line.substring(0, eq);
			String value = line.substring(eq + 1).trim();
			try
			{
				switch (key)
				{
					case "LineColor":
						lineColor = parseColor(value, lineColor);
						break;
					case "LineWidth":
						lineWidth = Integer.parseInt(value);
						break;
					case "NodeColor":
						nodeColor = parseColor(value, nodeColor);
						break;
					case "JunctionColor":
						junctionColor = parseColor(value, junctionColor);
						break;
					case "SelectedColor":
						selectedColor = parseColor(value, selectedColor);
						break;
					case "ShowNodes":
						showNodes = Boolean.parseBoolean(value);
						break;
					case "ShowNames":
						showNames = Boolean.parseBoolean(value);
						break;
					default:
						break;
				}
			}
			catch (NumberFormatException e)
			{
				// keep the previous value
			}
		}
	}

	private static String color(Color c)
	{
		return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
	}

	private static Color parseColor(String s, Color dflt)
	{
		String[] parts = s.split(",");
		if (parts.length != 3)
		{
			return dflt;
		}
		return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
				Integer.parseInt(parts[2].trim()));
	}
}
