/*
 * A plain pair of integer coordinates, used as waypoints for the drifting background.
 */
package com.renvomex.hipnosisscanner;

class Cordenada {
	public Cordenada(int xx,int yy){
		this.x = xx;
		this.y = yy;
	}
	
	
	int x;
	int y;
}
