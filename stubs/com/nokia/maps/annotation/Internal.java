/* Stand-in for the HERE SDK's marker of internal API (not obtainable). */
package com.nokia.maps.annotation;

public @interface Internal {}
