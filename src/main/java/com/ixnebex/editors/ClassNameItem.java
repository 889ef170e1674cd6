/*
 * Holds a full class name but shows only the text after its last dot through toString: a.b.C shows
 * as C, and a name with no dot shows whole.
 */
package com.ixnebex.editors;

public class ClassNameItem {
  String shortName;
  String classname;
  final ProjectSelector selector;

  public ClassNameItem(final ProjectSelector owner, final String cname) {
    selector = owner;
    classname = cname;
    int pos = cname.lastIndexOf(".");
    shortName = cname.substring(pos + 1);
  }

  public String getClassname() {
    return classname;
  }

  @Override
  public String toString() {
    return shortName;
  }
}
