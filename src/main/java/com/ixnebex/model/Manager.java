/*
 * Declares the contract for a data manager inside a project. It covers its name and description
 * and reading and saving its data, with or without an explicit RmaFile. It also covers
 * modification, read-only, lock and load state, along with modifiable listeners and observers,
 * parent and dependent managers, and creator, modifier and time fields stored as long values.
 * Because it extends Modifiable, every implementation also satisfies that interface.
 */
package com.ixnebex.model;

import com.ixnebex.event.ModifiableListener;
import com.ixnebex.io.RmaFile;
import com.ixnebex.message.MessageTaker;

import hec.io.Identifier;
import hec.lang.annotation.Scriptable;

import java.util.List;
import java.util.Observer;

import rma.lang.Modifiable;

 public interface Manager extends Modifiable {

    @Scriptable public void setName(String name);

    @Scriptable public String getName();

    @Scriptable public void setDescription(String description);

    @Scriptable public String getDescription();

    @Scriptable public boolean saveData();

    @Scriptable public boolean saveData(RmaFile file);

    @Scriptable public boolean readData();

    public void removeModifiableListener(ModifiableListener ml);

    public void addModifiableListener(ModifiableListener ml);

    @Scriptable public Project getProject();

    public void setProject(Project project);

    @Scriptable public RmaFile getFile();

    public void setFile(RmaFile newfile);

    public void setMessageTaker(MessageTaker mt);

    public List getDependentManagers();

    @Scriptable public boolean isReadOnly();

    @Scriptable public void setReadOnly(boolean readOnly);

    /**
     * Redeclares Modifiable's setModified so it can carry the Scriptable annotation.
     */
    @Override
    @Scriptable public void setModified(boolean newModified);

    @Scriptable public boolean isModified();

    public boolean setLocked(boolean locked, int timeoutms);

    public boolean isLocked();

    public void addObserver(Observer o);

    public void deleteObserver(Observer o);

    @Scriptable public boolean isLoaded();

    public void setLoaded(boolean loaded);

    public void deleting();

    public void renamed(Identifier newId);

    public void unloading();

    public void setParentManager(Manager parentMgr);

    public Manager getParentManager();

    @Scriptable public boolean isTransitory();

    @Scriptable public boolean isFrozen();

    @Scriptable public String getManagerType();

    @Scriptable public String getCreatedBy();

    public void setCreatedBy(String createdby);

    @Scriptable public String getModifiedBy();

    public void setModifiedBy(String modifiedby);

    @Scriptable public long getCreatedDate();

    public void setCreatedDate(long createdDate);

    @Scriptable public long getLastModifiedTime();

    public void setLastModifiedTime(long timemillis);

    public void projectSavedAs(Project p);
}
