// Stand-in for the X5 fork of JsBridge: SafeWebInterface marks a class written to be handed to addJavascriptInterface.
package com.github.lzyzsd.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SafeWebInterface {
}
