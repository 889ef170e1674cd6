/*
 * Adds a map file to a project and shows it on every open map schematic. The constructor runs the
 * command through the shared command manager only when both project and file are given. doCommand
 * resolves the file through the project, wraps it in a map identifier and, when importing, copies
 * the main map file and its companion files into the project's maps directory before adding the
 * map. Undo asks the frame to remove the map again, and the message exists only once doCommand has
 * set the identifier.
 */
package com.ixnebex.command;

import com.ixnebex.client.Browser;
import com.ixnebex.client.BrowserFrame;
import com.ixnebex.client.BrowserI18n;
import com.ixnebex.client.MapSchematic;
import com.ixnebex.io.FileManager;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;

import hec.io.Identifier;
import hec.map.MapIdentifier;
import hec.map.MapObject;
import hec.map.MapObjectFactory;

import java.io.File;
import java.util.List;

import rma.util.RMAIO;

/**
 * Command for adding a map file to the project
 */
public class MapAddCommand extends Command {

    private Project project;

    private MapIdentifier mapIdentifier;

    private File file;

    private boolean importFiles;

    private boolean append;

    public MapAddCommand(Project project, File file, boolean importFiles) {
        this(project, file, importFiles, false);
    }

    public MapAddCommand(Project project, File file, boolean importFiles, boolean append) {
        this.project = project;
        this.file = file;
        this.importFiles = importFiles;
        this.append = append;

        if (this.project != null && file != null) {
            cmdManager.invokeCommand(this);
        }
    }

    public boolean doCommand()
    {
        boolean isModified = project.isModified();

        Identifier mapId = new Identifier(file.getPath());
        mapId = project.openFile(mapId, false);
        // A map whose file is neither found nor located by the user is not added.
        if (!mapId.getFile().exists()) {
            return false;
        }
        // From here getCommandMessage returns a message, even if a later step returns false.
        mapIdentifier = new MapIdentifier(mapId);

        MapObject map = null;

        if (importFiles) {
            boolean error = false;

            // Only maps lying outside the project's maps directory are copied; one already in the
            // project makes the command return false without adding anything.
            if (!RMAIO.isRelativePathTo(project.getProjectDirectory() + "/maps", mapIdentifier.getPath())) {
                if (project.findMap(mapIdentifier) != null) {
                    return false;
                }

                mapIdentifier.setMapShown(true, null);

                map = MapObjectFactory.newMapObject(project, mapIdentifier);

                if (map == null) {
                    return false;
                }

                // The first name is the main map file; it goes to the maps directory under its own
                // file name, and any others are companion files copied after it.
                List filenames = map.getFilenames();

                String toFile = (String) filenames.get(0);
                toFile = resolveMapPath(toFile);

                boolean fileCopied = copyMapFile(((String) filenames.get(0)), toFile);
                if (fileCopied) {
                    if (filenames.size() > 1) {
                        String fromFile;
                        String toExtraFile;
                        for (int i = 1; i < filenames.size(); i++) {
                            fromFile = (String) filenames.get(i);
                            if (fromFile != null) {
                                toExtraFile = resolveMapPath(fromFile);
                                // Companions with a full path are copied as given and a failed
                                // copy is ignored; relative ones are looked for beside the main
                                // source file, and a failed copy of one marks an error and stops
                                // the loop.
                                if (RMAIO.isFullPath(fromFile)) {
                                    copyMapFile(fromFile, toExtraFile);
                                } else {
                                    fileCopied = copyMapFile(resolveRelativePath(fromFile, (String) filenames.get(0)),
                                            toExtraFile);
                                    if (!fileCopied) {
                                        error = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    error = true;
                }

                // Only a fully successful copy repoints the identifier at the copied file; after
                // an error the map is still added below, pointing at its original location.
                if (!error && toFile != null) {
                    Identifier id = new Identifier(toFile);
                    FileManager fm = FileManagerImpl.getFileManager();
                    RmaFile f = fm.getFile(toFile);
                    id.setFile(f);

                    mapIdentifier.setIdentifier(id);
                }
            }
        }

        if (!project.addMap(mapIdentifier)) {
            return false;
        }

        // The map is looked up again from the project, so the panels get the project's own map
        // object.
        map = project.findMap(mapIdentifier);

        BrowserFrame frame = Browser.getBrowserFrame();

        List mapList = frame.getMapSchematicList();
        // A schematic is created when none is open, so the map has a window to appear in.
        if (mapList.size() == 0) {
            frame.createMapSchematic(null);
        }

        for (int i = 0; i < mapList.size(); ++i) {
            MapSchematic mapFrame = (MapSchematic) mapList.get(i);

            // Append or add is chosen by the constructor flag; either way the panel's extents are
            // recomputed before repainting so the new map lies in view.
            if (append) {
                mapFrame.appendMap(map);
            } else {
                mapFrame.addMap(map);
            }

            mapFrame.getMapPanel().updateExtents();
            mapFrame.paintMap();
        }

        return true;
    }

    private String resolveMapPath(String file) {
        String f = RMAIO.getFileFromPath(file);
        // For example, /data/rivers.shp becomes maps/rivers.shp resolved against the project; only
        // the file name of the source is kept.
        String mapPath = "maps" + RmaFile.separator + f;
        String fullPath = project.getAbsolutePath(mapPath);

        return fullPath;
    }

    private boolean copyMapFile(String fromFile, String toFile) {
        FileManager fm = FileManagerImpl.getFileManager();

        RmaFile fromF = fm.getFile(fromFile);
        RmaFile toF = fm.getFile(toFile);

        boolean fileCopied = fm.copyFile(fromF, toF);

        return fileCopied;
    }

    /**
     * Relative companions are looked for beside the original main file; returns null when the file
     * is not there.
     */
    private String resolveRelativePath(String file, String mapFile) {
        String dir = RMAIO.getDirectoryFromPath(mapFile);
        String f = RMAIO.getFileFromPath(file);
        // For file sub/rivers.dbf and main file /data/rivers.shp this checks /data/rivers.dbf,
        // since the companion's own directory is dropped.
        String fullPath = dir + RmaFile.separator + f;

        FileManager fm = FileManagerImpl.getFileManager();

        boolean exists = fm.fileExists(fullPath);

        if (exists) {
            return fullPath;
        }

        System.out.println("getFullPath: failed to find file for " + file);

        return null;
    }

    public boolean undoCommand()
    {
        BrowserFrame frame = Browser.getBrowserFrame();
        // Returns true whatever the frame does with the identifier.
        frame.removeMap(mapIdentifier, project);

        return true;
    }

    public String getCommandMessage()
    {
        // Null before doCommand has run, or when it stopped because the map file did not exist.
        if (mapIdentifier == null) {
            return null;
        }
        return BrowserI18n.getI18n("Browser.MapAddedMessage").format(file.getName());
    }
}
