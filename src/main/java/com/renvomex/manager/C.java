/*
 * Groups mutable static settings and boolean flags shared through the class itself.
 */
package com.renvomex.manager;

public class C {
	public static int rotar=-6; 
	public static float VMU=2;
	public static boolean iniciado=false;
	public static boolean scanear=false;
	public static boolean isEnSeseion=false;
	
}
