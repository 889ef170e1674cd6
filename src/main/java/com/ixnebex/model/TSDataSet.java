/*
 * A project manager for a time-series data set that wraps one BaseTSDataSet and forwards most
 * record operations to it. The manager itself handles file reading and writing, project-relative
 * paths, messages and record creation. readData() opens the manager's file and lets the base data
 * set parse it. It then copies the name, description and modification time onto the manager.
 * Writing goes the other way, through saveData(RmaFile) and writeData. Record filtering and
 * syncing match records to proxies by their name and parameter-name pair.
 */
package com.ixnebex.model;

import com.ixnebex.io.DssFileManager;
import com.ixnebex.io.IoServices;
import com.ixnebex.io.RmaFile;
import com.ixnebex.message.Message;

import hec.heclib.util.HecTime;
import hec.model.BaseTSDataSet;
import hec.model.ITSDataSet;
import hec.model.RunTimeWindow;
import hec.model.TSManager;
import hec.model.TSRecord;
import hec.model.TSRecordCreator;
import hec.model.TSRecordProxy;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import rma.util.RMAIO;

public class TSDataSet extends AbstractManager implements ITSDataSet, TSRecordCreator {

    BaseTSDataSet m_baseTSDataSet = null;

    public TSDataSet() {
        super();
        // This object is registered as the base data set's TSRecordCreator as part of
        // construction, before any other call can reach the base data set.
        m_baseTSDataSet = new BaseTSDataSet();
        m_baseTSDataSet.setTSRecordCreator(this);
    }

    public boolean saveManager() {
        return this.saveData();
    }

    @Override
    public boolean saveData(RmaFile file) {

        // With no file there is nothing to write, so it returns false.
        if (file == null) {
            System.out.println("saveData(" + this.getName() + ")no file to save to");
            return false;
        }

        // Use local method writeData(BufferedWriter bw) so the local modified status is updated
        BufferedWriter bw = file.getBufferedWriter();
        System.out.println("saveData:writing " + file.getAbsolutePath());
        // Writing through this class's writeData clears the manager's modified flag on success. A
        // null writer makes writeData return false.
        boolean rval = this.writeData(bw);

        // Close file and check for io exceptions
        try {
            if (bw != null) {
                bw.close();
            }
        } catch (IOException ioe) {

            System.out.println("saveData:IOException on closing " + ioe);
            // A failure to close counts as a failed save even when the write itself succeeded,
            // because buffered output may not have reached the file.
            rval = false;
        }

        return rval;

    }

    public boolean initialize(RunTimeWindow runTimeWindow) {
        return this.m_baseTSDataSet.initialize(runTimeWindow);
    }

    public TSRecord getTSRecordByPathParts(String stationName, String paramName) {
        return this.m_baseTSDataSet.getTSRecordByPathParts(stationName, paramName);

    }

    public TSRecord createTSRecord(String stationName, int index, String paramName) {
        return this.m_baseTSDataSet.createTSRecord(stationName, index, paramName);
    }

    public TSRecord createTSRecord(String name, String parameter) {
        return this.m_baseTSDataSet.createTSRecord(name, parameter);
    }

    public void clearTSRecordList() {
        this.m_baseTSDataSet.clearTSRecordList();
    }

    public boolean loadFilteredTSRecords(Vector tsrProxyVector) {
        // A null proxy vector means no filter, so every record is loaded.
        if (tsrProxyVector == null) {
            return this.loadTSRecords();
        } else {
            Vector tsrVector = this.getFilteredTSRecords(tsrProxyVector);
            return this.loadTSRecords(tsrVector);
        }
    }

    public boolean loadTSRecords() {
        return this.m_baseTSDataSet.loadTSRecords();
    }

    public boolean loadTSRecords(Vector tsrVector) {
        return this.m_baseTSDataSet.loadTSRecords(tsrVector);
    }

    public TSRecord loadTSRecord(String stationName, int index, String parameter) {
        return this.m_baseTSDataSet.loadTSRecord(stationName, index, parameter);
    }

    public int getType() {
        return this.m_baseTSDataSet.getType();
    }

    public boolean setType(int type) {
        return this.m_baseTSDataSet.setType(type);
    }

