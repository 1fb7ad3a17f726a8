/* Stand-in for the HERE SDK internals (not obtainable): marks a method the SDK's native code calls. */
package com.nokia.maps.annotation;

public @interface InternalNative {}
