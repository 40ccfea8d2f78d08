/*
 * Hashes passwords into the hex digest that the login and registration requests send.
 */
package com.sytadex.lib.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords leave the device only as this digest; the server stores and compares it as sent.
 */
public class PasswordHasher {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String hash(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255 and %02x pads it to two digits, so -1
				// gives "ff" and 10 gives "0a"; the 16-byte digest gives 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