    public boolean appendTSRecords(ITSDataSet tsds) {
        // The argument must be a TSDataSet; any other ITSDataSet implementation causes a
        // ClassCastException here.
        return this.m_baseTSDataSet.appendTSRecords(((TSDataSet) tsds).m_baseTSDataSet);
    }

    public TSRecord loadTSRecord(String stationName, String parameter, String path) {
        return this.m_baseTSDataSet.loadTSRecord(stationName, parameter, path);
    }

    public boolean checkFilteredTSRecords(Vector tsrProxyVector) {
        if (tsrProxyVector == null) {
            return this.checkTSRecords(this.getTSRecords());
        } else {
            Vector tsrVector = this.getFilteredTSRecords(tsrProxyVector);
            return this.checkTSRecords(tsrVector);
        }
    }

    public boolean checkTSRecords(Vector tsrVector) {
        return this.m_baseTSDataSet.checkTSRecords(tsrVector);
    }

    public boolean initialize(int startTime, int endTime, int type, int size, String path) {
        return this.m_baseTSDataSet.initialize(startTime, endTime, type, size, path);
    }

    public boolean reinitialize(RunTimeWindow runTimeWindow) {
        return this.m_baseTSDataSet.reinitialize(runTimeWindow);
    }

    public void setParentPath(String absoluteFullyQualifiedPath, String containerClassName) {
        // Stored relative to the current project and turned back into an absolute path by
        // getParentPath, so a current project must exist for both calls.
        String relPath = Project.getCurrentProject().getRelativePath(absoluteFullyQualifiedPath);
        this.m_baseTSDataSet.setParentPath(relPath, containerClassName);
    }

    public String getParentPath() {
        String relativePath = this.m_baseTSDataSet.getParentPath();
        return Project.getCurrentProject().getAbsolutePath(relativePath);
    }

    public String getParentClassName() {
        return this.m_baseTSDataSet.getParentClassName();
    }

    public void shiftDataSet(HecTime newStartTime) {
        this.m_baseTSDataSet.shiftDataSet(newStartTime);
    }

    public void shiftDataSet(RunTimeWindow runTimeWindow) {
        this.m_baseTSDataSet.shiftDataSet(runTimeWindow);
    }

    public void init() {
        // do nothing
    }

    public Vector getTSRecords() {
        return this.m_baseTSDataSet.getTSRecords();

    }

    public Vector getFilteredTSRecords(Vector tsrProxyVector) {
        // Works on a copy so that the caller's vector keeps its proxies when matched ones are
        // removed below.
        Vector tmpProxies = (Vector) tsrProxyVector.clone();
        Vector filteredRecords = new Vector();
        List tsrVec = this.m_baseTSDataSet.getTSRecordList();
        // Each proxy matches at most one record. Records with a null name or parameter name are
        // skipped. For example, records A/flow, B/stage, A/flow with proxies [A/flow] yield only
        // the first A/flow. The proxy is removed after its first match, so the second A/flow finds
        // nothing. The result follows record-list order.
        for (int i = 0; i < tsrVec.size(); i++) {
            TSRecord curRec = (TSRecord) tsrVec.get(i);
            if (curRec == null || curRec.getName() == null || curRec.getParamName() == null) {
                continue;
            }

            for (int j = 0; j < tmpProxies.size(); j++) {
                TSRecordProxy curProxy = (TSRecordProxy) tmpProxies.elementAt(j);
                if (curProxy != null
                        && curProxy.getName() != null
                        && curProxy.getParamName() != null
                        && curProxy.getName().equals(curRec.getName())
                        && curProxy.getParamName().equals(curRec.getParamName())) {
                    filteredRecords.addElement(curRec);
                    tmpProxies.removeElementAt(j);
                    break;
                }
            }
        }

        return filteredRecords;
    }

