/*
 * Wraps a thread for display; its text is the thread's name and priority, for example
 * "main[Priority=5]".
 */
package com.ixnebex.ui;

class ThreadEntry
{

    Thread _t;

    final ThreadsPropertiesPanel _owner;

    public ThreadEntry(ThreadsPropertiesPanel owner, Thread t)
    {
        _owner = owner;
        _t = t;
    }

    public String toString()
    {
        return _t.getName() + "[Priority=" + _t.getPriority() + "]";
    }

    public Thread getThread()
    {
        return _t;
    }

}
