/*
 * An empty class with no fields, methods or base type.
 */
package com.brimevel.restore;

public class tabbarActivity {
	
}
