package com.peldavio.swifts;

public final class BuildConfig {
	public static final boolean	DEBUG	= false;
}
