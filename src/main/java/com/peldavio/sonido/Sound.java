/*
 * Contract for a loaded sound: play it at a given volume, then release it with dispose.
 */
package com.peldavio.sonido;

public interface Sound {	

	public void play(float volume);
	
	public void dispose();	
}
