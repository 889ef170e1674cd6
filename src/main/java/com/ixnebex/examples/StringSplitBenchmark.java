/*
 * Times three ways of parsing one comma-separated line of x,y numbers into a WorldLine of points:
 * StringTokenizer, String.split and WorldLine.parseString. test opens the named file and reads
 * only its first line. It then prints the Java version and runs each parser 100 times, printing
 * the elapsed milliseconds for each. The reader is closed in a finally block.
 */
package com.ixnebex.examples;

import hec.map.WorldLine;
import hec.map.WorldPt;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import rma.util.RMAIO;

public class StringSplitBenchmark {
	private String fileName;
	private BufferedReader reader;
	public StringSplitBenchmark(String fName) {
		super();
		fileName = fName;
	}
	public void test() {
		try {
			// If the file cannot be opened nothing is timed, and closeReader then returns early on
			// the null reader.
			if (openFile()) {
				String aLine = readLine();
				String javaVersion = System.getProperty("java.version");
				System.out.println("Java Version is " + javaVersion); 
				benchmarkTokenizer(aLine);
				benchmarkStringSplit(aLine);
				benchmarkWorldLine(aLine);
			}			
		} finally {
			closeReader();			
		}
	}
	private void benchmarkTokenizer(String aLine) {
		System.out.println("tokenizeSplitter:starting tokenizing parse...");
		long start = System.currentTimeMillis();
		for (int ii = 0; ii < 100; ++ii) {
			// StringTokenizer skips empty fields, so "1,,2" gives two tokens and one point, where
			// split would give three tokens.
			StringTokenizer tokens = new StringTokenizer(aLine, ",");
			WorldLine wl = new WorldLine();
			while (tokens.hasMoreTokens()) {
				WorldPt wp = new WorldPt();
				String xtext = tokens.nextToken();
				// An unpaired last token is dropped: for "1,2,3" the loop adds (1,2), reads 3,
				// finds no y token and continues out of the loop.
				if (!tokens.hasMoreTokens()) continue;
				String ytext = tokens.nextToken();
				wp.init(RMAIO.parseDouble(xtext), RMAIO.parseDouble(ytext));
				wl.pts.add(wp);				
			}
		}
		long finish = System.currentTimeMillis();
		System.out.println("tokenizeSplitter:tokenizer splitter took " + (finish-start)); 
	}
	private void benchmarkWorldLine(String aLine) {
		System.out.println("worldLineSplitter:starting worldLine parse...");
		long start = System.currentTimeMillis();
		for (int ii = 0; ii < 100; ++ii) {
			WorldLine wl = new WorldLine();
			wl.parseString(aLine);			
		}
		long finish = System.currentTimeMillis();
		System.out.println("tokenizeSplitter:worldline parseString took " + (finish-start)); 
			
	}
	private void benchmarkStringSplit(String aLine) {
		System.out.println("splitSplitter:starting string.split parse...");
		long start = System.currentTimeMillis();
		for (int ii = 0; ii < 100; ++ii) {
			String[] tokens = aLine.split(",");
			int numToks = tokens.length;
			WorldLine wl = new WorldLine();
			// Tokens are taken in x,y pairs, so the line must hold an even number of fields for
			// tokens[jj+1] to stay in range.
			for (int jj = 0; jj < numToks; jj += 2) {
				WorldPt wp = new WorldPt();
				String xtext = tokens[jj];
				String ytext = tokens[jj+1];
				wp.init(RMAIO.parseDouble(xtext), RMAIO.parseDouble(ytext));
				wl.pts.add(wp);				
			}
		}
		long finish = System.currentTimeMillis();
		System.out.println("tokenizeSplitter:String.split took " + (finish-start)); 

	}

	private boolean openFile() {
		try {
			reader = new BufferedReader(new FileReader(fileName));
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}			
		return false;
	}
	private String readLine() {
		try {
			return reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On a read error the stack trace is printed and an empty string stands in for the line.
		return "";
	}
	private void closeReader() {
		// The reader is never created when the file could not be opened.
		if (reader == null) return;
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 *	Display the usage and exit if command line is incorrect.
	 *	Otherwise run the tests!
	 *
	 */
	public static void main(String[] args) {
		// Without a file argument the usage line is printed and the JVM exits with status 1.
		if (args == null || args.length == 0) {
			System.out.println("main:USAGE " + StringSplitBenchmark.class.getName() + " string-file");
			System.exit(1);
		}
		StringSplitBenchmark ts = new StringSplitBenchmark(args[0]);
		ts.test();
	}
}
