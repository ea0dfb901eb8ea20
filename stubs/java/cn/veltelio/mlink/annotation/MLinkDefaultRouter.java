// Stand-in for cn.veltelio.mlink.annotation.MLinkDefaultRouter (VelteLio deep-link SDK): the activity
// opens for links whose key no @MLinkRouter names.
package cn.veltelio.mlink.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MLinkDefaultRouter {
}
