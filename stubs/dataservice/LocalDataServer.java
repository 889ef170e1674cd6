// Stand-in for the remote data service that util.DataRetrieval queries (it can't be reached here):
// a small local HTTP server that answers GET <host>/queryCSV?station_id=..&sensor_num=..&dur_code=..
// &start_date=M/d/yyyy&end_date=M/d/yyyy from a data file. Point the program at it with
// -DdataRetrieval.host=http://localhost:PORT/cgi-progs
//
// Data file: one reading a line, "STATION,SENSOR,DURATION,yyyyMMdd,HHmm,VALUE"; '#' starts a comment.
// Answer: a first line with "Title:", a header line, then "yyyyMMdd,HHmm,VALUE" lines for the readings
// of that station, sensor and duration between the two dates (both included). An unknown station or a
// date that can't be read gets an HTML error page instead.
package dataservice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class LocalDataServer
{
	/**
	 * Starts the server on localhost.
	 * @param port the port, or 0 for any free one (see getAddress().getPort())
	 * @param dataFile the file of readings, read again for each query
	 */
	public static HttpServer start(int port, String dataFile) throws IOException
	{
		final File file = new File(dataFile);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/cgi-progs/queryCSV", exchange -> answer(exchange, file));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File file) throws IOException
	{
		String reply;
		String type = "text/plain";
		try
		{
			reply = query(parseQuery(exchange.getRequestURI().getRawQuery()), file);
		}
		catch (IllegalArgumentException e)
		{
			reply = "<html><body><h3>Error</h3><p>" + e.getMessage() + "</p></body></html>";
			type = "text/html";
		}
		System.out.println(exchange.getRequestURI() + (type.equals("text/html") ? " -> error" : " -> data"));
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = exchange.getResponseBody())
		{
			os.write(bytes);
		}
	}

	private static Map<String, String> parseQuery(String rawQuery)
	{
		Map<String, String> params = new HashMap<String, String>();
		if (rawQuery == null)
			return params;
		for (String pair : rawQuery.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	private static String query(Map<String, String> params, File file) throws IOException
	{
		String station = params.getOrDefault("station_id", "").trim();
		String sensor = params.getOrDefault("sensor_num", "").trim();
		String duration = params.getOrDefault("dur_code", "").trim();
		Date start = parseDate(params.get("start_date"), "start");
		Date end = parseDate(params.get("end_date"), "end");
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		String first = dayFormat.format(start);
		String last = dayFormat.format(end);

		StringBuilder data = new StringBuilder();
		boolean knownStation = false;
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split(",");
				if (f.length < 6 || !f[0].trim().equalsIgnoreCase(station))
					continue;
				knownStation = true;
				String day = f[3].trim();
				if (f[1].trim().equals(sensor) && f[2].trim().equalsIgnoreCase(duration)
						&& day.compareTo(first) >= 0 && day.compareTo(last) <= 0)
					data.append(day).append(',').append(f[4].trim()).append(',').append(f[5].trim()).append('\n');
			}
		}
		if (!knownStation)
			throw new IllegalArgumentException("Unknown station \"" + station + "\".");
		return "Title: " + station.toUpperCase() + " sensor " + sensor + " duration " + duration + "\n"
				+ "Date,Time,Value (PST)\n" + data;
	}

	private static Date parseDate(String text, String which)
	{
		SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy");
		format.setLenient(false);
		try
		{
			return format.parse(text == null ? "" : text.trim());
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("Bad " + which + " date \"" + text + "\".");
		}
	}

	/** LocalDataServer PORT DATAFILE */
	public static void main(String[] args) throws IOException
	{
		if (args.length < 2)
		{
			System.out.println("USAGE: " + LocalDataServer.class.getName() + " PORT DATAFILE");
			return;
		}
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Serving " + args[1] + " at http://localhost:" + server.getAddress().getPort() + "/cgi-progs");
	}
}
