// Stand-in for the outside library annotation hec.lang.a.Scriptable: the same marker as
// hec.lang.annotation.Scriptable under its other package name.
package hec.lang.a;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Scriptable
{
}
