// Stand-in for the outside library annotation hec.lang.annotation.Scriptable: marks the methods
// that scripts may call. It is kept at run time so the script builder panel can list them.
package hec.lang.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Scriptable
{
}
