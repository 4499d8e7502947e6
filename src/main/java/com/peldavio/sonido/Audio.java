/*
 * Factory contract that loads a named sound file into a playable Sound.
 */
package com.peldavio.sonido;

public interface Audio {

	public Sound newSound(String filename);	
}
