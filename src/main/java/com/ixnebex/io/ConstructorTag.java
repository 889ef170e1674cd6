/*
 * Empty marker type passed to ConsoleFileListener's package-level constructor; it carries no data.
 */
package com.ixnebex.io;

class ConstructorTag
{

}
