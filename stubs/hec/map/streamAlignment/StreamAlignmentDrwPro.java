// Stand-in for the outside class hec.map.streamAlignment.StreamAlignmentDrwPro: the shared list of
// stream drawing properties (one StreamAlignmentDPData per map scale), read from and written to
// text.
package hec.map.streamAlignment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamAlignmentDrwPro
{
	private static StreamAlignmentDrwPro _instance;

	protected final List<StreamAlignmentDPData> _dataList = new ArrayList<StreamAlignmentDPData>();

	public StreamAlignmentDrwPro()
	{
		synchronized (StreamAlignmentDrwPro.class)
		{
			if (_instance == null)
			{
				_instance = this;
			}
		}
	}

	/**
	 * The shared instance: the first one made, else a new one.
	 */
	public static synchronized StreamAlignmentDrwPro getInstance()
	{
		if (_instance == null)
		{
			new StreamAlignmentDrwPro();
		}
		return _instance;
	}

	/**
	 * Drops all properties and starts again from the defaults.
	 */
	public void reset()
	{
		_dataList.clear();
	}

	/**
	 * The properties for a scale: its own entry, else the all-scales entry (-1), else the first
	 * entry; a default all-scales entry is added when the list is empty.
	 */
	public StreamAlignmentDPData getData(int scale)
	{
		StreamAlignmentDPData all = null;
		for (StreamAlignmentDPData data : _dataList)
		{
			if (data.getScale() == scale)
			{
				return data;
			}
			if (data.getScale() == -1 && all == null)
			{
				all = data;
			}
		}
		if (all != null)
		{
			return all;
		}
		if (_dataList.isEmpty())
		{
			_dataList.add(new StreamAlignmentDPData(-1));
		}
		return _dataList.get(0);
	}

	/**
	 * Adds the property blocks read to the list.
	 */
	public void read(BufferedReader br) throws IOException
	{
		String line;
		while ((line = br.readLine()) != null)
		{
			line = line.trim();
			if (!line.startsWith(StreamAlignmentDPData.BEGIN + "="))
			{
				continue;
			}
			int scale;
			try
			{
				scale = Integer.parseInt(line.substring(StreamAlignmentDPData.BEGIN.length() + 1).trim());
			}
			catch (NumberFormatException e)
			{
				scale = -1;
			}
			StreamAlignmentDPData data = new StreamAlignmentDPData(scale);
			data.read(br);
			_dataList.add(data);
		}
	}

	/**
	 * Keeps the properties after they were changed; this base keeps them in memory only.
	 */
	public void saveProperties(int start)
	{
	}

	public void write(BufferedWriter bw) throws IOException
	{
		for (StreamAlignmentDPData data : _dataList)
		{
			data.write(bw);
		}
		bw.flush();
	}
}