    public void updateTSRecordVector(TSManager tsDataSet) {
        if (tsDataSet == null) {
            return;
        }

        Vector tsrp = tsDataSet.getTSRecordProxies();
        if (tsrp == null) {
            return;
        }

        List records = this.m_baseTSDataSet.getTSRecordList();
        for (int i = 0; i < tsrp.size(); i++) {
            TSRecordProxy curProxy = (TSRecordProxy) tsrp.elementAt(i);
            // Adds a record only for proxies that have no record with the same name and parameter
            // name yet, so records already present are never duplicated.
            if (curProxy != null && this.m_baseTSDataSet.getTSRecord(curProxy.getName(), curProxy.getParamName()) == null) {
                // The new record's index is the list size before it is added. For example, with 3
                // records the next one gets index 3.
                int nextindex = records.size();
                TSRecord curRecord = new TSRecordImpl(this, nextindex);
                curRecord.setName(curProxy.getName());
                curRecord.setVariableId(curProxy.getVariableId());
                curRecord.setParamName(curProxy.getParamName());
                records.add(curRecord);
                // The data set is marked modified only when at least one record was actually
                // added.
                this.setModified(true);
            }
        }

    }

    @Override
    public boolean readData() {
        BufferedReader br;
        boolean rval = false;

        if (this.getFile() == null) {
            return false;
        }
        // The reader is closed after parsing. A close failure is only printed and does not change
        // the result.
        br = this.getFile().getBufferedReader();
        rval = this.readData(br);
        System.out.println("readData:reading " + this.getFile().getAbsolutePath());

        try {
            if (br != null) {
                br.close();
            }
        } catch (IOException e) {
            System.out.println("readData:failed to close " + this.getFile().getAbsolutePath() + " Error:" + e);
        }
        return rval;
    }

    public boolean writeTSRecords() {
        return this.m_baseTSDataSet.writeTSRecords();
    }

    public Hashtable getTSRecordSummaryTable(String type) {
        return this.m_baseTSDataSet.getTSRecordSummaryTable(type);

    }

    public int getTSRecordCount() {
        return this.m_baseTSDataSet.getTSRecordCount();
    }

    public TSRecord getTSRecord(String stationName, int index) {
        return this.m_baseTSDataSet.getTSRecord(stationName, index);

    }

    @Override
    public String getRelativePath(String fillePath) {
        Project rmaProject = this.getProject();
        if (rmaProject == null) {
            return fillePath;
        }
        return rmaProject.getRelativePath(fillePath, true);
    }

    public DssFileManager getDssFileManager() {
        return IoServices.getDssFileManager();
    }

    public void printMessage(String message) {
        this.addMessage(message);
    }

    public void printErrorMessage(String message) {
        this.addMessage(new Message(message, Color.red));
    }

    public void printLogMessage(String message) {
        this.printMessage(message);
    }

    public TSRecord getTSRecord(String name, String paramName) {
        return this.m_baseTSDataSet.getTSRecord(name, paramName);
    }

    public TSRecord createTSRecord() {
        // Unlike records added in updateTSRecordVector, a record made here always gets index 0 and
        // is not added to any list.
        return new TSRecordImpl(this, 0);
    }

    public boolean readData(BufferedReader br) {
        boolean rv;
        rv = this.m_baseTSDataSet.readData(br);
        if (rv) {
            String name = this.m_baseTSDataSet.getName();
            // An empty name, a null name or "Untitled" (any case) is replaced by the file name
            // without its extension. For example, a file /data/flows.tsd gives flows. If there is
            // no file, the name stays as it was.
            if (name == null || name.length() == 0 || name.equalsIgnoreCase("Untitled")) {
                if (this.getFile() != null) {
                    name = RMAIO.getFileNameNoExtension(this.getFile().getAbsolutePath()); // use file name

                }
            }
            setName(name);
            setDescription(this.m_baseTSDataSet.getDescription());
            setLastModifiedTime(this.m_baseTSDataSet.getLastModifiedTime());
            // The manager has just been brought in line with its file, so it is no longer
            // modified.
            this.setModified(false);
        }
        return rv;
    }

    public boolean writeData(BufferedWriter bw) {
        boolean rcode = false;

        if (bw != null) {

            // The manager's last-modified time is written ahead of the base data set's content.
            // Nothing is written when the writer is null, and then the result is false.
            this.writeLastModTime(bw);
            rcode = this.m_baseTSDataSet.writeData(bw);
            if (rcode) {
                this.setModified(false);
            }
        }

        return rcode;

    }

}
