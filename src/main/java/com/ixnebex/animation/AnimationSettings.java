package com.ixnebex.animation;

import com.ixnebex.model.Project;

import java.io.File;

/**
 *Utility class of static methods used to help store and retrieve default animation settings.
 *
 */
public class AnimationSettings
{
    /**
     * Frame names are padded to this many digits, so frame 7 becomes img00007.
     */
    private final static int minimumIntegerDigits = 5;

    /**
     * getDefaultAnimationStorageDirectory - returns the default directory where the current project animation is stored.
     */
    public final static String getDefaultAnimationStorageDirectory()
    {
        // With no current project the path ends at the shared Animation folder; otherwise each
        // project name gets its own subfolder, e.g. a project named Demo maps to
        // user.home/Animation/Demo.
        return System.getProperty("user.home") + File.separator + "Animation" +
                (Project.getCurrentProject() != null?(File.separator + Project.getCurrentProject().getName()):"");
    }

    /**
     * getDefaultMinimumIntegerDigits - returns the default minimum number of zero pads to use when creating the image names
     */
    public static int getDefaultMinimumIntegerDigits()
    {
        return minimumIntegerDigits;
    }
}
