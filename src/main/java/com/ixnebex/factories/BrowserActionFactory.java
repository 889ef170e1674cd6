/*
 * Creates BrowserAction instances by reflection from a pluggable class, so callers can swap in a
 * subclass through setBrowserActionClass; the chosen class needs a public constructor taking text,
 * icon, command and tip in that order. Any lookup or construction failure is printed and becomes a
 * null result rather than an exception.
 */
package com.ixnebex.factories;

import com.ixnebex.client.BrowserAction;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;

/**
 * BrowserActionFactory.java This simple factory is used to create
 * BrowserActions. This class should be used to create new BrowserActions.
 */

public class BrowserActionFactory {
    //
    // constructor
    //
    // private constructor so we can't create it
    //
    private BrowserActionFactory() {

    }

    public static BrowserAction createBrowserAction(String text, Icon icon,
            Object command, String tip) {
        Constructor con = null;

        try {
            // getConstructor finds only public constructors whose parameter types match exactly,
            // so a subclass must declare (String, Icon, Object, String).
            con = browserActionClass.getConstructor(constructorParameterTypes);

        } catch (SecurityException e) {
            System.out.println("createBrowserAction:security exception "
                    + "getting constructor " + e);
            return null;
        } catch (NoSuchMethodException e) {
            System.out.println("createBrowserAction:failed to "
                    + "find Constructor in class " + browserActionClass
                    + " with parameters of " + constructorParameterTypes
                    + " Error:" + e);
            return null;
        }

        try {
            return (BrowserAction) con.newInstance(text, icon, command, tip);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped so its real cause is logged.
            Throwable err = e.getTargetException();
            System.out.println("createBrowserAction:error creating action for "
                    + text + " Error:" + err);
            err.printStackTrace();

        } catch (Exception e) {
            System.out.println("createBrowserAction:error creating action for "
                    + text + " Error:" + e);
            e.printStackTrace();
        }

        return null;
    }

    public static void setBrowserActionClass(Class<? extends BrowserAction> newBrowserAction) {
        // Passing null restores the base BrowserAction class as the default.
        if (newBrowserAction == null) {
            browserActionClass = BrowserAction.class;
        } else {
            browserActionClass = newBrowserAction;
        }
    }

    private static Class<? extends BrowserAction> browserActionClass = BrowserAction.class;

    /**
     * Parameter types in the order the constructor lookup and the newInstance arguments use.
     */
    private static Class constructorParameterTypes[] = { String.class,
            Icon.class, Object.class, String.class };

}
